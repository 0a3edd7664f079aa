/*
 * Paints the kitchen shelf screen: two rows of nine storage slots in a near full-width inset, a
 * separator rule, then the player inventory and hotbar in a shorter 168-pixel frame. Only the
 * title and inventory labels are drawn over it.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.screen.KitchenShelfMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class KitchenShelfScreen extends AbstractContainerScreen<KitchenShelfMenu> {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 168;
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

    public KitchenShelfScreen(final KitchenShelfMenu menu, final Inventory playerInventory, final Component title) {
        super(menu, playerInventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = 75;
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float deltaTicks) {
        super.extractBackground(graphics, mouseX, mouseY, deltaTicks);

        final int x = this.leftPos;
        final int y = this.topPos;

        this.painter.raisedPanel(graphics, x, y, this.imageWidth, this.imageHeight, PANEL);
        graphics.fill(x + 3, y + 3, x + this.imageWidth - 3, y + 20, PANEL_LIGHT);
        graphics.fill(x + 3, y + 20, x + this.imageWidth - 3, y + 21, PANEL_DARK);

        // The inset runs from x 4 to 172 and is 44 tall, framing the 9x2 storage grid at y 25.
        this.painter.insetPanel(graphics, x + 4, y + 21, 168, 44, PANEL_INSET);
        // Separator rule at y 72, just above the inventory label at y 75.
        graphics.fill(x + 8, y + 72, x + this.imageWidth - 8, y + 73, PANEL_DARK);

        this.painter.slotGrid(graphics, x + 8, y + 25, 9, 2);
        // Player inventory at y 86 and hotbar at y 144, keeping the 58-pixel gap from the other
        // screens.
        this.painter.slotGrid(graphics, x + 8, y + 86, 9, 3);
        this.painter.slotGrid(graphics, x + 8, y + 144, 9, 1);
    }

    protected void extractLabels(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT_COLOR, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_COLOR, false);
    }
}
