/*
 * Checks that the herb planter copies its input herb into the output on a configured grow time
 * without using up the input, shows the herb and growth stage in its block state, and reports
 * growing or waiting on its screen. It also checks that non-plants are refused, and that removing
 * the block drops its contents and closes the menu. The grow time is set to 20 ticks once for the
 * class, and the tick counts below are fractions or multiples of it.
 */
package com.melrodex.expandedfoodsystem.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.blockentity.HerbPlanterBlockEntity;
import com.melrodex.expandedfoodsystem.client.screen.HerbPlanterScreen;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.HerbPlanterMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HerbPlanterTest {
    @BeforeAll
    static void start() {
        TestGame.start();
        // 20 ticks per copy: 10 ticks is half a cycle and 20 ticks is one copy.
        TestGame.config("herb_planter_grow_time_ticks=20");
    }

    @Test
    void aHerbPutInGrowsCopiesIntoTheOutputAndTheBlockShowsPlantAndStage() {
        BlockPos pos = new BlockPos(2, 0, 0);
        HerbPlanterBlockEntity planter = TestGame.place(pos, ModBlocks.HERB_PLANTER);
        TestGame.use(ItemStack.EMPTY, pos);
        assertInstanceOf(HerbPlanterMenu.class, TestGame.player.containerMenu);
        TestGame.player.getInventory().add(new ItemStack(ModItems.BASIL, 2));
        StorageTest.quickMove(ModItems.BASIL);
        assertEquals(2, planter.getItem(HerbPlanterBlockEntity.INPUT_SLOT).getCount());

        // Half of the 20-tick cycle, where GROWTH_STAGE 2 is expected.
        TestGame.tick(10);
        BlockState state = TestGame.level.getBlockState(pos);
        assertEquals(HerbPlanterBlock.PlantVisual.BASIL, state.getValue(HerbPlanterBlock.PLANT_VISUAL));
        assertEquals(2, state.getValue(HerbPlanterBlock.GROWTH_STAGE));
        GuiGraphicsExtractor graphics = draw();
        assertTrue(graphics.texts().contains("gui.expandedfoodsystem.herb_planter.growing"), graphics.texts().toString());
        // A draw in the grow bar's colour must be present once progress is under way.
        assertTrue(graphics.draws().stream().anyMatch(d -> d.color() == 0xFF6FA66A), "the grow bar has grown");
        TestGame.tick(10);
        // After one full cycle the output holds one basil, and the input still has both.
        assertTrue(planter.getItem(HerbPlanterBlockEntity.OUTPUT_SLOT).is(ModItems.BASIL));
        assertEquals(1, planter.getItem(HerbPlanterBlockEntity.OUTPUT_SLOT).getCount());
        assertEquals(2, planter.getItem(HerbPlanterBlockEntity.INPUT_SLOT).getCount());
        // Another 20 ticks adds a second copy to the output stack.
        TestGame.tick(20);
        assertEquals(2, planter.getItem(HerbPlanterBlockEntity.OUTPUT_SLOT).getCount());
    }

    @Test
    void onlyPlantsGoInAndAnotherHerbInTheOutputStopsTheGrowthAsTheScreenShows() {
        BlockPos pos = new BlockPos(2, 0, 3);
        HerbPlanterBlockEntity planter = TestGame.place(pos, ModBlocks.HERB_PLANTER);
        TestGame.use(ItemStack.EMPTY, pos);
        TestGame.player.getInventory().add(new ItemStack(Items.BREAD));
        StorageTest.quickMove(Items.BREAD);
        // Bread must not move into any planter slot.
        assertTrue(planter.isEmpty(), "bread is no plant");

        // A different herb in the output means mint copies cannot stack there.
        planter.setItem(HerbPlanterBlockEntity.OUTPUT_SLOT, new ItemStack(ModItems.BASIL));
        TestGame.player.getInventory().add(new ItemStack(ModItems.MINT));
        StorageTest.quickMove(ModItems.MINT);
        // 40 ticks is two full cycles, yet the output keeps its single basil and the stage stays
        // at 1, so growth waits instead of going on.
        TestGame.tick(40);
        assertEquals(1, planter.getItem(HerbPlanterBlockEntity.OUTPUT_SLOT).getCount());
        assertEquals(1, TestGame.level.getBlockState(pos).getValue(HerbPlanterBlock.GROWTH_STAGE));

        GuiGraphicsExtractor graphics = draw();
        assertTrue(graphics.texts().contains("gui.expandedfoodsystem.herb_planter.waiting"), graphics.texts().toString());

        // Even with the drop flag false, the mint input and the basil output must end up as two
        // item entities after a tick, and the open menu must close.
        TestGame.level.removeBlock(pos, false);
        TestGame.tick(1);
        assertEquals(2, TestGame.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1)).size());
        assertFalse(TestGame.player.containerMenu instanceof HerbPlanterMenu);
    }

    private static GuiGraphicsExtractor draw() {
        // The screen opened by the earlier use must still be the planter's, or the cast check
        // fails.
        HerbPlanterScreen screen = assertInstanceOf(HerbPlanterScreen.class, Minecraft.getInstance().gui.screen());
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Records the screen's draws and texts into graphics instead of drawing them, with zero
        // for the other arguments.
        screen.extractRenderStateWithTooltipAndSubtitles(graphics, 0, 0, 0);
        return graphics;
    }
}
