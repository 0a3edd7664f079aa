/*
 * Draws the oven container screen from filled rectangles through a StationScreenPainter built with
 * this screen's palette. The background places a six-slot input grid, a fuel slot with a flame
 * gauge beside it, a progress arrow leading to a large output slot, and the player's inventory.
 * The flame and arrow fill according to the menu's lit and bake progress, and extractLabels picks
 * one status line from the same menu state.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.screen.OvenMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class OvenScreen extends AbstractContainerScreen<OvenMenu> {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 180;
    private static final int PANEL = 0xFFC9A383;
    private static final int PANEL_LIGHT = 0xFFE7CCAE;
    private static final int PANEL_DARK = 0xFF6B4632;
    private static final int PANEL_INSET = 0xFFB88F6E;
    private static final int TEXT_COLOR = 0xFF3A2416;

    /**
     * Arguments follow the painter's constructor order: outer shadow, outer, highlight, panel
     * dark, slot background, slot shade.
     */
    private final StationScreenPainter painter = new StationScreenPainter(
            0xFF1A_100C,
            0xFF3A_2620,
            0xFFF0_D9C2,
            PANEL_DARK,
            0xFFEAD7BF,
            0xFF9A_7A60
    );

    public OvenScreen(final OvenMenu menu, final Inventory playerInventory, final Component title) {
        super(menu, playerInventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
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
        graphics.fill(x + 3, y + 3, x + this.imageWidth - 3, y + 18, PANEL_LIGHT);
        graphics.fill(x + 3, y + 18, x + this.imageWidth - 3, y + 19, PANEL_DARK);

        this.painter.insetPanel(graphics, x + 18, y + 21, 144, 66, PANEL_INSET);
        this.painter.slotGrid(graphics, x + 26, y + 22, 3, 2);

        this.painter.slot(graphics, x + 44, y + 66);
        // When the oven is not lit, progress is forced to 0, so only the empty flame outline is
        // drawn.
        this.painter.flame(
                graphics,
                x + 26,
                y + 67,
                this.menu.isLit() ? this.menu.getLitProgress() : 0.0F,
                0xFF8A_6A52,
                0xFFE0_662A,
                0xFFFF_D04A
        );

        this.painter.arrow(graphics, x + 90, y + 40, this.menu.getBakeProgress(), 0xFF8A_6A52, 0xFFFF_B347);
        // The large slot's frame reaches 5 pixels past the slot, from x + 123 to x + 149, to the
        // right of the arrow that ends at x + 114.
        this.painter.largeSlot(graphics, x + 128, y + 40);

        this.painter.slotGrid(graphics, x + 8, y + 98, 9, 3);
        this.painter.slotGrid(graphics, x + 8, y + 156, 9, 1);
    }

    protected void extractLabels(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT_COLOR, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_COLOR, false);

        final Component status;
        final int color;
        // Checks run in order, so a missing recipe is reported even when the oven is unlit, and
        // baking shows only when there is a recipe and the oven is lit.
        if (!this.menu.hasRecipe()) {
            status = Component.translatable("gui.expandedfoodsystem.oven.no_recipe");
            color = 0xFF8C_4C3B;
        } else if (!this.menu.isLit()) {
            status = Component.translatable("gui.expandedfoodsystem.oven.needs_fuel");
            color = 0xFFA1_3428;
        } else {
            // Progress is passed as a whole percent, so 0.456 rounds to 46.
            status = Component.translatable(
                    "gui.expandedfoodsystem.oven.baking",
                    Math.round(this.menu.getBakeProgress() * 100.0F)
            );
            color = 0xFF7A_4F2A;
        }

        // Centers the text in the 98-pixel span starting at 64; a 50-pixel status starts at 64 +
        // 24 = 88.
        final int statusX = 64 + (98 - this.font.width(status)) / 2;
        graphics.text(this.font, status, statusX, 74, color, false);
    }
}
