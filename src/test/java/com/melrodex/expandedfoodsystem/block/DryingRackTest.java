/*
 * Places a drying rack, fills it through its menu and ticks the game to check drying progress, the
 * output slot, the DISPLAY value the block shows and its rendered model. It then checks that a
 * meat listed only for Wild Creatures is refused. Items go in through StorageTest.quickMove, so
 * the rack's menu must be open before each shift-click, and it is closed at the end of each test.
 */
package com.melrodex.expandedfoodsystem.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.blockentity.DryingRackBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.DryingRackMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The drying rack without Wild Creatures. */
class DryingRackTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void aDryableItemDriesIntoTheOutputAndTheRackShowsIt() {
        BlockPos pos = new BlockPos(2, 1, 0);
        TestGame.place(pos.below(), Blocks.STONE);
        // A yaw of 90 makes the player face west, and the rack placed next is expected to face
        // WEST.
        TestGame.player.setYRot(90.0F);
        // The block item is used on the stone's top, so the rack lands at pos.
        TestGame.use(new ItemStack(ModBlocks.SPRUCE_DRYING_RACK), pos.below());
        assertEquals(Direction.WEST, TestGame.level.getBlockState(pos).getValue(DryingRackBlock.FACING));
        DryingRackBlockEntity rack = (DryingRackBlockEntity) TestGame.level.getBlockEntity(pos);

        TestGame.use(ItemStack.EMPTY, pos);
        DryingRackMenu menu = assertInstanceOf(DryingRackMenu.class, TestGame.player.containerMenu);
        TestGame.player.getInventory().add(new ItemStack(ModItems.COD_FILLET, 2));
        StorageTest.quickMove(ModItems.COD_FILLET);
        // The DISPLAY value changes as soon as fillets go in, before any drying tick.
        assertEquals(4, TestGame.level.getBlockState(pos).getValue(DryingRackBlock.DISPLAY));
        // Halfway through the first fillet: 600 of 1200 ticks.
        TestGame.tick(600);
        assertEquals(600, menu.getDryTime());
        assertEquals(1200, menu.getTotalDryTime());
        // At 1200 ticks the first fillet is done: one dried fish out and one fillet left, so
        // fillets dry one at a time rather than as a stack.
        TestGame.tick(600);
        assertTrue(rack.getItem(DryingRackBlockEntity.OUTPUT_SLOT).is(ModItems.DRIED_FISH));
        assertEquals(1, rack.getItem(DryingRackBlockEntity.INPUT_SLOT).getCount());
        // The second fillet takes another full 1200 ticks.
        TestGame.tick(1200);
        assertTrue(rack.getItem(DryingRackBlockEntity.INPUT_SLOT).isEmpty());
        assertEquals(2, rack.getItem(DryingRackBlockEntity.OUTPUT_SLOT).getCount());
        assertEquals(4, TestGame.level.getBlockState(pos).getValue(DryingRackBlock.DISPLAY), "the dried fish hang on");

        // The first render node gives the model and texture; the texture path carries the rack's
        // wood, here spruce.
        var model = TestGame.render(pos).get(0);
        assertEquals("expandedfoodsystem:block/drying_rack_fish", model.model().toString());
        assertEquals("expandedfoodsystem:textures/block/drying_rack_geo_spruce.png", model.texture().toString());
        // With the output emptied, DISPLAY returns to 0.
        rack.removeItem(DryingRackBlockEntity.OUTPUT_SLOT, 2);
        assertEquals(0, TestGame.level.getBlockState(pos).getValue(DryingRackBlock.DISPLAY));
        // Closes the menu so the next test's use opens a fresh one.
        TestGame.player.closeContainer();
    }

    @Test
    void aWildCreaturesMeatIsRefusedWhileThatModIsAbsent() {
        BlockPos pos = new BlockPos(2, 0, 4);
        DryingRackBlockEntity rack = TestGame.place(pos, ModBlocks.DRYING_RACK);
        TestGame.use(ItemStack.EMPTY, pos);
        TestGame.player.getInventory().add(new ItemStack(ModItems.FRIED_WILD_MEAT));
        StorageTest.quickMove(ModItems.FRIED_WILD_MEAT);
        // The shift-click must have moved nothing into the rack.
        assertTrue(rack.isEmpty());
        // The dryable list depends on its boolean argument: with false the meat is absent and with
        // true it is present, matching the refusal above.
        assertFalse(DryingRackBlockEntity.getDryableInputs(false).contains(ModItems.FRIED_WILD_MEAT));
        assertTrue(DryingRackBlockEntity.getDryableInputs(true).contains(ModItems.FRIED_WILD_MEAT));
        TestGame.player.closeContainer();
        // Clears the meat left in the inventory so no other test finds it.
        TestGame.player.getInventory().clearContent();
    }
}
