/*
 * Tests the rain collector and sink blocks: a collector filling during rain, a sink pulling water
 * from the collector beside it, and a canteen, bottle, bucket or empty sneaking hand taking water
 * back out. Every test places its blocks at its own position in the shared TestGame level. Both
 * blocks keep their fill in the RainCollectorBlock.LEVEL property, so one helper reads either of
 * them. After each test the weather, the configuration and the sneak flag are reset so a later
 * test does not inherit them.
 */
package com.melrodex.expandedfoodsystem.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;
import com.melrodex.expandedfoodsystem.item.CanteenItem;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class WaterTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @AfterEach
    void clear() {
        // Turns off the rain that the first test switches on at the collector.
        TestGame.level.setWeatherParameters(0, 0, false, false);
        TestGame.config();
        TestGame.player.setShiftKeyDown(false);
    }

    @Test
    void aRainCollectorFillsInRainAndASinkDrawsFromIt() {
        BlockPos collector = new BlockPos(2, 0, 0);
        BlockPos sink = collector.east();
        TestGame.place(collector, ModBlocks.RAIN_COLLECTOR);
        TestGame.place(sink, ModBlocks.SINK);
        // In clear weather a random tick leaves the new collector empty.
        randomTick(collector);
        assertEquals(0, level(collector), "no rain, no water");
        TestGame.level.setWeatherParameters(0, 6000, true, false);
        // Four rain ticks are enough to take an empty collector all the way to MAX_LEVEL.
        for (int i = 0; i < 4; i++) {
            randomTick(collector);
        }
        assertEquals(RainCollectorBlock.MAX_LEVEL, level(collector));

        // With drawing turned off, a sink tick leaves the sink dry even though the full collector
        // sits right beside it.
        TestGame.config("sink_draws_from_rain_collectors=false");
        randomTick(sink);
        assertEquals(0, level(sink));
        // Going back to the default configuration lets the sink draw again.
        TestGame.config();
        // Two ticks move water across: the sink ends at 2 and the collector, which was full, ends
        // at 1.
        randomTick(sink);
        randomTick(sink);
        assertEquals(2, level(sink));
        assertEquals(1, level(collector));
    }

    @Test
    void aCanteenBottleOrBucketTakesTheirWater() {
        BlockPos sink = new BlockPos(2, 0, 4);
        // The sink starts at level 2 so that each of the following uses has something to take.
        TestGame.place(sink, ModBlocks.SINK.defaultBlockState().setValue(RainCollectorBlock.LEVEL, 2));
        ItemStack canteen = new ItemStack(ModItems.CANTEEN);
        // Filling the canteen to full capacity costs the sink only one level, taking it from 2 to
        // 1.
        TestGame.use(canteen, sink);
        assertEquals(CanteenItem.getCapacity(), CanteenItem.getSips(canteen));
        assertEquals(1, level(sink));

        // At level 1 the bucket is given back unchanged.
        TestGame.use(new ItemStack(Items.BUCKET), sink);
        assertTrue(TestGame.player.getMainHandItem().is(Items.BUCKET), "a bucket needs a full sink");
        // A bottle takes the last level and comes back as a water potion.
        TestGame.use(new ItemStack(Items.GLASS_BOTTLE), sink);
        ItemStack bottle = TestGame.player.getMainHandItem();
        assertTrue(bottle.is(Items.POTION) && bottle.get(DataComponents.POTION_CONTENTS).is(Potions.WATER), bottle.toString());
        assertEquals(0, level(sink));
        TestGame.use(new ItemStack(Items.GLASS_BOTTLE), sink);
        assertTrue(TestGame.player.getMainHandItem().is(Items.GLASS_BOTTLE), "an empty sink gives nothing");

        BlockPos collector = sink.east();
        // A collector at level 3 does fill a bucket, and that empties the collector.
        TestGame.place(collector, ModBlocks.RAIN_COLLECTOR.defaultBlockState().setValue(RainCollectorBlock.LEVEL, 3));
        TestGame.use(new ItemStack(Items.BUCKET), collector);
        assertTrue(TestGame.player.getMainHandItem().is(Items.WATER_BUCKET));
        assertEquals(0, level(collector));
    }

    @Test
    void sneakingWithAnEmptyHandDrinksFromTheSink() {
        BlockPos sink = new BlockPos(2, 0, 8);
        TestGame.place(sink, ModBlocks.SINK.defaultBlockState().setValue(RainCollectorBlock.LEVEL, 1));
        HydrationManager.setHydration(TestGame.player, 10);
        // Without sneaking, an empty hand does not drink, and hydration stays at 10.
        TestGame.use(ItemStack.EMPTY, sink);
        assertEquals(10, HydrationManager.getHydration(TestGame.player), "only sneaking drinks");

        TestGame.player.setShiftKeyDown(true);
        // Sneaking, the empty hand drinks: hydration rises by 5 and the sink's one level is used
        // up.
        TestGame.use(ItemStack.EMPTY, sink);
        assertEquals(15, HydrationManager.getHydration(TestGame.player));
        assertEquals(0, level(sink));
        TestGame.use(ItemStack.EMPTY, sink);
        assertEquals(15, HydrationManager.getHydration(TestGame.player), "an empty sink has nothing to drink");
    }

    /**
     * Works for both sinks and collectors because both block states carry
     * RainCollectorBlock.LEVEL.
     */
    private static int level(BlockPos pos) {
        return TestGame.level.getBlockState(pos).getValue(RainCollectorBlock.LEVEL);
    }

    /**
     * Calls the state's randomTick directly, so each call is exactly one tick and does not wait on
     * the level's own random choice of blocks.
     */
    private static void randomTick(BlockPos pos) {
        TestGame.level.getBlockState(pos).randomTick(TestGame.level, pos, TestGame.level.random);
    }
}
