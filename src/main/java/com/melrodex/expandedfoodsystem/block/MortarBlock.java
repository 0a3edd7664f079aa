/*
 * Defines a mortar block with one state. It gives each placed mortar a MortarBlockEntity, ticks it
 * only on the server via MortarBlockEntity.serverTick, and opens that entity's menu when a server
 * player uses the block with an empty hand.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.blockentity.MortarBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class MortarBlock extends BaseEntityBlock {
    public MortarBlock(BlockBehaviour.Properties properties) {
        // No properties are declared, so the mortar has a single state and needs no
        // registerDefaultState call.
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Creates the entity for each placed or loaded mortar.
        return new MortarBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // Returning null on the client means the client never runs serverTick.
        if (level.isClientSide()) {
            return null;
        }

        // The lambda is used only when blockEntityType is the registered mortar type; otherwise
        // createTickerHelper gives null.
        return createTickerHelper(
                blockEntityType,
                ModBlockEntities.MORTAR_BLOCK_ENTITY,
                (tickLevel, tickPos, tickState, blockEntity) -> MortarBlockEntity.serverTick(tickLevel, tickPos, tickState, blockEntity)
        );
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Opens the menu only server-side, for a ServerPlayer, when pos holds a MortarBlockEntity.
        if (!level.isClientSide()
                && level.getBlockEntity(pos) instanceof MortarBlockEntity mortar
                && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(mortar);
        }

        // SUCCESS consumes the click on both sides.
        return InteractionResult.SUCCESS;
    }
}
