/*
 * Opens each storage block's screen and checks, from the draws it records, that every container
 * and player slot item sits exactly on a slot fill the screen paints. It then checks that the
 * placed food renderer draws one item and turns it a quarter when the facing goes from north to
 * east. Both tests read the client, so a tick runs after each change before anything is drawn.
 */
package com.melrodex.expandedfoodsystem.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.blockentity.PlacedFoodBlockEntity;
import com.melrodex.expandedfoodsystem.client.screen.DryingRackScreen;
import com.melrodex.expandedfoodsystem.client.screen.HerbPlanterScreen;
import com.melrodex.expandedfoodsystem.client.screen.JuteBagScreen;
import com.melrodex.expandedfoodsystem.client.screen.KitchenShelfScreen;
import com.melrodex.expandedfoodsystem.client.screen.SpiceRackScreen;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiGraphicsExtractor.Draw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StorageScreensTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /** Each screen opens on its menu and draws every slot's item on a slot it paints. */
    @Test
    void theScreensOpenOnTheirMenusWithTheirSlotsWhereTheyPaintThem() {
        // Map.of gives no fixed iteration order, so which block gets which z may vary; each still
        // gets its own position.
        Map<Block, Class<? extends Screen>> screens = Map.of(
                ModBlocks.JUTE_BAG, JuteBagScreen.class,
                ModBlocks.OAK_KITCHEN_SHELF, KitchenShelfScreen.class,
                ModBlocks.SPICE_RACK, SpiceRackScreen.class,
                ModBlocks.HERB_PLANTER, HerbPlanterScreen.class,
                ModBlocks.DRYING_RACK, DryingRackScreen.class);
        Inventory inventory = TestGame.player.getInventory();
        // z is raised by 2 before each use, giving -4, -2, 0, 2 and 4.
        int z = -6;
        for (Map.Entry<Block, Class<? extends Screen>> entry : screens.entrySet()) {
            BlockPos pos = new BlockPos(2, 0, z += 2);
            Container container = TestGame.place(pos, entry.getKey());
            for (int slot = 0; slot < container.getContainerSize(); slot++) {
                // Fills every slot (basil for the herb planter, herbs for the rest), so each slot
                // has an item to draw.
                container.setItem(slot, new ItemStack(entry.getKey() == ModBlocks.HERB_PLANTER ? ModItems.BASIL : ModItems.HERBS));
            }
            TestGame.use(ItemStack.EMPTY, pos);
            // Fills every player slot too, so the player's slots are drawn as well.
            for (int i = 0; i < Inventory.INVENTORY_SIZE; i++) {
                inventory.setItem(i, new ItemStack(Items.BREAD));
            }
            // One tick lets the client open the screen.
            TestGame.tick(1);
            Screen screen = Minecraft.getInstance().gui.screen();
            assertEquals(entry.getValue(), screen.getClass());

            GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
            screen.extractRenderStateWithTooltipAndSubtitles(graphics, 0, 0, 0);
            List<Draw> items = graphics.draws().stream().filter(d -> d.kind().equals("item")).toList();
            // One item draw per slot: a container of n slots gives n + INVENTORY_SIZE.
            assertEquals(container.getContainerSize() + Inventory.INVENTORY_SIZE, items.size(), screen + " items");
            for (Draw item : items) {
                // Looks for a fill with exactly the item's rectangle.
                assertTrue(graphics.draws().stream().anyMatch(d -> d.kind().equals("fill") && d.x0() == item.x0()
                        && d.y0() == item.y0() && d.x1() == item.x1() && d.y1() == item.y1()),
                        screen + " paints no slot under the item at " + item.x0() + "," + item.y0());
            }
            // Closes the menu and removes the block so the next screen starts fresh.
            TestGame.player.closeContainer();
            TestGame.level.removeBlock(pos, false);
        }
        inventory.clearContent();
    }

    @Test
    void thePlacedFoodsRendererDrawsItsItemTurnedByFacing() {
        BlockPos pos = new BlockPos(8, 1, 0);
        TestGame.place(pos.below(), Blocks.STONE);
        PlacedFoodBlockEntity food = TestGame.place(pos, ModBlocks.PLACED_FOOD);
        // A stack of 4 is stored, but the renderer is expected to draw a single item.
        food.setFood(new ItemStack(ModItems.TOMATO_SOUP, 4));
        TestGame.tick(1);
        SubmitNodeCollector.Node north = TestGame.render(pos).get(0);
        assertTrue(north.stack().is(ModItems.TOMATO_SOUP) && north.stack().getCount() == 1);

        // The facing is set directly on the state, and the tick after it syncs the change to the
        // client.
        TestGame.level.setBlockAndUpdate(pos, TestGame.level.getBlockState(pos).setValue(PlacedFoodBlock.FACING, Direction.EAST));
        TestGame.tick(1);
        SubmitNodeCollector.Node east = TestGame.render(pos).get(0);
        double[] northUp = up(north);
        double[] eastUp = up(east);
        // The rounded x parts of the two up vectors must differ, and their horizontal dot product
        // must be 0, so the vectors are perpendicular; for example (0,0,1) and (1,0,0) give 0.
        assertNotEquals(Math.round(northUp[0]), Math.round(eastUp[0]));
        assertEquals(0.0, northUp[0] * eastUp[0] + northUp[2] * eastUp[2], 1e-6, "turned a quarter");
    }

    /** Where the drawn item's top edge points. */
    private static double[] up(SubmitNodeCollector.Node node) {
        // Maps the local origin and the local point one unit up through the pose; their difference
        // is where local up points in the world.
        double[] origin = node.pose().transform(0, 0, 0);
        double[] top = node.pose().transform(0, 1, 0);
        return new double[] {top[0] - origin[0], top[1] - origin[1], top[2] - origin[2]};
    }
}
