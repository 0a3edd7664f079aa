/*
 * Drives mod crops and a harvest bush through the shared TestGame level with Season System
 * started, checking growth from random ticks and bone meal, a bush harvest, and what breaking a
 * block drops. The helpers do the work: plant uses seeds on farmland, age reads the crop's AGE,
 * randomTick fires one growth chance, boneMeal passes the same checks the item does, and drops
 * collects item entities around a position. The two tests use positions eight blocks apart in z,
 * so their drop searches never overlap.
 */
package com.melrodex.expandedfoodsystem.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.seasonsystem.api.SeasonSystemApi;
import com.melrodex.seasonsystem.api.SeasonSystemApi.Season;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Corn, rice and the bushes, with Season System loaded (its default crop profiles). */
class CropsTest {
    @BeforeAll
    static void start() {
        // Runs once for the class, so both tests share one started level and one player.
        TestGame.start("seasonsystem");
    }

    @Test
    void cropsGrowOnRandomTicksAndBoneMealAndABushGivesItsHarvestThenGrowsAgain() {
        // The season is fixed before any tick, so the random ticks below all run under one known
        // season.
        SeasonSystemApi.setCurrentSeason(Season.AUTUMN);
        BlockPos corn = plant(new BlockPos(2, 0, 0), ModItems.CORN_SEEDS);
        // Growth per random tick is random, so the loop is capped at 2000 ticks and stops as soon
        // as MAX_AGE is reached; the assertion after it fails if the cap runs out first.
        for (int i = 0; i < 2000 && age(corn) < CropBlock.MAX_AGE; i++) {
            randomTick(corn);
        }
        assertEquals(CropBlock.MAX_AGE, age(corn));

        BlockPos rice = plant(new BlockPos(4, 0, 0), ModItems.RICE_SEEDS);
        // The seeds must have made the rice crop block before its age is read.
        assertTrue(TestGame.level.getBlockState(rice).is(ModBlocks.RICE_CROP));
        // Four uses are expected to ripen the rice; a use that fails either check in boneMeal adds
        // nothing.
        boneMeal(rice);
        boneMeal(rice);
        boneMeal(rice);
        boneMeal(rice);
        assertEquals(CropBlock.MAX_AGE, age(rice));

        // The bush sits at y 1 so that it has grass under it.
        BlockPos bush = new BlockPos(6, 1, 0);
        TestGame.place(bush.below(), Blocks.GRASS_BLOCK);
        TestGame.place(bush, ModBlocks.TEA_BUSH);
        // Using an empty hand on a young bush must drop nothing.
        TestGame.use(ItemStack.EMPTY, bush);
        assertTrue(drops(bush).isEmpty(), "a young bush gives nothing");
        randomTick(bush);
        boneMeal(bush);
        boneMeal(bush);
        // One random tick and two bone meals are expected to reach the bush's MAX_AGE.
        assertEquals(HarvestBushBlock.MAX_AGE, TestGame.level.getBlockState(bush).getValue(HarvestBushBlock.AGE));

        // A ripe bush drops one stack of 2 to 3 tea leaves and is set back to age 1 rather than
        // removed, which is how it grows again.
        TestGame.use(ItemStack.EMPTY, bush);
        List<ItemEntity> drops = drops(bush);
        assertEquals(1, drops.size());
        ItemStack leaves = drops.get(0).getItem();
        assertTrue(leaves.is(ModItems.TEA_LEAVES) && leaves.getCount() >= 2 && leaves.getCount() <= 3, leaves.toString());
        assertEquals(1, TestGame.level.getBlockState(bush).getValue(HarvestBushBlock.AGE));
    }

    @Test
    void aBrokenCropGivesItsProduceOnlyWhenRipeWithItsSeedsAndAStationGivesItself() {
        BlockPos ripe = new BlockPos(2, 0, 8);
        TestGame.place(ripe, ModBlocks.TOMATO_CROP.defaultBlockState().setValue(CropBlock.AGE, CropBlock.MAX_AGE));
        // The list comparison is order-sensitive, so the produce must be found before the seeds.
        assertEquals(List.of(ModItems.TOMATO, ModItems.TOMATO_SEEDS), breakBlock(ripe));
        BlockPos young = new BlockPos(6, 0, 8);
        TestGame.place(young, ModBlocks.ONION_CROP);
        // An onion crop in its default state is not ripe and must drop only its seeds.
        assertEquals(List.of(ModItems.ONION_SEEDS), breakBlock(young));
        BlockPos pot = new BlockPos(10, 0, 8);
        TestGame.place(pot, ModBlocks.COOKING_POT);
        assertEquals(List.of(ModBlocks.COOKING_POT.asItem()), breakBlock(pot));
    }

    /** The player breaks the block; returns the items it drops. */
    private static List<Item> breakBlock(BlockPos pos) {
        // Breaks through the player's game mode, so drops come as they do when a player breaks the
        // block.
        new ServerPlayerGameMode(TestGame.player).destroyBlock(pos);
        // Keeps only each drop's item type, not its count, so one seed and two seeds compare the
        // same.
        return drops(pos).stream().map(entity -> entity.getItem().getItem()).toList();
    }

    /** Farmland at {@code soil}, the seeds used on its top; returns the crop's position. */
    private static BlockPos plant(BlockPos soil, Item seeds) {
        TestGame.place(soil, Blocks.FARMLAND);
        // The seeds are used on the farmland's top, so the crop grows one block above the soil.
        TestGame.use(new ItemStack(seeds), soil);
        return soil.above();
    }

    private static int age(BlockPos pos) {
        // getValue throws when the block at pos has no AGE property, for example if the seeds
        // placed nothing.
        return TestGame.level.getBlockState(pos).getValue(CropBlock.AGE);
    }

    private static void randomTick(BlockPos pos) {
        // Calls the state's random tick directly with the level's random: one growth chance per
        // call, with no waiting on the game's own random tick schedule.
        TestGame.level.getBlockState(pos).randomTick(TestGame.level, pos, TestGame.level.random);
    }

    /** Bone meal as the item applies it. */
    private static void boneMeal(BlockPos pos) {
        BlockState state = TestGame.level.getBlockState(pos);
        // The cast throws if the block cannot take bone meal.
        BonemealableBlock block = (BonemealableBlock) state.getBlock();
        // Like the item, both checks must pass; otherwise the block is left unchanged, so extra
        // calls on a block that refuses them do nothing.
        if (block.isValidBonemealTarget(TestGame.level, pos, state)
                && block.isBonemealSuccess(TestGame.level, TestGame.level.random, pos, state)) {
            block.performBonemeal(TestGame.level, TestGame.level.random, pos, state, BonemealSource.ITEM);
        }
    }

    private static List<ItemEntity> drops(BlockPos pos) {
        // Looks in the block's box grown by one on every side, a 3x3x3 cube centred on pos.
        return TestGame.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1.0));
    }
}
