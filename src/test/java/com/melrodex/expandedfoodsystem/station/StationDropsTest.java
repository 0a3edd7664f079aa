/*
 * Places each container station, fills two of its slots directly, breaks it with removeBlock and
 * counts the item entities that land around it. The cutting board, which is not filled through
 * slots, is checked separately with a single placed item.
 */
package com.melrodex.expandedfoodsystem.station;

import static com.melrodex.expandedfoodsystem.TestGame.level;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StationDropsTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void aBrokenStationDropsWhatItHolds() {
        // Each entry is placed at x = 4 * i. That keeps the one-block search boxes around
        // neighbouring stations from overlapping.
        Block[] stations = {ModBlocks.COOKING_POT, ModBlocks.FRYING_PAN, ModBlocks.GRILL, ModBlocks.OVEN, ModBlocks.BLENDER,
                ModBlocks.MORTAR, ModBlocks.FERMENTATION_BARREL, ModBlocks.FRIDGE};
        for (int i = 0; i < stations.length; i++) {
            BlockPos pos = new BlockPos(4 * i, 65, 0);
            Container station = TestGame.place(pos, stations[i]);
            // The slots are set directly on the Container, bypassing the menu, so any station can
            // be filled the same way: 3 + 2 = 5 salt.
            station.setItem(0, new ItemStack(ModItems.SALT, 3));
            station.setItem(1, new ItemStack(ModItems.SALT, 2));
            level.removeBlock(pos, false);
            int dropped = level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1)).stream()
                    .mapToInt(entity -> entity.getItem().getCount()).sum();
            // The block's name labels a failing station.
            assertEquals(5, dropped, stations[i].toString());
        }

        // Set apart at z = 8 so its search box misses the row of stations.
        BlockPos boardPos = new BlockPos(0, 65, 8);
        TestGame.place(boardPos, ModBlocks.CUTTING_BOARD);
        TestGame.use(new ItemStack(ModItems.LETTUCE), boardPos);
        level.removeBlock(boardPos, false);
        assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(boardPos).inflate(1)).size());
    }
}
