/*
 * Paints the jute bag screen: a 3x3 storage grid centred in an inset panel, a separator rule, then
 * the player inventory and hotbar. It has no progress or status; the label pass writes only the
 * title and inventory name.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.screen.JuteBagMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class JuteBagScreen extends AbstractContainerScreen<JuteBagMenu> {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 186;
    private static final int PANEL = 0xFFC9BEA8;
    private static final int PANEL_LIGHT = 0xFFE7DCC5;
    private static final int PANEL_DARK = 0xFF6A5A49;
    private static final int PANEL_INSET = 0xFFB8AB94;
    private static final int TEXT_COLOR = 0xFF3A3025;

    private final StationScreenPainter painter = new StationScreenPainter(
            0xFF1D1813,
            0xFF3A3026,
            0xFFE9DEC8,
            PANEL_DARK,
            0xFFE5D9C0,
            0xFF8E8069
    );

    public JuteBagScreen(final JuteBagMenu menu, final Inventory playerInventory, final Component title) {
        super(menu, playerInventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = 93;
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float deltaTicks) {
        super.extractBackground(graphics, mouseX, mouseY, deltaTicks);

        final int x = this.leftPos;
        final int y = this.topPos;

        this.painter.raisedPanel(graphics, x, y, this.imageWidth, this.imageHeight, PANEL);
        graphics.fill(x + 3, y + 3, x + this.imageWidth - 3, y + 20, PANEL_LIGHT);
        graphics.fill(x + 3, y + 20, x + this.imageWidth - 3, y + 21, PANEL_DARK);

        // The inset spans x 54 to 122, centred on the 176-wide frame, and the 3x3 grid starts 8
        // pixels inside it at x 62.
        this.painter.insetPanel(graphics, x + 54, y + 21, 68, 62, PANEL_INSET);
        // Separator rule at y 90, just above the inventory label at y 93.
        graphics.fill(x + 8, y + 90, x + this.imageWidth - 8, y + 91, PANEL_DARK);

        this.painter.slotGrid(graphics, x + 62, y + 25, 3, 3);
        // Player inventory at y 104 and hotbar at y 162, the same 58-pixel gap used in the other
        // screens.
        this.painter.slotGrid(graphics, x + 8, y + 104, 9, 3);
        this.painter.slotGrid(graphics, x + 8, y + 162, 9, 1);
    }

    protected void extractLabels(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT_COLOR, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_COLOR, false);
    }
}
