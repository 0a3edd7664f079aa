/*
 * Checks the counter, shelf, spice rack and jute bag as containers: what is shift-clicked in
 * survives a save and load, a bag holding items is refused, breaking a block drops one item
 * carrying its contents that restores them when placed, and the shelf and rack switch FILLED and
 * their model with their contents. quickMove and filled are package-level helpers that other block
 * tests use to feed open menus and to build a bag with items in it.
 */
package com.melrodex.expandedfoodsystem.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.util.ProblemReporter;
import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StorageTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /** Shift-clicks the player's stack of {@code item} in the open menu. */
    static void quickMove(Item item) {
        // Clicks the first match only, then returns; fails the test if the player has no such
        // stack in the menu.
        for (Slot slot : TestGame.player.containerMenu.slots) {
            // Only player inventory slots count, so a matching stack already in the block's own
            // slots is never clicked back out.
            if (slot.container instanceof Inventory && slot.getItem().is(item)) {
                // Button 0 with QUICK_MOVE is a shift-click.
                TestGame.player.containerMenu.clicked(slot.index, 0, ClickType.QUICK_MOVE, TestGame.player);
                return;
            }
        }
        fail("no " + item + " in the player's slots of the open menu");
    }

    @Test
    void counterShelfSpiceRackAndJuteBagKeepWhatIsPutIn() {
        List<Block> blocks = List.of(ModBlocks.OAK_KITCHEN_COUNTER, ModBlocks.OAK_KITCHEN_SHELF, ModBlocks.SPICE_RACK, ModBlocks.JUTE_BAG);
        for (int i = 0; i < blocks.size(); i++) {
            BlockPos pos = new BlockPos(2, 0, 2 * i);
            BlockEntity storage = TestGame.place(pos, blocks.get(i));
            TestGame.use(ItemStack.EMPTY, pos);
            TestGame.player.getInventory().add(new ItemStack(Items.BREAD, 5));
            quickMove(Items.BREAD);
            // Closes the menu before saving so the save sees the settled contents.
            TestGame.player.closeContainer();

            // Saves the tag with its full metadata and loads it into a fresh block entity made by
            // the block's own factory, giving a save and load round trip.
            CompoundTag saved = storage.saveWithFullMetadata(TestGame.level.registryAccess());
            BlockEntity loaded = ((EntityBlock) blocks.get(i)).newBlockEntity(pos, storage.getBlockState());
            loaded.loadWithComponents(TagValueInput.create(ProblemReporter.DISCARDING, TestGame.level.registryAccess(), saved));
            // The five bread are expected in slot 0.
            ItemStack kept = ((Container) loaded).getItem(0);
            assertTrue(kept.is(Items.BREAD) && kept.getCount() == 5, blocks.get(i) + " kept " + kept);
        }
    }

    @Test
    void aFilledBagIsRefusedInTheBagShelfAndSpiceRack() {
        List<Block> blocks = List.of(ModBlocks.JUTE_BAG, ModBlocks.OAK_KITCHEN_SHELF, ModBlocks.SPICE_RACK);
        for (int i = 0; i < blocks.size(); i++) {
            BlockPos pos = new BlockPos(-2, 0, 2 * i);
            Container storage = TestGame.place(pos, blocks.get(i));
            TestGame.use(ItemStack.EMPTY, pos);
            // The bag item carries one bread in its CONTAINER component.
            TestGame.player.getInventory().add(filled(ModItems.JUTE_BAG));
            quickMove(ModItems.JUTE_BAG);
            assertTrue(storage.isEmpty(), blocks.get(i) + " took a filled bag");
            TestGame.player.closeContainer();
            // Clears the inventory so the bag is not left for the next block.
            TestGame.player.getInventory().clearContent();
        }
    }

    @Test
    void aBrokenBagShelfOrRackDropsOneItemHoldingItsContentsAndPlacingItGivesThemBack() {
        List<Block> blocks = List.of(ModBlocks.JUTE_BAG, ModBlocks.OAK_KITCHEN_SHELF, ModBlocks.SPICE_RACK);
        for (int i = 0; i < blocks.size(); i++) {
            // Placed at y 1 on stone, so the dropped item can later be used on the stone to place
            // it back at pos.
            BlockPos pos = new BlockPos(10, 1, 2 * i);
            TestGame.place(pos.below(), Blocks.STONE);
            Container storage = TestGame.place(pos, blocks.get(i));
            // Slot 3 rather than 0, so the check also shows that the slot index is kept.
            storage.setItem(3, new ItemStack(Items.BREAD, 3));
            new ServerPlayerGameMode(TestGame.player).destroyBlock(pos);

            List<ItemEntity> drops = TestGame.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1));
            // Exactly one drop: the block item holds the contents instead of spilling them.
            assertEquals(1, drops.size(), blocks.get(i) + " drops");
            ItemStack dropped = drops.get(0).getItem();
            // Discarded because the next block's search box overlaps this one.
            drops.get(0).discard();
            assertTrue(dropped.is(blocks.get(i).asItem()));
            // Adds the counts of every stack in the CONTAINER component; a missing component
            // counts as EMPTY, giving 0.
            assertEquals(3, dropped.getOrDefault(DataComponents.CONTAINER, ItemContainerContents.EMPTY)
                    .nonEmptyItemCopyStream().mapToInt(ItemStack::getCount).sum());

            // Using the dropped item on the stone's top places it back at pos.
            TestGame.use(dropped, pos.below());
            Container placed = (Container) TestGame.level.getBlockEntity(pos);
            assertTrue(placed.getItem(3).is(Items.BREAD) && placed.getItem(3).getCount() == 3, blocks.get(i) + " placed back");
        }
    }

    @Test
    void aFilledShelfOrRackShowsItsFilledModel() {
        List<Block> blocks = List.of(ModBlocks.OAK_KITCHEN_SHELF, ModBlocks.SPICE_RACK);
        for (int i = 0; i < blocks.size(); i++) {
            BlockPos pos = new BlockPos(14, 0, 2 * i);
            Container storage = TestGame.place(pos, blocks.get(i));
            // The rack and the shelf each have their own model name and FILLED property.
            boolean rack = blocks.get(i) == ModBlocks.SPICE_RACK;
            String model = rack ? "spice_rack" : "kitchen_shelf";
            BooleanProperty filled = rack ? SpiceRackBlock.FILLED : KitchenShelfBlock.FILLED;
            // One tick so the render reads the current state.
            TestGame.tick(1);
            assertEquals("expandedfoodsystem:block/" + model, TestGame.render(pos).get(0).model().toString());

            storage.setItem(0, new ItemStack(Items.BREAD));
            // setItem updates FILLED in the block state at once, with no tick.
            assertTrue(TestGame.level.getBlockState(pos).getValue(filled));
            TestGame.tick(1);
            assertEquals("expandedfoodsystem:block/" + model + "_filled", TestGame.render(pos).get(0).model().toString());

            // Removing the only item clears FILLED again.
            storage.removeItem(0, 1);
            assertFalse(TestGame.level.getBlockState(pos).getValue(filled));
        }
    }

    static ItemStack filled(Item storageItem) {
        ItemStack stack = new ItemStack(storageItem);
        // One bread is enough for a bag to count as filled.
        stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(List.of(new ItemStack(Items.BREAD))));
        return stack;
    }
}
