/*
 * Draws the spice rack container screen from filled rectangles, using its own private helpers and
 * palette. The layout is a raised frame and header, an inset panel around a three-by-three slot
 * grid, a divider rule, and the player's inventory and hotbar. No menu state is read, so the
 * picture is the same every frame, and extractLabels only writes the two titles.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.screen.SpiceRackMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class SpiceRackScreen extends AbstractContainerScreen<SpiceRackMenu> {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 186;
    private static final int OUTER = 0xFF3A3026;
    private static final int OUTER_SHADOW = 0xFF1D1813;
    private static final int OUTER_HIGHLIGHT = 0xFFE9DEC8;
    private static final int PANEL = 0xFFC9BEA8;
    private static final int PANEL_LIGHT = 0xFFE7DCC5;
    private static final int PANEL_DARK = 0xFF6A5A49;
    private static final int PANEL_INSET = 0xFFB8AB94;
    private static final int SLOT_BACKGROUND = 0xFFE5D9C0;
    private static final int TEXT_COLOR = 0xFF3A3025;

    public SpiceRackScreen(final SpiceRackMenu menu, final Inventory playerInventory, final Component title) {
        super(menu, playerInventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        // The label at 93 sits between the divider rule at y + 90 and the inventory grid at y +
        // 104.
        this.inventoryLabelY = 93;
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float deltaTicks) {
        super.extractBackground(graphics, mouseX, mouseY, deltaTicks);

        final int x = this.leftPos;
        final int y = this.topPos;

        this.drawRaisedPanel(graphics, x, y, this.imageWidth, this.imageHeight, PANEL);
        graphics.fill(x + 3, y + 3, x + this.imageWidth - 3, y + 20, PANEL_LIGHT);
        graphics.fill(x + 3, y + 20, x + this.imageWidth - 3, y + 21, PANEL_DARK);

        // The 68 by 62 inset runs from x + 54 to x + 122. The 3x3 grid at x + 62, y + 25 has
        // borders from x + 61 to x + 115 and from y + 24 to y + 78, so it sits inside with a
        // margin on every side.
        this.drawInsetPanel(graphics, x + 54, y + 21, 68, 62, PANEL_INSET);
        // A one-pixel rule, 8 pixels in from each side, separates the rack area from the player
        // inventory.
        graphics.fill(x + 8, y + 90, x + this.imageWidth - 8, y + 91, PANEL_DARK);

        this.drawSlotGrid(graphics, x + 62, y + 25, 3, 3);
        // Three rows of 18 end at y + 158, so the hotbar at y + 162 leaves a 4-pixel gap.
        this.drawSlotGrid(graphics, x + 8, y + 104, 9, 3);
        this.drawSlotGrid(graphics, x + 8, y + 162, 9, 1);
    }

    protected void extractLabels(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT_COLOR, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_COLOR, false);
    }

    private void drawRaisedPanel(
            final GuiGraphicsExtractor graphics,
            final int x,
            final int y,
            final int width,
            final int height,
            final int fill
    ) {
        // Fills are layered, each covering the last: 1-pixel shadow and outer rings, then
        // highlight on the top and left and dark on the right and bottom. The dark strips win at
        // the two corners where the edges meet.
        graphics.fill(x, y, x + width, y + height, OUTER_SHADOW);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, OUTER);
        graphics.fill(x + 2, y + 2, x + width - 2, y + height - 2, fill);
        graphics.fill(x + 2, y + 2, x + width - 2, y + 3, OUTER_HIGHLIGHT);
        graphics.fill(x + 2, y + 2, x + 3, y + height - 2, OUTER_HIGHLIGHT);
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
        // Only a dark border and a fill are drawn, without the edge shading that MortarScreen's
        // inset panel adds.
        graphics.fill(x, y, x + width, y + height, PANEL_DARK);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, fill);
    }

    private void drawSlotGrid(final GuiGraphicsExtractor graphics, final int x, final int y, final int columns, final int rows) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // A step of 18 makes the 18-pixel bordered slots touch edge to edge.
                this.drawSlot(graphics, x + column * 18, y + row * 18);
            }
        }
    }

    private void drawSlot(final GuiGraphicsExtractor graphics, final int x, final int y) {
        // The dark square from x - 1 to x + 17 leaves a 1-pixel border around the 16-pixel
        // interior, followed by light lines on the top and left and shaded lines on the right and
        // bottom.
        graphics.fill(x - 1, y - 1, x + 17, y + 17, PANEL_DARK);
        graphics.fill(x, y, x + 16, y + 16, SLOT_BACKGROUND);
        graphics.fill(x, y, x + 16, y + 1, 0xFFFF_FFFF);
        graphics.fill(x, y, x + 1, y + 16, 0xFFFF_FFFF);
        graphics.fill(x + 15, y + 1, x + 16, y + 16, 0xFF8E_8069);
        graphics.fill(x + 1, y + 15, x + 16, y + 16, 0xFF8E_8069);
    }
}
