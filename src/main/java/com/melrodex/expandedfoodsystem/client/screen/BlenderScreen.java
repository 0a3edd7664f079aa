/*
 * Draws the blender's container screen from filled rectangles using the color constants and one
 * StationScreenPainter. The work area holds a 2 by 2 grid, a single slot, a progress arrow and a
 * large slot, and the player's 9 by 3 grid and 9 by 1 row sit below it. The arrow is redrawn from
 * menu.getBlendProgress() on every background pass, so this screen keeps no progress state of its
 * own.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.screen.BlenderMenu;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public class BlenderScreen extends AbstractContainerScreen<BlenderMenu> {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 180;

    private static final int PANEL = 0xFFB9CFD6;
    private static final int PANEL_LIGHT = 0xFFDCEBEF;
    private static final int PANEL_DARK = 0xFF4E6B75;
    private static final int PANEL_INSET = 0xFF9DB8C1;
    private static final int TEXT_COLOR = 0xFF1F3238;

    private final StationScreenPainter painter = new StationScreenPainter(
            0xFF0F1A1E,
            0xFF26393F,
            0xFFF1FAFC,
            PANEL_DARK,
            0xFFE6F0F2,
            0xFF7C969E
    );

    public BlenderScreen(BlenderMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        // The inventory label at y 88 sits 10 pixels above the player grid, which starts at y +
        // 98.
        this.inventoryLabelY = 88;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // The parent's background is drawn first, so the panel painted next covers it.
        super.extractBackground(graphics, mouseX, mouseY, delta);
        int x = leftPos;
        int y = topPos;

        painter.raisedPanel(graphics, x, y, imageWidth, imageHeight, PANEL);
        // The title strip runs from y + 3 to y + 18 and is inset 3 pixels on each side, followed
        // by a 1-pixel dark rule at y + 18.
        graphics.fill(x + 3, y + 3, x + imageWidth - 3, y + 18, PANEL_LIGHT);
        graphics.fill(x + 3, y + 18, x + imageWidth - 3, y + 19, PANEL_DARK);

        // The inset spans x + 18 to x + 162 and y + 21 to y + 85, ending just above the inventory
        // label.
        painter.insetPanel(graphics, x + 18, y + 21, 144, 64, PANEL_INSET);
        painter.slotGrid(graphics, x + 35, y + 26, 2, 2);
        painter.slot(graphics, x + 80, y + 62);
        painter.arrow(graphics, x + 77, y + 35, menu.getBlendProgress(), 0xFF7C969E, 0xFF5FC4E0);
        painter.largeSlot(graphics, x + 120, y + 35);

        painter.slotGrid(graphics, x + 8, y + 98, 9, 3);
        painter.slotGrid(graphics, x + 8, y + 156, 9, 1);
    }

    /**
     * These coordinates are relative to the panel because leftPos and topPos are not added here.
     */
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, title, titleLabelX, titleLabelY, TEXT_COLOR, false);
        graphics.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, TEXT_COLOR, false);
        Component containerLabel = Component.translatable("gui.expandedfoodsystem.blender.container");
        // The label is right-aligned to end at x 76, just left of the slot at 80, so a
        // 30-pixel-wide label starts at 46.
        graphics.text(font, containerLabel, 76 - font.width(containerLabel), 66, TEXT_COLOR, false);
    }
}
