/*
 * Paints the grill screen with StationScreenPainter: four cooking lanes, each an input slot, a
 * progress arrow and an output slot. A flame gauge and the slot below it sit on the right. The
 * player inventory and hotbar fill the bottom. Each lane's progress comes from the menu, and the
 * flame reads the menu's lit state.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.blockentity.GrillBlockEntity;
import com.melrodex.expandedfoodsystem.screen.GrillMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class GrillScreen extends AbstractContainerScreen<GrillMenu> {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 180;
    private static final int PANEL = 0xFFA9A39C;
    private static final int PANEL_LIGHT = 0xFFD4CFC8;
    private static final int PANEL_DARK = 0xFF45403B;
    private static final int PANEL_INSET = 0xFF8C8680;
    private static final int TEXT_COLOR = 0xFF2A2622;

    private final StationScreenPainter painter = new StationScreenPainter(
            0xFF12_100E,
            0xFF2C_2825,
            0xFFE6_E1DA,
            PANEL_DARK,
            0xFFE0DBD4,
            0xFF7E_7771
    );

    public GrillScreen(final GrillMenu menu, final Inventory playerInventory, final Component title) {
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

        // The wide inset (x 6 to 170) holds both lane columns and the flame column.
        this.painter.insetPanel(graphics, x + 6, y + 21, 164, 66, PANEL_INSET);

        // Four lanes in a 2x2 layout: input, progress arrow, output.
        for (int lane = 0; lane < GrillBlockEntity.LANES; lane++) {
            // lane % 2 picks the column and lane / 2 picks the row. Lanes 0 to 3 start at (12,30),
            // (80,30), (12,56) and (80,56) from the GUI origin.
            final int laneX = x + 12 + (lane % 2) * 68;
            final int laneY = y + 30 + (lane / 2) * 26;
            this.painter.slot(graphics, laneX, laneY);
            // The arrow starts 20 pixels right of the input slot and the output slot 48 pixels
            // right of it. Each arrow shows only its own lane's progress.
            this.painter.arrow(graphics, laneX + 20, laneY, this.menu.getLaneProgress(lane), 0xFF6E_6862, 0xFFFF_8A3D);
            this.painter.slot(graphics, laneX + 48, laneY);
        }

        // While unlit the flame is drawn at 0 whatever the stored lit progress is, so it shows
        // empty.
        this.painter.flame(
                graphics,
                x + 151,
                y + 33,
                this.menu.isLit() ? this.menu.getLitProgress() : 0.0F,
                0xFF6E_6862,
                0xFFE0_662A,
                0xFFFF_D04A
        );
        // The slot sits under the flame gauge.
        this.painter.slot(graphics, x + 150, y + 56);

        this.painter.slotGrid(graphics, x + 8, y + 98, 9, 3);
        this.painter.slotGrid(graphics, x + 8, y + 156, 9, 1);
    }

    /**
     * The grill has no status line; only the title and inventory labels are drawn.
     */
    protected void extractLabels(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY) {
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT_COLOR, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_COLOR, false);
    }
}
