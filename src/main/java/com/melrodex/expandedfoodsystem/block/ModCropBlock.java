/*
 * A crop block whose seed item comes from a supplier and whose growth is gated by
 * SeasonSystemCompat. Random ticks hand the vanilla growth step to the compat layer as a callback,
 * along with the seed item. Bone meal does nothing unless the compat layer says this crop can grow
 * at that position.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.compat.SeasonSystemCompat;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ModCropBlock extends CropBlock {
    /**
     * The seed item is fetched from the supplier each time it is needed, not when the block is
     * constructed.
     */
    private final Supplier<Item> seedsSupplier;

    public ModCropBlock(BlockBehaviour.Properties properties, Supplier<Item> seedsSupplier) {
        super(properties);
        this.seedsSupplier = seedsSupplier;
    }

    @Override
    protected ItemLike getBaseSeedId() {
        return seedsSupplier.get();
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        SeasonSystemCompat.runSeasonAwareGrowth(
                () -> runVanillaGrowth(level, pos, random),
                level,
                pos,
                seedsSupplier.get(),
                random
        );
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state, BonemealSource source) {
        // Bone meal silently does nothing when the season check fails.
        if (!SeasonSystemCompat.canCropGrow(level, pos, seedsSupplier.get())) {
            return;
        }

        super.performBonemeal(level, random, pos, state, source);
    }

    /**
     * The state is re-read when the callback runs, and vanilla growth applies only if the block is
     * still this crop, so a stale state is never ticked.
     */
    private void runVanillaGrowth(ServerLevel level, BlockPos pos, RandomSource random) {
        BlockState currentState = level.getBlockState(pos);
        if (currentState.is(this)) {
            super.randomTick(currentState, level, pos, random);
        }
    }
}
