/*
 * A bush that grows through ages 0 to 3 and, once at full age, drops a random amount of its
 * harvest item when used with an empty hand, then falls back to age 1. Growth comes from random
 * ticks, which SeasonSystemCompat gates using the seed item, and from bone meal, which checks
 * SeasonSystemCompat.canCropGrow first. Both paths end in grow, which raises the age by one.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.compat.SeasonSystemCompat;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class HarvestBushBlock extends VegetationBlock implements BonemealableBlock {
    public static final int MAX_AGE = 3;
    /**
     * Ages run 0..MAX_AGE, and only a bush at MAX_AGE can be picked.
     */
    public static final IntegerProperty AGE = IntegerProperty.create("age", 0, MAX_AGE);

    /**
     * The seed item is what the season checks receive, and harvestSupplier gives the dropped item;
     * both suppliers are read at use time, not at construction.
     */
    private final Supplier<Item> seedsSupplier;
    private final Supplier<Item> harvestSupplier;
    /**
     * Inclusive bounds of the drop count. maxHarvest must not be below minHarvest, or nextInt
     * receives a bound of zero or less and throws.
     */
    private final int minHarvest;
    private final int maxHarvest;

    public HarvestBushBlock(
            BlockBehaviour.Properties properties,
            Supplier<Item> seedsSupplier,
            Supplier<Item> harvestSupplier,
            int minHarvest,
            int maxHarvest
    ) {
        super(properties);
        this.seedsSupplier = seedsSupplier;
        this.harvestSupplier = harvestSupplier;
        this.minHarvest = minHarvest;
        this.maxHarvest = maxHarvest;
        registerDefaultState(stateDefinition.any().setValue(AGE, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Growth is passed in as a callback, so SeasonSystemCompat decides whether it runs, using
        // the seed item and the random source.
        SeasonSystemCompat.runSeasonAwareGrowth(
                () -> grow(level, pos),
                level,
                pos,
                seedsSupplier.get(),
                random
        );
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Below MAX_AGE the use returns PASS and other interactions can handle it.
        if (state.getValue(AGE) < MAX_AGE) {
            return InteractionResult.PASS;
        }

        if (!level.isClientSide()) {
            // With min 2 and max 4, nextInt(3) gives 0..2, so 2 to 4 items drop.
            int count = minHarvest + level.getRandom().nextInt(maxHarvest - minHarvest + 1);
            popResource(level, pos, new ItemStack(harvestSupplier.get(), count));
            level.playSound(null, pos, SoundEvents.SWEET_BERRY_BUSH_PICK_BERRIES, SoundSource.BLOCKS, 1.0F, 1.0F);
            // Resets to age 1, not 0, so the bush regrows from a partly grown stage.
            level.setBlock(pos, state.setValue(AGE, 1), Block.UPDATE_ALL);
        }

        // Returns SUCCESS on both sides, but only the server drops items, plays the sound and
        // changes the state.
        return InteractionResult.SUCCESS;
    }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        return state.getValue(AGE) < MAX_AGE;
    }

    @Override
    public boolean isBonemealSuccess(Level level, RandomSource random, BlockPos pos, BlockState state) {
        // Bone meal is always accepted here; the season check happens in performBonemeal instead.
        return true;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state, BonemealSource source) {
        if (!SeasonSystemCompat.canCropGrow(level, pos, seedsSupplier.get())) {
            return;
        }

        grow(level, pos);
    }

    private void grow(ServerLevel level, BlockPos pos) {
        BlockState currentState = level.getBlockState(pos);
        // The state is read again because the callback may run after the block has changed; a
        // different block, or a bush already at MAX_AGE, is left as it is.
        if (currentState.is(this) && currentState.getValue(AGE) < MAX_AGE) {
            level.setBlock(pos, currentState.setValue(AGE, currentState.getValue(AGE) + 1), Block.UPDATE_ALL);
        }
    }
}
