/*
 * A cutting board that holds one ingredient in its block entity and shows it through the
 * INGREDIENT block state. A non-tool item that has a cutting recipe is placed on an empty board,
 * and an empty hand takes the stored item back. A held tool that matches the stored item's recipe
 * uses up the item, damages the tool by one and gives the recipe output. Recipe lookup runs on
 * both sides so client and server return the same result, but only the server changes the entity,
 * the block state and inventories. Shapes follow FACING, with the east, south and west shapes
 * rotated from the north one.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.blockentity.CuttingBoardBlockEntity;
import com.melrodex.expandedfoodsystem.recipe.CuttingBoardRecipe;
import com.melrodex.expandedfoodsystem.recipe.CuttingBoardRecipeHelper;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class CuttingBoardBlock extends BaseEntityBlock {
    /**
     * Chooses which ingredient model the board renders; setDisplayedIngredient updates it whenever
     * the stored stack changes.
     */
    public static final EnumProperty<CuttingBoardIngredient> INGREDIENT = EnumProperty.create(
            "ingredient",
            CuttingBoardIngredient.class
    );
    public static final EnumProperty<Direction> FACING = HorizontalDirectionalBlock.FACING;

    /**
     * North shape in sixteenths: a board 14 wide, 13 deep and 2 tall, plus a 4-wide handle
     * sticking out along the north edge from z 0 to 2.
     */
    private static final VoxelShape NORTH_BOARD = Block.box(1.0, 0.0, 2.0, 15.0, 2.0, 15.0);
    private static final VoxelShape NORTH_HANDLE = Block.box(6.0, 0.0, 0.0, 10.0, 2.0, 2.0);
    private static final VoxelShape SHAPE_NORTH = Shapes.or(NORTH_BOARD, NORTH_HANDLE);
    /**
     * Each further facing is the previous shape turned a quarter turn clockwise, so the handle
     * follows FACING round the compass.
     */
    private static final VoxelShape SHAPE_EAST = rotateShapeClockwise(SHAPE_NORTH);
    private static final VoxelShape SHAPE_SOUTH = rotateShapeClockwise(SHAPE_EAST);
    private static final VoxelShape SHAPE_WEST = rotateShapeClockwise(SHAPE_SOUTH);

    public CuttingBoardBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any()
                .setValue(INGREDIENT, CuttingBoardIngredient.EMPTY)
                .setValue(FACING, Direction.NORTH));
    }

    @Override
    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        // Facing comes from the player's horizontal look direction, and a freshly placed board is
        // always empty.
        return defaultBlockState()
                .setValue(INGREDIENT, CuttingBoardIngredient.EMPTY)
                .setValue(FACING, context.getHorizontalDirection());
    }

    @Override
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(FACING, rotation.rotate(state.getValue(FACING)));
    }

    @Override
    protected BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is expressed as the rotation that maps the current facing onto its mirror
        // image.
        return state.rotate(mirror.getRotation(state.getValue(FACING)));
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CuttingBoardBlockEntity(pos, state);
    }

    @Override
    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    @Override
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeForFacing(state.getValue(FACING));
    }

    @Override
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return shapeForFacing(state.getValue(FACING));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(INGREDIENT, FACING);
    }

    @Override
    protected InteractionResult useItemOn(
            ItemStack usedStack,
            BlockState state,
            Level level,
            BlockPos pos,
            Player player,
            InteractionHand hand,
            BlockHitResult hit
    ) {
        if (!(level.getBlockEntity(pos) instanceof CuttingBoardBlockEntity cuttingBoard)) {
            return InteractionResult.PASS;
        }

        if (usedStack.isEmpty()) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }

        // In the tool branch CONSUME is returned whether or not anything is cut, so a held tool
        // never falls through to other handling on this block.
        if (CuttingBoardRecipe.Tool.isAnyTool(usedStack)) {
            if (!cuttingBoard.hasStoredStack()) {
                return InteractionResult.CONSUME;
            }

            // The recipe is looked up by the stored item and kept only if the held tool is the one
            // it asks for. A stored item whose recipe wants a different tool yields an empty
            // result.
            Optional<CuttingBoardRecipe> recipe = CuttingBoardRecipeHelper.findRecipe(cuttingBoard.getStoredStack())
                    .filter(found -> found.tool().matches(usedStack));

            if (recipe.isEmpty()) {
                return InteractionResult.CONSUME;
            }

            if (!level.isClientSide()) {
                craftStoredIngredient(level, pos, state, player, hand, usedStack, cuttingBoard, recipe.get());
            }

            return InteractionResult.CONSUME;
        }

        // A non-tool item on an occupied board is consumed with no effect, so the stored
        // ingredient is never swapped out.
        if (cuttingBoard.hasStoredStack()) {
            return InteractionResult.CONSUME;
        }

        Optional<CuttingBoardRecipe> recipe = CuttingBoardRecipeHelper.findRecipe(usedStack);
        // Items with no cutting recipe return PASS and cannot be placed on the board.
        if (recipe.isEmpty()) {
            return InteractionResult.PASS;
        }

        if (!level.isClientSide()) {
            placeIngredient(level, pos, state, player, usedStack, cuttingBoard);
        }

        return InteractionResult.CONSUME;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // An empty board, or a missing entity, returns PASS.
        if (!(level.getBlockEntity(pos) instanceof CuttingBoardBlockEntity cuttingBoard) || !cuttingBoard.hasStoredStack()) {
            return InteractionResult.PASS;
        }

        if (!level.isClientSide()) {
            ItemStack storedStack = cuttingBoard.removeStoredStack();
            // The display is cleared before the item is handed out; the item goes to the
            // inventory, or is dropped if it does not fit.
            setDisplayedIngredient(level, pos, state, CuttingBoardIngredient.EMPTY);

            if (!player.addItem(storedStack)) {
                player.drop(storedStack, false, Prediction.SERVER_ONLY);
            }
        }

        return InteractionResult.SUCCESS;
    }

    private static void placeIngredient(
            Level level,
            BlockPos pos,
            BlockState state,
            Player player,
            ItemStack usedStack,
            CuttingBoardBlockEntity cuttingBoard
    ) {
        // The stack is stored before one item is taken from the hand. The display is then read
        // back from the entity rather than from usedStack.
        cuttingBoard.setStoredStack(usedStack);
        usedStack.consume(1, player);
        setDisplayedIngredient(level, pos, state, CuttingBoardIngredient.fromStack(cuttingBoard.getStoredStack()));
    }

    private static void craftStoredIngredient(
            Level level,
            BlockPos pos,
            BlockState state,
            Player player,
            InteractionHand knifeHand,
            ItemStack knifeStack,
            CuttingBoardBlockEntity cuttingBoard,
            CuttingBoardRecipe recipe
    ) {
        // The output is built from the recipe before the board is cleared; a recipe with output
        // count 3 yields one stack of 3.
        ItemStack outputStack = new ItemStack(recipe.output(), recipe.outputCount());
        cuttingBoard.removeStoredStack();
        setDisplayedIngredient(level, pos, state, CuttingBoardIngredient.EMPTY);
        // Costs one durability point on the tool. hurtAndBreak breaks the tool in the given hand
        // when it runs out and skips creative players.
        knifeStack.hurtAndBreak(1, player, knifeHand);

        if (!player.addItem(outputStack)) {
            player.drop(outputStack, false, Prediction.SERVER_ONLY);
        }
    }

    private static void setDisplayedIngredient(
            Level level,
            BlockPos pos,
            BlockState state,
            CuttingBoardIngredient ingredient
    ) {
        // UPDATE_ALL notifies neighbours and sends the new state to clients, so the rendered
        // ingredient changes.
        level.setBlock(pos, state.setValue(INGREDIENT, ingredient), Block.UPDATE_ALL);
    }

    /**
     * Any facing other than east, south or west falls back to the north shape.
     */
    private static VoxelShape shapeForFacing(Direction facing) {
        return switch (facing) {
            case EAST -> SHAPE_EAST;
            case SOUTH -> SHAPE_SOUTH;
            case WEST -> SHAPE_WEST;
            default -> SHAPE_NORTH;
        };
    }

    /**
     * Turns the shape a quarter turn clockwise seen from above about the block centre: each box's
     * x range becomes its z range, and its z range, flipped as 1 minus z, becomes its x range. For
     * example, the handle at x 6/16 to 10/16, z 0 to 2/16 becomes x 14/16 to 1, z 6/16 to 10/16,
     * on the east edge.
     */
    private static VoxelShape rotateShapeClockwise(VoxelShape shape) {
        // A one-element array is used because the lambda cannot reassign a local; boxes are merged
        // one at a time with Shapes.or.
        final VoxelShape[] rotatedShape = {Shapes.empty()};

        shape.forAllBoxes((minX, minY, minZ, maxX, maxY, maxZ) -> {
            rotatedShape[0] = Shapes.or(
                    rotatedShape[0],
                    Shapes.box(1.0 - maxZ, minY, minX, 1.0 - minZ, maxY, maxX)
            );
        });

        return rotatedShape[0];
    }
}
