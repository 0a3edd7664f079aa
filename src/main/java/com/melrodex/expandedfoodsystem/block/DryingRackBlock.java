/*
 * Defines a drying rack block that faces a horizontal direction and stores a display value from 0
 * to 5 in its state. Its own block model is never drawn. Placement points FACING the way the
 * player looks and leaves the display at 0. Each rack gets a DryingRackBlockEntity, which only the
 * server ticks through DryingRackBlockEntity.serverTick. Using the rack with an empty hand opens
 * that entity's menu on the server.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.blockentity.DryingRackBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;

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
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

public class DryingRackBlock extends BaseEntityBlock {
    /** 0 empty, 1 herbs, 2 chili, 3 mushrooms, 4 fish, 5 meat. */
    public static final IntegerProperty DISPLAY = IntegerProperty.create("display", 0, 5);
    /**
     * Shares the vanilla horizontal facing property, so FACING can only be NORTH, SOUTH, WEST or
     * EAST.
     */
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

    public DryingRackBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // stateDefinition.any() returns some state without fixed values, so both properties are
        // set explicitly. These values apply wherever a state is made without a placement context.
        registerDefaultState(stateDefinition.any()
                .setValue(DISPLAY, 0)
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // getHorizontalDirection is the direction the placing player faces. A player looking east
        // therefore places a rack with FACING east and DISPLAY 0.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A new entity is created for each placed or loaded rack at pos.
        return new DryingRackBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType) {
        // The client gets no ticker, so rack logic runs only in serverTick on the server.
        if (level.isClientSide()) {
            return null;
        }

        // createTickerHelper returns the lambda only for the registered drying rack type and null
        // for any other type, so the entity passed on is always a DryingRackBlockEntity.
        return createTickerHelper(
                blockEntityType,
                ModBlockEntities.DRYING_RACK_BLOCK_ENTITY,
                (tickLevel, tickPos, tickState, blockEntity) -> DryingRackBlockEntity.serverTick(tickLevel, tickPos, tickState, blockEntity)
        );
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // INVISIBLE stops any block model being drawn for any of the rack's states. The outline
        // and hit box still come from the default full-cube shape, because getShape is not
        // overridden.
        return RenderShape.INVISIBLE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be declared here so the constructor and getStateForPlacement can
        // set them. Six display values times four facings give 24 states.
        builder.add(DISPLAY, FACING);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only a server player at a position that holds a DryingRackBlockEntity gets the menu.
        // Otherwise the method falls through with no effect.
        if (!level.isClientSide()
                && level.getBlockEntity(pos) instanceof DryingRackBlockEntity dryingRack
                && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(dryingRack);
        }

        // SUCCESS on both sides consumes the interaction, so nothing else handles this click.
        return InteractionResult.SUCCESS;
    }
}
