/*
 * Opens each station's client screen, records one frame of drawing into a GuiGraphicsExtractor and
 * checks the recorded fills and texts. Text is recorded as translation keys, with arguments in
 * parentheses. Reflection reads the screens' private positions, flags and pages and calls their
 * hit tests. The open helper places a station, optionally on a campfire, and clicks stacks into
 * its first slots. draw, filledWidth and assertStatus then inspect what the current screen
 * produced.
 */
package com.melrodex.expandedfoodsystem.station;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.blockentity.GrillBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.OvenBlockEntity;
import com.melrodex.expandedfoodsystem.client.screen.BlenderScreen;
import com.melrodex.expandedfoodsystem.client.screen.CookingPotScreen;
import com.melrodex.expandedfoodsystem.client.screen.DryingRackScreen;
import com.melrodex.expandedfoodsystem.client.screen.FermentationBarrelScreen;
import com.melrodex.expandedfoodsystem.client.screen.FryingPanScreen;
import com.melrodex.expandedfoodsystem.client.screen.GrillScreen;
import com.melrodex.expandedfoodsystem.client.screen.MortarScreen;
import com.melrodex.expandedfoodsystem.client.screen.OvenScreen;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StationScreensTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /** Places the station (on a campfire if heated), opens it and clicks the stacks into menu slots 0, 1, ...; returns its screen. */
    private static <S extends Screen> S open(Class<S> screenType, BlockPos pos, Block station, boolean heated, ItemStack... stacks) {
        // Only heated stations need the campfire below them.
        if (heated) {
            TestGame.place(pos.below(), Blocks.CAMPFIRE);
        }
        TestGame.place(pos, station);
        Station.open(pos);
        for (int slot = 0; slot < stacks.length; slot++) {
            Station.put(slot, stacks[slot]);
        }
        // The client screen shown after opening must be of the expected type.
        return assertInstanceOf(screenType, Minecraft.getInstance().gui.screen());
    }

    private static GuiGraphicsExtractor draw() {
        // Records every draw of the current screen for one frame, with the mouse at 0, 0.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        Minecraft.getInstance().gui.screen().extractRenderStateWithTooltipAndSubtitles(graphics, 0, 0, 0);
        return graphics;
    }

    /** The width filled with {@code color}: a progress arrow's filled part. */
    private static int filledWidth(GuiGraphicsExtractor graphics, int color) {
        // Only fills of exactly this colour count.
        List<GuiGraphicsExtractor.Draw> fills = graphics.draws().stream().filter(d -> d.kind().equals("fill") && d.color() == color).toList();
        // Measures from the leftmost start to the rightmost end of the matching fills, so several
        // pieces of one arrow add up. For example, fills over 40 to 46 and 46 to 52 give 12. No
        // match gives 0.
        return fills.isEmpty() ? 0 : fills.stream().mapToInt(d -> d.x1()).max().orElseThrow() - fills.stream().mapToInt(d -> d.x0()).min().orElseThrow();
    }

    private static void assertStatus(String expected) {
        List<String> texts = draw().texts();
        // All recorded texts go into the failure message.
        assertTrue(texts.contains(expected), texts.toString());
    }

    @Test
    void everyStationScreenDrawsASlotFrameUnderEachSlotOfItsMenu() throws ReflectiveOperationException {
        // Slot coordinates are relative to the screen's leftPos and topPos, which are read here.
        Field left = AbstractContainerScreen.class.getDeclaredField("leftPos");
        Field top = AbstractContainerScreen.class.getDeclaredField("topPos");
        left.setAccessible(true);
        top.setAccessible(true);
        Block[] stations = {ModBlocks.COOKING_POT, ModBlocks.FRYING_PAN, ModBlocks.GRILL, ModBlocks.OVEN, ModBlocks.BLENDER,
                ModBlocks.MORTAR, ModBlocks.FERMENTATION_BARREL};
        for (int i = 0; i < stations.length; i++) {
            AbstractContainerScreen<?> screen = open(AbstractContainerScreen.class, new BlockPos(3 * i, 65, 6), stations[i], false);
            // Fills at most 26 wide and tall are kept, so large background panels cannot count as
            // a slot frame.
            List<GuiGraphicsExtractor.Draw> fills = draw().draws().stream().filter(d -> d.kind().equals("fill")
                    && d.x1() - d.x0() <= 26 && d.y1() - d.y0() <= 26).toList();
            for (Slot slot : screen.getMenu().slots) {
                int x = left.getInt(screen) + slot.x;
                int y = top.getInt(screen) + slot.y;
                // A frame must cover the slot's whole 16 by 16 item area.
                assertTrue(fills.stream().anyMatch(d -> d.x0() <= x && d.y0() <= y && d.x1() >= x + 16 && d.y1() >= y + 16),
                        screen.getClass().getSimpleName() + " slot " + slot.index + " at " + slot.x + "," + slot.y);
            }
        }
    }

    @Test
    void theHeatedStationsScreensShowTheirProgress() {
        // Berries go in slot 0 and ground mint in slot 12, the thirteenth stack; the empty stacks
        // between them leave slots 1 to 11 untouched.
        open(CookingPotScreen.class, new BlockPos(0, 65, 0), ModBlocks.COOKING_POT, true, new ItemStack(Items.SWEET_BERRIES),
                ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY,
                ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(ModItems.GROUND_MINT));
        TestGame.tick(2);
        // The pot has no water yet, so no recipe is shown.
        assertStatus("gui.expandedfoodsystem.cooking_pot.status_no_recipe");
        TestGame.use(new ItemStack(Items.WATER_BUCKET), new BlockPos(0, 65, 0));
        // The menu is opened again after the bucket use.
        Station.open(new BlockPos(0, 65, 0));
        TestGame.tick(61);
        assertTrue(draw().texts().stream().anyMatch(t -> t.startsWith("gui.expandedfoodsystem.cooking_pot.status_cooking_quality(")
                && t.endsWith(", 50)")), draw().texts().toString());

        open(FryingPanScreen.class, new BlockPos(3, 65, 0), ModBlocks.FRYING_PAN, true, new ItemStack(Items.POTATO));
        TestGame.tick(40);
        // The argument is 50 after 40 heated ticks of the potato.
        assertStatus("gui.expandedfoodsystem.frying_pan.status_cooking(50)");

        open(OvenScreen.class, new BlockPos(6, 65, 0), ModBlocks.OVEN, false,
                new ItemStack(ModItems.DOUGH), new ItemStack(Items.COCOA_BEANS), new ItemStack(Items.SUGAR));
        TestGame.tick(1);
        // Without coal, the oven shows its needs-fuel status even though the recipe is complete.
        assertStatus("gui.expandedfoodsystem.oven.needs_fuel");
        Station.put(OvenBlockEntity.FUEL_SLOT, new ItemStack(Items.COAL));
        TestGame.tick(100);
        // 100 ticks is half of the cookie bake, as FuelStationsTest shows, and the status argument
        // reads 50.
        assertStatus("gui.expandedfoodsystem.oven.baking(50)");

        open(GrillScreen.class, new BlockPos(9, 65, 0), ModBlocks.GRILL, false, new ItemStack(Items.BEEF));
        Station.put(GrillBlockEntity.FUEL_SLOT, new ItemStack(Items.COAL));
        TestGame.tick(100);
        GuiGraphicsExtractor graphics = draw();
        assertEquals(12, filledWidth(graphics, 0xFFFF8A3D)); // half of lane 0's 24-wide arrow
        assertTrue(filledWidth(graphics, 0xFFFFD04A) > 0); // the fuel flame burns
    }

    @Test
    void theOtherStationsScreensShowTheirProgress() {
        open(BlenderScreen.class, new BlockPos(0, 65, 3), ModBlocks.BLENDER, false, new ItemStack(Items.APPLE, 2),
                ItemStack.EMPTY, ItemStack.EMPTY, ItemStack.EMPTY, new ItemStack(Items.GLASS_BOTTLE));
        TestGame.tick(50);
        // The blender's arrow is half filled, 12 pixels wide, after 50 ticks.
        assertEquals(12, filledWidth(draw(), 0xFF5FC4E0));

        open(MortarScreen.class, new BlockPos(3, 65, 3), ModBlocks.MORTAR, false);
        // Before any input, the mortar shows its waiting status.
        assertStatus("gui.expandedfoodsystem.mortar.waiting");
        Station.put(0, new ItemStack(ModItems.BASIL));
        TestGame.tick(50);
        assertStatus("gui.expandedfoodsystem.mortar.grinding");
        assertEquals(11, filledWidth(draw(), 0xFFA56A3A)); // half of the 22-wide bar

        // The multiplier is set before the barrel is placed, and the tea is expected to reach 50
        // after 300 ticks.
        TestGame.config("fermentation_time_multiplier=0.1");
        open(FermentationBarrelScreen.class, new BlockPos(6, 65, 3), ModBlocks.FERMENTATION_BARREL, false,
                new ItemStack(ModItems.TEA_LEAVES, 2));
        TestGame.tick(300);
        assertStatus("gui.expandedfoodsystem.fermentation_barrel.fermenting(50)");
    }

    @Test
    void aLeftClickOpensTheRecipeBooksAndTurnsTheirPages() throws ReflectiveOperationException {
        CookingPotScreen pot = open(CookingPotScreen.class, new BlockPos(0, 65, 9), ModBlocks.COOKING_POT, false);
        leftClickWhere(pot, "isMouseOverBookButton");
        assertTrue((boolean) get(pot, "recipeBookOpen"));
        // the book's third filter tab
        pot.mouseClicked(new MouseButtonEvent((int) call(pot, "getBookPanelX") + 89, (int) call(pot, "getBookPanelY") + 25, 0), false);
        // The selected filter's name must be RICE after the click.
        assertEquals("RICE", get(pot, "selectedFilter").toString());

        for (Screen screen : List.of(open(FryingPanScreen.class, new BlockPos(3, 65, 9), ModBlocks.FRYING_PAN, false),
                open(DryingRackScreen.class, new BlockPos(6, 65, 9), ModBlocks.DRYING_RACK, false))) {
            leftClickWhere(screen, "isMouseOverBookButton");
            leftClickWhere(screen, "isMouseOverNextPageButton");
            // The next-page button moves from page 0 to page 1.
            assertEquals(1, get(screen, "recipeBookPage"));
            leftClickWhere(screen, "isMouseOverBookButton");
            // Clicking the book button again closes the book.
            assertFalse((boolean) get(screen, "recipeBookOpen"));
        }
    }

    /** Left-clicks the first point of the screen where its private {@code test(x, y)} holds. */
    private static void leftClickWhere(Screen screen, String test) throws ReflectiveOperationException {
        // The screen's own class must declare the test with (double, double) parameters, since
        // getDeclaredMethod does not search superclasses.
        Method over = screen.getClass().getDeclaredMethod(test, double.class, double.class);
        over.setAccessible(true);
        // Scans row by row from the top-left corner, so the click lands on the first matching
        // pixel.
        for (int y = 0; y < screen.height; y++) {
            for (int x = 0; x < screen.width; x++) {
                if ((boolean) over.invoke(screen, (double) x, (double) y)) {
                    screen.mouseClicked(new MouseButtonEvent(x, y, 0), false);
                    return;
                }
            }
        }
        // Fails when no pixel of the screen passes the test.
        throw new AssertionError("nowhere " + test);
    }

    private static Object get(Screen screen, String name) throws ReflectiveOperationException {
        // Only fields declared on the screen's own class are found, not inherited ones.
        Field field = screen.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(screen);
    }

    private static Object call(Screen screen, String name) throws ReflectiveOperationException {
        // Calls a no-argument method declared on the screen's own class.
        Method method = screen.getClass().getDeclaredMethod(name);
        method.setAccessible(true);
        return method.invoke(screen);
    }
}
