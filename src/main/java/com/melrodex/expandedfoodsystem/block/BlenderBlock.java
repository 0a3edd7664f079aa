/*
 * Defines a blender block whose state carries a BLENDING on/off flag, starting false and not
 * changed here. Each placed blender gets a BlenderBlockEntity, which only the server ticks through
 * BlenderBlockEntity.serverTick. Using the block with an empty hand opens that entity's menu for
 * the server player.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.blockentity.BlenderBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class BlenderBlock extends BaseEntityBlock {
    /**
     * A boolean block state property, so the blender has two states. It must be added in
     * createBlockStateDefinition before any state can hold a value for it.
     */
    public static final BooleanProperty BLENDING = BooleanProperty.create("blending");

    public BlenderBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The superclass constructor has already built stateDefinition from
        // createBlockStateDefinition, so BLENDING exists by this point. setValue throws for a
        // property that is missing from the definition.
        this.registerDefaultState(this.stateDefinition.any().setValue(BLENDING, false));
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The game calls this when the block is placed or loaded, and the entity stores pos and
        // the current state.
        return new BlenderBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // With no ticker on the client, the client copy of the block entity never runs serverTick.
        if (level.isClientSide()) {
            return null;
        }

        // createTickerHelper gives back the lambda only when blockEntityType is the registered
        // blender type, and null for any other type. That check keeps the cast to
        // BlenderBlockEntity inside the lambda sound.
        return createTickerHelper(
                blockEntityType,
                ModBlockEntities.BLENDER_BLOCK_ENTITY,
                (tickLevel, tickPos, tickState, blockEntity) -> BlenderBlockEntity.serverTick(tickLevel, tickPos, tickState, blockEntity)
        );
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BLENDING);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Menus open only on the server. The pattern matches also skip the case where the position
        // holds no BlenderBlockEntity, and then nothing opens.
        if (!level.isClientSide()
                && level.getBlockEntity(pos) instanceof BlenderBlockEntity blender
                && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(blender);
        }

        // SUCCESS is returned on both sides, even when no menu opened, so the interaction ends
        // here and the client swings the hand.
        return InteractionResult.SUCCESS;
    }
}
