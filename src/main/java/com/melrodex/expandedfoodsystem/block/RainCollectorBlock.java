/*
 * A block that holds water in levels 0 to 3. While it rains just above it, random ticks add a
 * level with a configured chance. A bucket, glass bottle or canteen takes water out through
 * takeWater, which SinkBlock shares for the same LEVEL property.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.item.CanteenItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUtils;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;

public class RainCollectorBlock extends Block {
    public static final int MAX_LEVEL = 3;
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 0, MAX_LEVEL);

    public RainCollectorBlock(BlockBehaviour.Properties properties) {
        super(properties);
        registerDefaultState(stateDefinition.any().setValue(LEVEL, 0));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(LEVEL);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // A full collector stops receiving random ticks until water is taken out.
        return state.getValue(LEVEL) < MAX_LEVEL;
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Rain is checked at the block above. nextFloat lies in [0,1), so a chance of 0.25 fills
        // on about a quarter of the rainy ticks and a chance of 0 never fills.
        if (level.isRainingAt(pos.above()) && random.nextFloat() < ExpandedFoodsystemConfig.getRainCollectorFillChance()) {
            // Math.min keeps the level at MAX_LEVEL or below even if a tick arrives while full.
            level.setBlock(pos, state.setValue(LEVEL, Math.min(MAX_LEVEL, state.getValue(LEVEL) + 1)), Block.UPDATE_ALL);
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
        return takeWater(usedStack, state, level, pos, player, hand);
    }

    /** A bucket takes a full block of water, a glass bottle or a canteen one level. Also used by the sink. */
    static InteractionResult takeWater(ItemStack usedStack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand) {
        boolean canteen = usedStack.getItem() instanceof CanteenItem;
        boolean bucket = usedStack.is(Items.BUCKET);
        int needed = bucket ? MAX_LEVEL : 1;
        // Any other item, too little water, or a canteen that cannot be filled returns
        // TRY_WITH_EMPTY_HAND, so the block's empty-hand use runs next.
        if (!(canteen || bucket || usedStack.is(Items.GLASS_BOTTLE))
                || state.getValue(LEVEL) < needed
                || (canteen && !CanteenItem.canFill(usedStack, false))) {
            return InteractionResult.TRY_WITH_EMPTY_HAND;
        }

        if (!level.isClientSide()) {
            if (canteen) {
                // The canteen stack is filled in place. Buckets and bottles are swapped through
                // createFilledResult, which shrinks the empty stack and handles stacks larger than
                // one.
                CanteenItem.fill(usedStack, false);
            } else {
                ItemStack filled = bucket
                        ? new ItemStack(Items.WATER_BUCKET)
                        : PotionContents.createItemStack(Items.POTION, Potions.WATER);
                player.setItemInHand(hand, ItemUtils.createFilledResult(usedStack, player, filled));
            }
            // The level drops by exactly needed, so a bucket takes a full block from 3 to 0.
            level.setBlock(pos, state.setValue(LEVEL, state.getValue(LEVEL) - needed), Block.UPDATE_ALL);
            level.playSound(null, pos, bucket ? SoundEvents.BUCKET_FILL : SoundEvents.BOTTLE_FILL, SoundSource.BLOCKS, 1.0F, 1.0F);
        }

        return InteractionResult.SUCCESS;
    }
}
