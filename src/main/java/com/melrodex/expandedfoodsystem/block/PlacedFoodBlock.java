/*
 * Defines a food block that sits on a surface and faces a horizontal direction. A
 * PlacedFoodBlockEntity holds the food, and no block model is drawn. The block survives only while
 * FoodPlacement accepts the block below it, and it turns into air as soon as a neighbour update
 * finds that surface invalid. Using it with an empty hand makes the player eat the stored food on
 * the server, posting the same start and finish events as eating from the hand. The block is then
 * removed. Clicks on a food block with no food fall through.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.blockentity.PlacedFoodBlockEntity;
import com.melrodex.expandedfoodsystem.placement.FoodPlacement;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Prediction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ScheduledTickAccess;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

import org.jetbrains.annotations.Nullable;

public class PlacedFoodBlock extends BaseEntityBlock {
    /**
     * The vanilla horizontal facing property, so FACING can only be NORTH, SOUTH, WEST or EAST.
     * Nothing in this class sets it from placement.
     */
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

    /**
     * A box 12 pixels wide and 6 pixels high, from 2 to 14 on x and z and 0 to 6 on y. It is
     * centred on the block floor.
     */
    private static final VoxelShape SHAPE = Block.box(2.0, 0.0, 2.0, 14.0, 6.0, 14.0);

    public PlacedFoodBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // The entity at pos holds the food that hasFood and removeFood report and hand over.
        return new PlacedFoodBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        // INVISIBLE means no block model is drawn for this block.
        return RenderShape.INVISIBLE;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same small box is used for every state and context, so FACING does not change the
        // outline.
        return SHAPE;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        // Checks the block directly under pos. This is the same rule updateShape uses to decide
        // whether the food stays.
        return FoodPlacement.isValidSurface(level, pos.below());
    }

    @Override
    protected BlockState updateShape(
            BlockState state,
            LevelReader level,
            ScheduledTickAccess scheduledTickAccess,
            BlockPos pos,
            Direction direction,
            BlockPos neighborPos,
            BlockState neighborState,
            RandomSource random
    ) {
        // Any neighbour change re-checks support. When the surface below stops being valid,
        // returning air removes the block in place.
        if (!canSurvive(state, level, pos)) {
            return Blocks.AIR.defaultBlockState();
        }

        return super.updateShape(state, level, scheduledTickAccess, pos, direction, neighborPos, neighborState, random);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // PASS is returned if pos holds no PlacedFoodBlockEntity or if it holds no food, so other
        // use handling can still run.
        if (!(level.getBlockEntity(pos) instanceof PlacedFoodBlockEntity placedFood) || !placedFood.hasFood()) {
            return InteractionResult.PASS;
        }

        if (!level.isClientSide()) {
            // The food's own finishUsingItem applies hydration and buffs and returns the leftover.
            ItemStack food = placedFood.removeFood();
            // The item type is captured before finishUsingItem, which shrinks the stack. It is
            // used later to tell a returned container apart from the food itself.
            Item foodItem = food.getItem();
            // The copy is taken before finishUsingItem consumes food, so both events see the stack
            // as it was before eating.
            ItemStack eaten = food.copy();
            // Posted as when eating from the hand starts and finishes, so that the diet counts the food.
            LivingEntityUseItemEvent.Start.BUS.post(new LivingEntityUseItemEvent.Start(player, eaten, 0));
            ItemStack leftover = food.finishUsingItem(level, player);
            LivingEntityUseItemEvent.Finish.BUS.post(new LivingEntityUseItemEvent.Finish(player, eaten, 0, leftover));
            // Only a leftover that is not empty and differs from the food's item, such as a
            // container, is given back. If the inventory is full, the leftover is dropped at the
            // player instead.
            if (!leftover.isEmpty() && !leftover.is(foodItem) && !player.addItem(leftover)) {
                player.drop(leftover, false, Prediction.SERVER_ONLY);
            }
            // The block is removed after eating, whatever the stack count was. Passing false marks
            // this as not a piston move.
            level.removeBlock(pos, false);
        }

        // On the client the method returns SUCCESS without touching the block; the server does the
        // eating and removal.
        return InteractionResult.SUCCESS;
    }
}
