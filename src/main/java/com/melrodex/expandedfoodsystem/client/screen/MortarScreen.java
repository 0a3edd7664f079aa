/*
 * Draws the mortar container screen from filled rectangles, with no texture. extractBackground
 * lays down a raised frame, a header band, and an inset work area holding two slots with a
 * progress bar between them, then the player's inventory grids. extractLabels writes the titles
 * plus a status line chosen by the menu's canProcess flag. The private helpers paint in layers, so
 * each later fill covers part of an earlier one and their order fixes the result.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.screen.MortarMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class MortarScreen extends AbstractContainerScreen<MortarMenu> {
    /**
     * Panel size in pixels; leftPos and topPos place its corner, and every background offset and
     * label position below is measured from that corner.
     */
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 184;
    private static final int OUTER = 0xFF34302B;
    private static final int OUTER_SHADOW = 0xFF1B1815;
    private static final int OUTER_HIGHLIGHT = 0xFFE9E0D0;
    private static final int PANEL = 0xFFC5B79F;
    private static final int PANEL_LIGHT = 0xFFE8DEC9;
    private static final int PANEL_DARK = 0xFF665A4B;
    private static final int PANEL_INSET = 0xFFB4A68F;
    private static final int SLOT_BACKGROUND = 0xFFE5D9C0;
    private static final int TEXT_COLOR = 0xFF332D25;
    private static final int PROGRESS_EMPTY = 0xFF756855;
    private static final int PROGRESS_FULL = 0xFFA56A3A;

    public MortarScreen(final MortarMenu menu, final Inventory playerInventory, final Component title) {
        super(menu, playerInventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        // The label at 92 sits just above the three-row inventory grid drawn at y + 102.
        this.inventoryLabelY = 92;
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float deltaTicks) {
        // The base background is drawn first so the panel fills below paint over it.
        super.extractBackground(graphics, mouseX, mouseY, deltaTicks);

        final int x = this.leftPos;
        final int y = this.topPos;

        this.drawRaisedPanel(graphics, x, y, this.imageWidth, this.imageHeight, PANEL);
        // The header band runs from y + 3 to y + 20, with a one-pixel dark rule beneath it; the
        // 3-pixel inset keeps the raised frame's edges visible.
        graphics.fill(x + 3, y + 3, x + this.imageWidth - 3, y + 20, PANEL_LIGHT);
        graphics.fill(x + 3, y + 20, x + this.imageWidth - 3, y + 21, PANEL_DARK);

        this.drawInsetPanel(graphics, x + 38, y + 25, 100, 50, PANEL_INSET);

        this.drawSlot(graphics, x + 56, y + 37);
        this.drawSlot(graphics, x + 104, y + 37);
        // The bar spans x + 76 to x + 100, in the gap between the first slot's border (ending at x
        // + 73) and the second slot's border (starting at x + 103).
        this.drawProgressBar(graphics, x + 76, y + 42);

        // Rows step by 18, so three rows end at y + 156 and the hotbar row starts 4 pixels lower
        // at y + 160.
        this.drawSlotGrid(graphics, x + 8, y + 102, 9, 3);
        this.drawSlotGrid(graphics, x + 8, y + 160, 9, 1);
    }

    protected void extractLabels(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT_COLOR, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_COLOR, false);

        final Component status = this.menu.canProcess()
                ? Component.translatable("gui.expandedfoodsystem.mortar.grinding")
                : Component.translatable("gui.expandedfoodsystem.mortar.waiting");
        final int statusPanelX = 38;
        final int statusPanelWidth = 100;
        // Label coordinates are relative to the panel corner, so 38 and 100 match the inset panel
        // drawn at x + 38 with width 100. A 60-pixel status starts at 38 + (100 - 60) / 2 = 58;
        // integer division drops an odd pixel.
        final int statusX = statusPanelX + (statusPanelWidth - this.font.width(status)) / 2;
        graphics.text(this.font, status, statusX, 76, this.menu.canProcess() ? 0xFF7A_4F2A : 0xFFA1_3428, false);
    }

    private void drawProgressBar(final GuiGraphicsExtractor graphics, final int x, final int y) {
        final int width = 24;
        graphics.fill(x, y, x + width, y + 8, PROGRESS_EMPTY);

        // The inner track is 22 pixels inside a 1-pixel border. With process time 50 of 200 the
        // fill is 50 * 22 / 200 = 5 pixels, and Math.min caps it at 22 if the time passes the
        // total.
        final int progress = Math.min(width - 2, this.menu.getProcessTime() * (width - 2) / this.menu.getTotalProcessTime());
        if (progress > 0) {
            graphics.fill(x + 1, y + 1, x + 1 + progress, y + 7, PROGRESS_FULL);
            // This second fill covers only the top two rows of the filled part, drawn over the
            // base fill color.
            graphics.fill(x + 1, y + 1, x + 1 + progress, y + 3, 0x88FFFFFF);
        }
    }

    private void drawRaisedPanel(
            final GuiGraphicsExtractor graphics,
            final int x,
            final int y,
            final int width,
            final int height,
            final int fill
    ) {
        // Each fill covers the previous one: shadow, then the outer band one pixel in, then the
        // fill color two pixels in. This leaves a 1-pixel shadow ring and a 1-pixel outer ring.
        graphics.fill(x, y, x + width, y + height, OUTER_SHADOW);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, OUTER);
        graphics.fill(x + 2, y + 2, x + width - 2, y + height - 2, fill);
        graphics.fill(x + 2, y + 2, x + width - 2, y + 3, OUTER_HIGHLIGHT);
        graphics.fill(x + 2, y + 2, x + 3, y + height - 2, OUTER_HIGHLIGHT);
        // The dark right and bottom strips come after the highlight strips, so at the top-right
        // and bottom-left corners the dark pixel wins.
        graphics.fill(x + width - 3, y + 2, x + width - 2, y + height - 2, PANEL_DARK);
        graphics.fill(x + 2, y + height - 3, x + width - 2, y + height - 2, PANEL_DARK);
    }

    private void drawInsetPanel(
            final GuiGraphicsExtractor graphics,
            final int x,
            final int y,
            final int width,
            final int height,
            final int fill
    ) {
        graphics.fill(x, y, x + width, y + height, PANEL_DARK);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, fill);
        // Shading goes on the top and left inner edges and the light strips on the right and
        // bottom, the reverse of drawRaisedPanel's highlight and dark edges.
        graphics.fill(x + 1, y + 1, x + width - 1, y + 2, 0x66534232);
        graphics.fill(x + 1, y + 1, x + 2, y + height - 1, 0x66534232);
        graphics.fill(x + width - 2, y + 1, x + width - 1, y + height - 1, 0x77FFFFFF);
        graphics.fill(x + 1, y + height - 2, x + width - 1, y + height - 1, 0x77FFFFFF);
    }

    private void drawSlotGrid(final GuiGraphicsExtractor graphics, final int x, final int y, final int columns, final int rows) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // An 18-pixel step matches a 16-pixel slot plus a 1-pixel border on each side, so
                // neighbouring borders touch without gap or overlap.
                this.drawSlot(graphics, x + column * 18, y + row * 18);
            }
        }
    }

    private void drawSlot(final GuiGraphicsExtractor graphics, final int x, final int y) {
        // The border spans x - 1 to x + 17, an 18-pixel square around the 16-pixel interior. Top
        // and left then get a light line and right and bottom a shaded one.
        graphics.fill(x - 1, y - 1, x + 17, y + 17, PANEL_DARK);
        graphics.fill(x, y, x + 16, y + 16, SLOT_BACKGROUND);
        graphics.fill(x, y, x + 16, y + 1, 0xFFFF_FFFF);
        graphics.fill(x, y, x + 1, y + 16, 0xFFFF_FFFF);
        graphics.fill(x + 15, y + 1, x + 16, y + 16, 0xFF8E_8069);
        graphics.fill(x + 1, y + 15, x + 16, y + 16, 0xFF8E_8069);
    }
}
