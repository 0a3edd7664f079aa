/*
 * Paints the fermentation barrel screen from flat fills with StationScreenPainter, using no
 * texture. The 176x180 frame has a light header band, an inset work area with a 2x2 input grid, a
 * progress arrow and a large output slot, then the player's three inventory rows and the hotbar.
 * The label pass reads the menu's recipe flag and progress to write a status line under the work
 * area.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.screen.FermentationBarrelMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class FermentationBarrelScreen extends AbstractContainerScreen<FermentationBarrelMenu> {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 180;
    /**
     * ARGB colours with full alpha for the frame and the text.
     */
    private static final int PANEL = 0xFFB89A72;
    private static final int PANEL_LIGHT = 0xFFDCC6A3;
    private static final int PANEL_DARK = 0xFF5E4327;
    private static final int PANEL_INSET = 0xFFA3845C;
    private static final int TEXT_COLOR = 0xFF36240F;

    private final StationScreenPainter painter = new StationScreenPainter(
            0xFF17_0F07,
            0xFF38_2614,
            0xFFEE_DCC0,
            PANEL_DARK,
            0xFFE9D8BC,
            0xFF93_7756
    );

    public FermentationBarrelScreen(final FermentationBarrelMenu menu, final Inventory playerInventory, final Component title) {
        super(menu, playerInventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        // Label positions are measured from the top-left corner of the GUI.
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = 88;
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float deltaTicks) {
        super.extractBackground(graphics, mouseX, mouseY, deltaTicks);

        final int x = this.leftPos;
        final int y = this.topPos;

        this.painter.raisedPanel(graphics, x, y, this.imageWidth, this.imageHeight, PANEL);
        // Header band from y 3 to 18, with a one-pixel dark rule under it.
        graphics.fill(x + 3, y + 3, x + this.imageWidth - 3, y + 18, PANEL_LIGHT);
        graphics.fill(x + 3, y + 18, x + this.imageWidth - 3, y + 19, PANEL_DARK);

        this.painter.insetPanel(graphics, x + 18, y + 21, 144, 66, PANEL_INSET);
        this.painter.slotGrid(graphics, x + 35, y + 27, 2, 2);
        // Progress is a fraction of 0 to 1; the label pass turns the same value into a percent.
        this.painter.arrow(graphics, x + 77, y + 36, this.menu.getFermentProgress(), 0xFF8A_6D4C, 0xFF9C_C24A);
        this.painter.largeSlot(graphics, x + 120, y + 36);

        // Player inventory at y 98 and hotbar at y 156, below the inventory label at y 88.
        this.painter.slotGrid(graphics, x + 8, y + 98, 9, 3);
        this.painter.slotGrid(graphics, x + 8, y + 156, 9, 1);
    }

    /**
     * Unlike the background, these coordinates have no leftPos or topPos added, so they are
     * relative to the GUI.
     */
    protected void extractLabels(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT_COLOR, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_COLOR, false);

        final Component status;
        final int color;
        // Without a recipe the line shows a reddish warning. Otherwise it shows the rounded
        // percent: progress 0.425 gives Math.round(42.5) = 43.
        if (!this.menu.hasRecipe()) {
            status = Component.translatable("gui.expandedfoodsystem.fermentation_barrel.no_recipe");
            color = 0xFF8C_4C3B;
        } else {
            status = Component.translatable(
                    "gui.expandedfoodsystem.fermentation_barrel.fermenting",
                    Math.round(this.menu.getFermentProgress() * 100.0F)
            );
            color = 0xFF5E_6B2A;
        }

        // Centres the text in a 98-pixel span starting at x 64. A text 40 wide starts at 64 + (98
        // - 40) / 2 = 93.
        final int statusX = 64 + (98 - this.font.width(status)) / 2;
        graphics.text(this.font, status, statusX, 74, color, false);
    }
}
