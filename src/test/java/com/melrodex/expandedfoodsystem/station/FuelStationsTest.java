/*
 * Tests the grill and the oven, which burn fuel from a fuel slot instead of using a campfire. The
 * grill's LANES lanes each cook one input into the output slot with the same lane offset, and the
 * LIT state follows the burning fuel. A lane loses progress when unlit. The oven turns its
 * recipe's three inputs into a counted output. Progress is read through the menus' getLaneProgress
 * and getBakeProgress.
 */
package com.melrodex.expandedfoodsystem.station;

import static com.melrodex.expandedfoodsystem.TestGame.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.block.GrillBlock;
import com.melrodex.expandedfoodsystem.block.OvenBlock;
import com.melrodex.expandedfoodsystem.blockentity.GrillBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.OvenBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.GrillMenu;
import com.melrodex.expandedfoodsystem.screen.OvenMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The grill and the oven: fuel-burning stations. */
class FuelStationsTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void fourGrillLanesGrillAtOnceWhileFuelBurnsAndLitFollowsTheFuel() {
        BlockPos pos = new BlockPos(0, 65, 0);
        GrillBlockEntity grill = TestGame.place(pos, ModBlocks.GRILL);
        GrillMenu menu = assertInstanceOf(GrillMenu.class, Station.open(pos));
        for (int lane = 0; lane < GrillBlockEntity.LANES; lane++) {
            // Input and output slots for lane n sit at INPUT_SLOT_START + n and OUTPUT_SLOT_START
            // + n.
            Station.put(GrillBlockEntity.INPUT_SLOT_START + lane, new ItemStack(Items.BEEF));
        }
        Station.put(GrillBlockEntity.FUEL_SLOT, new ItemStack(Items.STICK, 2));
        // The first tick with food and fuel lights the grill and takes one stick out of the fuel
        // slot.
        TestGame.tick(1);
        assertTrue(level.getBlockState(pos).getValue(GrillBlock.LIT));
        assertEquals(1, grill.getItem(GrillBlockEntity.FUEL_SLOT).getCount());

        // This makes 200 ticks in total. At 100 ticks of burn per stick, as the other grill test
        // shows, the second stick is taken when the first runs out.
        TestGame.tick(199);
        for (int lane = 0; lane < GrillBlockEntity.LANES; lane++) {
            assertTrue(grill.getItem(GrillBlockEntity.OUTPUT_SLOT_START + lane).is(ModItems.GRILLED_STEAK), "lane " + lane);
            // Output slots refuse items placed by the player.
            assertFalse(menu.getSlot(GrillBlockEntity.OUTPUT_SLOT_START + lane).mayPlace(new ItemStack(Items.BEEF)));
        }
        assertTrue(grill.getItem(GrillBlockEntity.FUEL_SLOT).isEmpty());
        // LIT stays on through the last burning tick and goes off one tick later.
        assertTrue(level.getBlockState(pos).getValue(GrillBlock.LIT));
        TestGame.tick(1);
        assertFalse(level.getBlockState(pos).getValue(GrillBlock.LIT));
    }

    @Test
    void aGrillLaneLosesProgressWhenTheFuelRunsOutAndNeedsNoFuelForNothing() {
        BlockPos pos = new BlockPos(3, 65, 0);
        GrillBlockEntity grill = TestGame.place(pos, ModBlocks.GRILL);
        Station.open(pos);
        Station.put(GrillBlockEntity.FUEL_SLOT, new ItemStack(Items.STICK));
        // With no food on the grill, the stick must not be lit.
        TestGame.tick(5);
        assertEquals(1, grill.getItem(GrillBlockEntity.FUEL_SLOT).getCount(), "no food, no fuel burnt");
        Station.put(GrillBlockEntity.INPUT_SLOT_START, new ItemStack(Items.PORKCHOP));
        TestGame.tick(120);
        assertFalse(level.getBlockState(pos).getValue(GrillBlock.LIT));
        GrillMenu menu = (GrillMenu) TestGame.player.containerMenu;
        // Progress falls from 100 to 60 ticks over the unlit stretch. A reading of 0.3 therefore
        // implies a 200-tick porkchop cook.
        assertEquals(0.3F, menu.getLaneProgress(0), 0.001F); // 100 ticks lit, then 20 ticks losing 2 a tick
        TestGame.tick(10);
        // Ten more unlit ticks lose 20, giving 40 of 200, which is 0.2.
        assertEquals(0.2F, menu.getLaneProgress(0), 0.001F);
        assertTrue(grill.getItem(GrillBlockEntity.OUTPUT_SLOT_START).isEmpty());
    }

    @Test
    void theOvenBakesTheRecipesIngredientsWithFuelIntoTheOutputWithItsCount() {
        BlockPos pos = new BlockPos(6, 65, 0);
        OvenBlockEntity oven = TestGame.place(pos, ModBlocks.OVEN);
        OvenMenu menu = assertInstanceOf(OvenMenu.class, Station.open(pos));
        Station.put(0, new ItemStack(ModItems.DOUGH));
        Station.put(1, new ItemStack(Items.COCOA_BEANS));
        Station.put(2, new ItemStack(Items.SUGAR));
        TestGame.player.getInventory().setItem(0, new ItemStack(Items.COAL));
        // The coal is shift-clicked from hotbar slot 0, the same offset past the oven's SLOT_COUNT
        // menu slots, and lands in the fuel slot.
        menu.clicked(OvenBlockEntity.SLOT_COUNT + 27, 0, ClickType.QUICK_MOVE, TestGame.player);
        assertTrue(oven.getItem(OvenBlockEntity.FUEL_SLOT).is(Items.COAL));
        TestGame.tick(100);
        assertTrue(level.getBlockState(pos).getValue(OvenBlock.LIT));
        assertTrue(menu.hasRecipe());
        // After 100 ticks the bake is half done, so the cookie recipe takes 200 ticks.
        assertEquals(0.5F, menu.getBakeProgress(), 0.01F);
        TestGame.tick(100);
        // One dough with cocoa beans and sugar bakes into 8 cookies, and all three inputs are used
        // up.
        assertEquals(8, oven.getItem(OvenBlockEntity.OUTPUT_SLOT).getCount());
        assertTrue(oven.getItem(OvenBlockEntity.OUTPUT_SLOT).is(Items.COOKIE));
        for (int slot = 0; slot < 3; slot++) {
            assertTrue(oven.getItem(slot).isEmpty());
        }
        // With the inputs gone, the menu no longer reports a recipe.
        assertFalse(menu.hasRecipe());
    }
}
