/*
 * Tests the fermentation barrel and the fridge, whose timers are scaled by configuration
 * multipliers. Each test sets its multiplier through TestGame.config before placing its station.
 * It then fills the station through Station and ticks until just before and just after the
 * expected finish. The fridge tests also check its menu, its open and close sounds, and that chill
 * progress survives a save and load into another fridge.
 */
package com.melrodex.expandedfoodsystem.station;

import static com.melrodex.expandedfoodsystem.TestGame.level;
import static com.melrodex.expandedfoodsystem.TestGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.blockentity.FermentationBarrelBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.FridgeBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.FermentationBarrelMenu;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.TagValueInput;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The stations with long timers: the fermentation barrel and the fridge. */
class FermentationFridgeTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void theBarrelFermentsTheRecipesIngredientsIntoTheProductOverTheScaledTime() {
        // At this multiplier, the pickle recipe is expected to finish on exactly the 60th tick.
        TestGame.config("fermentation_time_multiplier=0.01");
        BlockPos pos = new BlockPos(0, 65, 0);
        FermentationBarrelBlockEntity barrel = TestGame.place(pos, ModBlocks.FERMENTATION_BARREL);
        assertInstanceOf(FermentationBarrelMenu.class, Station.open(pos));
        Station.put(0, new ItemStack(ModItems.CUCUMBER, 2));
        Station.put(1, new ItemStack(ModItems.SALT));
        Station.put(2, new ItemStack(ModItems.DRIED_HERBS));
        TestGame.tick(59);
        assertTrue(barrel.getItem(FermentationBarrelBlockEntity.OUTPUT_SLOT).isEmpty());
        TestGame.tick(1);
        // Two cucumbers with salt and dried herbs make 4 pickles, and all three input slots are
        // used up.
        assertEquals(4, barrel.getItem(FermentationBarrelBlockEntity.OUTPUT_SLOT).getCount());
        assertTrue(barrel.getItem(FermentationBarrelBlockEntity.OUTPUT_SLOT).is(ModItems.PICKLES));
        for (int slot = 0; slot < 3; slot++) {
            assertTrue(barrel.getItem(slot).isEmpty());
        }
    }

    @Test
    void theLongestFermentationShowsItsProgressOnTheClientMenu() {
        TestGame.config("fermentation_time_multiplier=20");
        BlockPos pos = new BlockPos(3, 65, 0);
        FermentationBarrelBlockEntity barrel = TestGame.place(pos, ModBlocks.FERMENTATION_BARREL);
        Station.open(pos);
        Station.put(0, new ItemStack(ModItems.GRAPES, 3));
        Station.put(1, new ItemStack(Items.SUGAR));
        for (int i = 0; i < 120_000; i++) { // half of the wine's 12000 * 20 ticks
            // The barrel's server tick is called directly, so 120000 steps run without ticking the
            // rest of the world.
            FermentationBarrelBlockEntity.serverTick(level, pos, level.getBlockState(pos), barrel);
        }
        // One full game tick syncs the menu data to the client. It also adds at most one more
        // step: 120001 of 240000 is about 0.500004, within the 0.001 tolerance.
        TestGame.tick(1);
        // The client player's menu is read, so the assertion covers the progress after it has been
        // synced.
        FermentationBarrelMenu client = (FermentationBarrelMenu) Minecraft.getInstance().player.containerMenu;
        assertTrue(client.hasRecipe());
        assertEquals(0.5F, client.getFermentProgress(), 0.001F);
    }

    @Test
    void theFridgeHas27SlotsAndChillsAChillableItemIntoItsChilledForm() {
        TestGame.config("fridge_chill_time_multiplier=0.05");
        BlockPos pos = new BlockPos(6, 65, 0);
        FridgeBlockEntity fridge = TestGame.place(pos, ModBlocks.FRIDGE);
        ChestMenu menu = assertInstanceOf(ChestMenu.class, Station.open(pos));
        // The 27 fridge slots are followed by all Inventory.INVENTORY_SIZE player slots.
        assertEquals(27 + Inventory.INVENTORY_SIZE, menu.slots.size());
        assertInstanceOf(ContainerScreen.class, Minecraft.getInstance().gui.screen());
        // All three ice cream bases fit into the last slot, so nothing stays carried.
        assertTrue(Station.put(26, new ItemStack(ModItems.VANILLA_ICE_CREAM_BASE, 3)).isEmpty());
        // An apple has no chilled form and must be left as it is.
        Station.put(0, new ItemStack(Items.APPLE));
        TestGame.tick(60);
        // The whole stack chills together and keeps its count of 3.
        assertEquals(3, fridge.getItem(26).getCount());
        assertTrue(fridge.getItem(26).is(ModItems.VANILLA_ICE_CREAM));
        assertTrue(fridge.getItem(0).is(Items.APPLE));
    }

    @Test
    void theFridgePlaysItsSoundsAndKeepsItsItemsAndChillProgressThroughASave() {
        TestGame.config("fridge_chill_time_multiplier=0.05");
        BlockPos pos = new BlockPos(9, 65, 0);
        FridgeBlockEntity fridge = TestGame.place(pos, ModBlocks.FRIDGE);
        // Earlier sounds are cleared so only the opening and closing of this fridge are compared.
        level.getPlayedSounds().clear();
        Station.open(pos);
        Station.put(4, new ItemStack(ModItems.TIRAMISU_BASE));
        player.closeContainer();
        assertEquals(List.of(SoundEvents.IRON_DOOR_OPEN, SoundEvents.IRON_DOOR_CLOSE),
                level.getPlayedSounds().stream().map(Level.PlayedSound::sound).toList());
        TestGame.tick(50); // of the tiramisu's 90

        // The saved tag holds the items and the 50 ticks of chill progress.
        CompoundTag saved = fridge.saveWithoutMetadata(level.registryAccess());
        BlockPos copyPos = pos.offset(2, 0, 0);
        FridgeBlockEntity copy = TestGame.place(copyPos, ModBlocks.FRIDGE);
        copy.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, level.registryAccess(), saved));
        // The original is removed so only the copy keeps ticking.
        level.removeBlock(pos, false);
        // The copy is now at 89 of 90 ticks, so the base is still unchilled.
        TestGame.tick(39);
        assertTrue(copy.getItem(4).is(ModItems.TIRAMISU_BASE));
        // Tick 90 finishes the chill. A restarted timer would still need 40 more ticks here, so
        // this proves the saved progress was loaded.
        TestGame.tick(1);
        assertTrue(copy.getItem(4).is(ModItems.TIRAMISU));
    }
}
