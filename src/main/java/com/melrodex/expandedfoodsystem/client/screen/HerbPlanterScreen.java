/*
 * Paints the herb planter screen: two slots with a growth bar between them, a growing or waiting
 * status line, then the player inventory. The frame is 184 tall with a 20-pixel header, so the
 * inventory grids sit 4 pixels lower than in the 180-tall screens. The bar and the status both
 * read growth values from the menu.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.screen.HerbPlanterMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class HerbPlanterScreen extends AbstractContainerScreen<HerbPlanterMenu> {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 184;
    private static final int PANEL = 0xFFC5B79F;
    private static final int PANEL_LIGHT = 0xFFE8DEC9;
    private static final int PANEL_DARK = 0xFF665A4B;
    private static final int PANEL_INSET = 0xFFB4A68F;
    private static final int TEXT_COLOR = 0xFF332D25;
    /**
     * Background and fill colours of the growth bar.
     */
    private static final int PROGRESS_EMPTY = 0xFF756855;
    private static final int PROGRESS_FULL = 0xFF6FA66A;

    private final StationScreenPainter painter = new StationScreenPainter(
            0xFF1B1815,
            0xFF34302B,
            0xFFE9E0D0,
            PANEL_DARK,
            0xFFE5D9C0,
            0xFF8E8069
    );

    public HerbPlanterScreen(final HerbPlanterMenu menu, final Inventory playerInventory, final Component title) {
        super(menu, playerInventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = 92;
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY, final float deltaTicks) {
        super.extractBackground(graphics, mouseX, mouseY, deltaTicks);

        final int x = this.leftPos;
        final int y = this.topPos;

        this.painter.raisedPanel(graphics, x, y, this.imageWidth, this.imageHeight, PANEL);
        graphics.fill(x + 3, y + 3, x + this.imageWidth - 3, y + 20, PANEL_LIGHT);
        graphics.fill(x + 3, y + 20, x + this.imageWidth - 3, y + 21, PANEL_DARK);

        this.painter.insetPanel(graphics, x + 38, y + 25, 100, 50, PANEL_INSET);
        // Left slot at x 56 and right slot at x 104; the 24-wide bar at x 76 fits between them.
        this.painter.slot(graphics, x + 56, y + 37);
        this.painter.slot(graphics, x + 104, y + 37);
        this.drawGrowBar(graphics, x + 76, y + 42);

        this.painter.slotGrid(graphics, x + 8, y + 102, 9, 3);
        this.painter.slotGrid(graphics, x + 8, y + 160, 9, 1);
    }

    protected void extractLabels(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT_COLOR, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_COLOR, false);

        // canGrow picks both the message and its colour, green while growing and red while
        // waiting.
        final Component status = this.menu.canGrow()
                ? Component.translatable("gui.expandedfoodsystem.herb_planter.growing")
                : Component.translatable("gui.expandedfoodsystem.herb_planter.waiting");
        // Centres the status in the 100-wide inset starting at x 38. A text 60 wide starts at 38 +
        // 20 = 58.
        final int statusX = 38 + (100 - this.font.width(status)) / 2;
        graphics.text(this.font, status, statusX, 76, this.menu.canGrow() ? 0xFF3E7A3A : 0xFFA13428, false);
    }

    /**
     * Draws a 24x8 trough and fills its inner 22x6 area in proportion to growth.
     */
    private void drawGrowBar(final GuiGraphicsExtractor graphics, final int x, final int y) {
        final int width = 24;
        graphics.fill(x, y, x + width, y + 8, PROGRESS_EMPTY);

        // Integer math, capped at 22 pixels. A grow time of 150 out of 400 gives 150 * 22 / 400 =
        // 8 pixels.
        final int progress = Math.min(width - 2, this.menu.getGrowTime() * (width - 2) / this.menu.getTotalGrowTime());
        // At zero progress only the empty trough shows.
        if (progress > 0) {
            graphics.fill(x + 1, y + 1, x + 1 + progress, y + 7, PROGRESS_FULL);
            // A translucent white strip over the top two rows of the fill gives it a highlight.
            graphics.fill(x + 1, y + 1, x + 1 + progress, y + 3, 0x88FFFFFF);
        }
    }
}
