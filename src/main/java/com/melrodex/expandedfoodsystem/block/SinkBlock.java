/*
 * A sink that stores water on the same LEVEL property as RainCollectorBlock. When config allows
 * it, random ticks pull water one level at a time from a touching rain collector. Containers are
 * filled through RainCollectorBlock.takeWater, and sneaking with an empty hand drinks one level,
 * adding hydration through HydrationManager.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;

public class SinkBlock extends Block {
    public SinkBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Borrows RainCollectorBlock.LEVEL, so both blocks share the 0..3 range and takeWater can
        // work on a sink state.
        registerDefaultState(stateDefinition.any().setValue(RainCollectorBlock.LEVEL, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(RainCollectorBlock.LEVEL);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Ticking stops once the sink is full, the same as the collector.
        return state.getValue(RainCollectorBlock.LEVEL) < RainCollectorBlock.MAX_LEVEL;
    }

    // Draws one level of water from a touching rain collector.
    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // A disabled config setting or a full sink ends the tick with no change.
        if (!ExpandedFoodsystemConfig.doesSinkDrawFromRainCollectors()
                || state.getValue(RainCollectorBlock.LEVEL) >= RainCollectorBlock.MAX_LEVEL) {
            return;
        }

        // Directions are tried in Direction.values() order: down, up, north, south, west, east.
        // The first collector with water gives one level and the loop stops, so one tick moves at
        // most one level.
        for (Direction direction : Direction.values()) {
            BlockPos collectorPos = pos.relative(direction);
            BlockState collector = level.getBlockState(collectorPos);
            if (collector.getBlock() instanceof RainCollectorBlock && collector.getValue(RainCollectorBlock.LEVEL) > 0) {
                // The collector loses exactly the level the sink gains, so water is moved, not
                // created.
                level.setBlock(collectorPos, collector.setValue(RainCollectorBlock.LEVEL, collector.getValue(RainCollectorBlock.LEVEL) - 1), Block.UPDATE_ALL);
                level.setBlock(pos, state.setValue(RainCollectorBlock.LEVEL, state.getValue(RainCollectorBlock.LEVEL) + 1), Block.UPDATE_ALL);
                return;
            }
        }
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
        return RainCollectorBlock.takeWater(usedStack, state, level, pos, player, hand);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Drinking needs sneaking, at least one level of water and hand drinking enabled;
        // otherwise the use returns PASS.
        if (!player.isShiftKeyDown()
                || state.getValue(RainCollectorBlock.LEVEL) == 0
                || !ExpandedFoodsystemConfig.isHandDrinkingEnabled()) {
            return InteractionResult.PASS;
        }

        if (!level.isClientSide() && player instanceof ServerPlayer serverPlayer) {
            HydrationManager.addHydration(serverPlayer, ExpandedFoodsystemConfig.getHandDrinkingHydration(), false);
            // Each drink removes one level, so a full sink gives three drinks.
            level.setBlock(pos, state.setValue(RainCollectorBlock.LEVEL, state.getValue(RainCollectorBlock.LEVEL) - 1), Block.UPDATE_ALL);
            level.playSound(null, pos, SoundEvents.GENERIC_DRINK.value(), SoundSource.PLAYERS, 0.6F, 1.1F);
        }

        return InteractionResult.SUCCESS;
    }
}
