/*
 * Tests the blender and the mortar through their menus, which Station.open returns for a placed
 * block. The blender turns two strawberries, sugar and one of two bottles into a strawberry
 * smoothie, and its BLENDING state is true only while it works. The mortar rejects salt in its
 * input slot and grinds two cinnamon into two cinnamon powder over two process times. Station.put
 * places a stack into a slot of the open menu and returns what did not fit.
 */
package com.melrodex.expandedfoodsystem.station;

import static com.melrodex.expandedfoodsystem.TestGame.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.block.BlenderBlock;
import com.melrodex.expandedfoodsystem.blockentity.BlenderBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.MortarBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.BlenderMenu;
import com.melrodex.expandedfoodsystem.screen.MortarMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BlenderMortarTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void theBlenderBlendsItsIngredientsAndAContainerIntoTheDrink() {
        BlockPos pos = new BlockPos(0, 65, 0);
        BlenderBlockEntity blender = TestGame.place(pos, ModBlocks.BLENDER);
        // assertInstanceOf also returns the menu cast to BlenderMenu, so the blend progress can be
        // read from it.
        BlenderMenu menu = assertInstanceOf(BlenderMenu.class, Station.open(pos));
        Station.put(0, new ItemStack(ModItems.STRAWBERRIES));
        Station.put(1, new ItemStack(ModItems.STRAWBERRIES));
        Station.put(3, new ItemStack(Items.SUGAR));
        // Two bottles are put in the container slot, and one should be left once the drink is
        // made.
        Station.put(BlenderBlockEntity.CONTAINER_SLOT, new ItemStack(Items.GLASS_BOTTLE, 2));
        // Two ticks are enough for the blender to start, which shows in the block state and in the
        // menu's progress.
        TestGame.tick(2);
        assertTrue(level.getBlockState(pos).getValue(BlenderBlock.BLENDING));
        assertTrue(menu.getBlendProgress() > 0);
        // The loop runs for at most 400 ticks and stops as soon as the output appears, so the test
        // fails instead of running forever if nothing is produced.
        for (int i = 0; i < 400 && blender.getItem(BlenderBlockEntity.OUTPUT_SLOT).isEmpty(); i++) {
            TestGame.tick(1);
        }
        assertTrue(blender.getItem(BlenderBlockEntity.OUTPUT_SLOT).is(ModItems.STRAWBERRY_SMOOTHIE));
        assertEquals(1, blender.getItem(BlenderBlockEntity.CONTAINER_SLOT).getCount());
        // Every ingredient slot, from INGREDIENT_SLOT_START up to but not including
        // INGREDIENT_SLOT_END, has been used up.
        for (int slot = BlenderBlockEntity.INGREDIENT_SLOT_START; slot < BlenderBlockEntity.INGREDIENT_SLOT_END; slot++) {
            assertTrue(blender.getItem(slot).isEmpty());
        }
        // One more tick with nothing left to blend turns BLENDING off.
        TestGame.tick(1);
        assertFalse(level.getBlockState(pos).getValue(BlenderBlock.BLENDING));
    }

    @Test
    void theMortarGrindsARawSpiceIntoItsGroundForm() {
        BlockPos pos = new BlockPos(3, 65, 0);
        MortarBlockEntity mortar = TestGame.place(pos, ModBlocks.MORTAR);
        MortarMenu menu = assertInstanceOf(MortarMenu.class, Station.open(pos));
        // The salt is handed back whole, so the mortar does not take it.
        assertEquals(1, Station.put(MortarBlockEntity.INPUT_SLOT, new ItemStack(ModItems.SALT)).getCount());
        Station.put(MortarBlockEntity.INPUT_SLOT, new ItemStack(ModItems.CINNAMON, 2));
        // Halfway through, the menu still reports that it can process, and its counter reads
        // exactly half of PROCESS_TIME.
        TestGame.tick(MortarBlockEntity.PROCESS_TIME / 2);
        assertTrue(menu.canProcess());
        assertEquals(MortarBlockEntity.PROCESS_TIME / 2, menu.getProcessTime());
        // Together with the first half, this makes two full process times, which is enough to
        // grind both cinnamon. The input is then empty and canProcess turns false.
        TestGame.tick(MortarBlockEntity.PROCESS_TIME * 3 / 2);
        assertEquals(2, mortar.getItem(MortarBlockEntity.OUTPUT_SLOT).getCount());
        assertTrue(mortar.getItem(MortarBlockEntity.OUTPUT_SLOT).is(ModItems.CINNAMON_POWDER));
        assertTrue(mortar.getItem(MortarBlockEntity.INPUT_SLOT).isEmpty());
        assertFalse(menu.canProcess());
    }
}
