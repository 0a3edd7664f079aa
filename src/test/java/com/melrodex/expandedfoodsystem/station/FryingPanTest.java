/*
 * Tests the frying pan, which cooks only while heated by a campfire beneath it. Inputs are clicked
 * into its menu with Station, and the world is ticked. The test then checks the output slot, the
 * remaining input, the menu's heat flag and the HAS_ITEM and COOKING values of the block state.
 * Tick counts follow FryingPanBlockEntity.TOTAL_COOK_TIME.
 */
package com.melrodex.expandedfoodsystem.station;

import static com.melrodex.expandedfoodsystem.TestGame.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.block.FryingPanBlock;
import com.melrodex.expandedfoodsystem.blockentity.FryingPanBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.FryingPanMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class FryingPanTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void aHeatedPanFriesItsInputAndItsBlockStateShowsTheItemAndTheStage() {
        BlockPos pos = new BlockPos(0, 65, 0);
        // The campfire under the pan provides its heat.
        TestGame.place(pos.below(), Blocks.CAMPFIRE);
        FryingPanBlockEntity pan = TestGame.place(pos, ModBlocks.FRYING_PAN);
        FryingPanMenu menu = assertInstanceOf(FryingPanMenu.class, Station.open(pos));
        // Both eggs fit in the input slot, so nothing stays carried.
        assertTrue(Station.put(FryingPanBlockEntity.INPUT_SLOT, new ItemStack(Items.EGG, 2)).isEmpty());
        TestGame.tick(30);
        BlockState state = level.getBlockState(pos);
        assertTrue(state.getValue(FryingPanBlock.HAS_ITEM));
        // After 30 heated ticks, the block state shows cooking stage 2.
        assertEquals(2, state.getValue(FryingPanBlock.COOKING));
        assertTrue(menu.hasHeat());

        // Altogether this is exactly TOTAL_COOK_TIME ticks, enough to fry one egg.
        TestGame.tick(FryingPanBlockEntity.TOTAL_COOK_TIME - 30);
        assertTrue(pan.getItem(FryingPanBlockEntity.OUTPUT_SLOT).is(ModItems.FRIED_EGG));
        // Only one egg is fried per cook, so the second is still waiting in the input.
        assertEquals(1, pan.getItem(FryingPanBlockEntity.INPUT_SLOT).getCount());
        // Once an output is present, the stage reads 3.
        assertEquals(3, level.getBlockState(pos).getValue(FryingPanBlock.COOKING));
        assertFalse(menu.getSlot(FryingPanBlockEntity.OUTPUT_SLOT).mayPlace(new ItemStack(Items.EGG)));
    }

    @Test
    void withoutHeatThePanMakesNoProgress() {
        BlockPos pos = new BlockPos(3, 65, 0);
        // No campfire is placed, so this pan is unheated.
        FryingPanBlockEntity pan = TestGame.place(pos, ModBlocks.FRYING_PAN);
        Station.open(pos);
        Station.put(FryingPanBlockEntity.INPUT_SLOT, new ItemStack(ModItems.BREAD_SLICE));
        // Even TOTAL_COOK_TIME + 5 ticks leave the cook time at 0 without heat.
        TestGame.tick(FryingPanBlockEntity.TOTAL_COOK_TIME + 5);
        assertEquals(0, pan.getCookTime());
        assertTrue(pan.getItem(FryingPanBlockEntity.OUTPUT_SLOT).isEmpty());
        BlockState state = level.getBlockState(pos);
        // HAS_ITEM still shows the bread even though cooking stays at stage 0.
        assertTrue(state.getValue(FryingPanBlock.HAS_ITEM));
        assertEquals(0, state.getValue(FryingPanBlock.COOKING));
    }
}
