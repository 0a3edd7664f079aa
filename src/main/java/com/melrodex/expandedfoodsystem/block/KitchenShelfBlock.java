/*
 * A shelf block with a KitchenShelfBlockEntity. It faces the placing player's horizontal look
 * direction and carries a FILLED flag. Its block model is not drawn because the render shape is
 * INVISIBLE, and an empty-hand use opens the shelf's menu on the server.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.blockentity.KitchenShelfBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class KitchenShelfBlock extends BaseEntityBlock {
    /**
     * Defaults to false, and this class never changes it after placement.
     */
    public static final BooleanProperty FILLED = BooleanProperty.create("filled");
    /**
     * Reuses the vanilla horizontal facing property, so only the four horizontal directions are
     * allowed.
     */
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

    public KitchenShelfBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any()
                .setValue(FILLED, false)
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // FACING is set to the player's own horizontal look direction, not its opposite, and
        // FILLED keeps its default.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new KitchenShelfBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // INVISIBLE skips the block model, so nothing is drawn for this block unless a block
        // entity renderer draws it.
        return RenderShape.INVISIBLE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FILLED, FACING);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Opens the shelf menu only on the server, for a ServerPlayer, when the entity at pos is a
        // shelf; SUCCESS is returned either way.
        if (!level.isClientSide()
                && level.getBlockEntity(pos) instanceof KitchenShelfBlockEntity shelf
                && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(shelf);
        }

        return InteractionResult.SUCCESS;
    }
}
