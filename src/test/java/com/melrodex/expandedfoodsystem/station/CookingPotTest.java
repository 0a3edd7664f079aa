/*
 * Checks the cooking pot through the shared test world: each test places a pot on a campfire,
 * fills it with a water bucket and works its menu with the Station helpers. TestGame.tick then
 * advances the world, and the block entity's slots, water level and the block state's COOKING
 * value are checked. Tick counts are written relative to CookingPotBlockEntity.TOTAL_COOK_TIME, so
 * they follow that constant. Each test uses its own position, because the world and player persist
 * across tests.
 */
package com.melrodex.expandedfoodsystem.station;

import static com.melrodex.expandedfoodsystem.TestGame.level;
import static com.melrodex.expandedfoodsystem.TestGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.block.CookingPotBlock;
import com.melrodex.expandedfoodsystem.blockentity.CookingPotBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.CookingPotMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CookingPotTest {
    /**
     * Index of the pot's output slot, which is the same in the block entity and its menu.
     */
    private static final int OUTPUT = CookingPotBlockEntity.OUTPUT_SLOT;

    @BeforeAll
    static void start() {
        // Starts the shared game, level and player once for every test in the class.
        TestGame.start();
    }

    /**
     * Heat comes from the block underneath, so the campfire goes in before the pot; returns the
     * pot's block entity.
     */
    private static CookingPotBlockEntity heatedPot(BlockPos pos) {
        TestGame.place(pos.below(), Blocks.CAMPFIRE);
        return TestGame.place(pos, ModBlocks.COOKING_POT);
    }

    @Test
    void aWateredHeatedPotCooksWhatIsPutInThroughItsMenuAndABottleBecomesPurifiedWater() {
        BlockPos pos = new BlockPos(0, 65, 0);
        CookingPotBlockEntity pot = heatedPot(pos);
        // Using a water bucket fills the pot to MAX_WATER_LEVEL and leaves an empty bucket in the
        // player's main hand.
        TestGame.use(new ItemStack(Items.WATER_BUCKET), pos);
        assertTrue(player.getMainHandItem().is(Items.BUCKET));
        assertEquals(CookingPotBlockEntity.MAX_WATER_LEVEL, pot.getWaterLevel());

        // assertInstanceOf both checks the open menu's type and returns it cast, so its recipe
        // preview can be read.
        CookingPotMenu menu = assertInstanceOf(CookingPotMenu.class, Station.open(pos));
        Station.put(0, new ItemStack(ModItems.RAW_PASTA));
        Station.put(1, new ItemStack(ModItems.TOMATO));
        player.getInventory().setItem(0, new ItemStack(ModItems.SALT));
        // The pot's SLOT_COUNT slots come first in the menu, followed by the 27 main inventory
        // slots, so SLOT_COUNT + 27 is the first hotbar slot.
        menu.clicked(CookingPotBlockEntity.SLOT_COUNT + 27, 0, ClickType.QUICK_MOVE, player); // hotbar slot 0: salt goes to the spices
        assertTrue(pot.getItem(CookingPotBlockEntity.SPICE_SLOT_START).is(ModItems.SALT));
        // The preview is computed from the current inputs before any tick runs.
        assertEquals(ModItems.TOMATO_PASTA, menu.getCurrentRecipePreview().orElseThrow().output());

        // Halfway through the cook, the block state reports cooking stage 2.
        TestGame.tick(CookingPotBlockEntity.TOTAL_COOK_TIME / 2);
        assertEquals(2, level.getBlockState(pos).getValue(CookingPotBlock.COOKING));
        // This brings the total to TOTAL_COOK_TIME + 1 ticks even when the constant is odd. For
        // example, with 201 the two calls give 100 + 101 = 201.
        TestGame.tick(CookingPotBlockEntity.TOTAL_COOK_TIME / 2 + 1);
        assertTrue(pot.getItem(OUTPUT).is(ModItems.TOMATO_PASTA));
        assertTrue(pot.getItem(0).isEmpty() && pot.getItem(1).isEmpty());
        // Finishing one dish uses up a single level of water.
        assertEquals(CookingPotBlockEntity.MAX_WATER_LEVEL - 1, pot.getWaterLevel());
        assertFalse(menu.getSlot(OUTPUT).mayPlace(new ItemStack(ModItems.SALT)));
        menu.clicked(OUTPUT, 0, ClickType.QUICK_MOVE, player);
        assertTrue(pot.getItem(OUTPUT).isEmpty());
        assertTrue(player.getInventory().contains(new ItemStack(ModItems.TOMATO_PASTA)));

        // With water still in the pot, a glass bottle alone in the first input is a recipe of its
        // own. The two extra ticks leave slack past the full cook time.
        Station.put(0, new ItemStack(Items.GLASS_BOTTLE));
        TestGame.tick(CookingPotBlockEntity.TOTAL_COOK_TIME + 2);
        assertTrue(pot.getItem(OUTPUT).is(ModItems.PURIFIED_WATER_BOTTLE));
    }

    @Test
    void losingTheHeatStopsTheCookingAndSneakingWithAnEmptyHandEmptiesThePot() {
        BlockPos pos = new BlockPos(3, 65, 0);
        CookingPotBlockEntity pot = heatedPot(pos);
        TestGame.use(new ItemStack(Items.WATER_BUCKET), pos);
        Station.open(pos);
        Station.put(0, new ItemStack(ModItems.GROUND_COFFEE, 2));
        // After 60 heated ticks, the coffee has started cooking.
        TestGame.tick(60);
        assertTrue(pot.isCooking());
        level.removeBlock(pos.below(), false);
        // One tick without the campfire is enough to stop cooking and reset the block state's
        // stage to 0.
        TestGame.tick(1);
        assertFalse(pot.isCooking());
        assertEquals(0, level.getBlockState(pos).getValue(CookingPotBlock.COOKING));

        player.closeContainer();
        // The inventory is cleared so the returned coffee lands in inventory slot 0.
        player.getInventory().clearContent();
        // The shared player must stop sneaking afterwards, or later uses would behave as sneaking
        // uses.
        player.setShiftKeyDown(true);
        TestGame.use(ItemStack.EMPTY, pos);
        player.setShiftKeyDown(false);
        assertTrue(pot.isEmpty());
        assertFalse(pot.hasWater());
        // Both grounds come back as one stack of 2, and the water is drained as well.
        assertEquals(2, player.getInventory().getItem(0).getCount());
        assertTrue(player.getInventory().getItem(0).is(ModItems.GROUND_COFFEE));
    }
}
