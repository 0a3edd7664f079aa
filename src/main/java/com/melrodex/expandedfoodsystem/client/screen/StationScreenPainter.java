/*
 * Holds one screen's six frame and slot colors and uses them to draw shared station widgets:
 * raised and inset panels, slots, slot grids, a large framed slot, a 24-pixel progress arrow and a
 * 14-pixel flame gauge. The instance keeps only its colors, so a single instance serves every
 * frame. The progress widgets draw an empty shape first and then the filled portion over it, with
 * progress clamped to 0 through 1.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;

final class StationScreenPainter {
    private final int outerShadow;
    private final int outer;
    private final int highlight;
    private final int panelDark;
    private final int slotBackground;
    private final int slotShade;

    StationScreenPainter(
            final int outerShadow,
            final int outer,
            final int highlight,
            final int panelDark,
            final int slotBackground,
            final int slotShade
    ) {
        this.outerShadow = outerShadow;
        this.outer = outer;
        this.highlight = highlight;
        this.panelDark = panelDark;
        this.slotBackground = slotBackground;
        this.slotShade = slotShade;
    }

    void raisedPanel(
            final GuiGraphicsExtractor graphics,
            final int x,
            final int y,
            final int width,
            final int height,
            final int fill
    ) {
        // Layered fills: shadow, outer one pixel in, fill two pixels in, then highlight on the top
        // and left inner edges and panelDark on the right and bottom, which win at the shared
        // corners.
        graphics.fill(x, y, x + width, y + height, this.outerShadow);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, this.outer);
        graphics.fill(x + 2, y + 2, x + width - 2, y + height - 2, fill);
        graphics.fill(x + 2, y + 2, x + width - 2, y + 3, this.highlight);
        graphics.fill(x + 2, y + 2, x + 3, y + height - 2, this.highlight);
        graphics.fill(x + width - 3, y + 2, x + width - 2, y + height - 2, this.panelDark);
        graphics.fill(x + 2, y + height - 3, x + width - 2, y + height - 2, this.panelDark);
    }

    void insetPanel(
            final GuiGraphicsExtractor graphics,
            final int x,
            final int y,
            final int width,
            final int height,
            final int fill
    ) {
        graphics.fill(x, y, x + width, y + height, this.panelDark);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, fill);
        // Dark strips go on the top and left and light strips on the right and bottom, the reverse
        // of raisedPanel's edges.
        graphics.fill(x + 1, y + 1, x + width - 1, y + 2, 0x66000000);
        graphics.fill(x + 1, y + 1, x + 2, y + height - 1, 0x66000000);
        graphics.fill(x + width - 2, y + 1, x + width - 1, y + height - 1, 0x55FFFFFF);
        graphics.fill(x + 1, y + height - 2, x + width - 1, y + height - 1, 0x55FFFFFF);
    }

    void slot(final GuiGraphicsExtractor graphics, final int x, final int y) {
        graphics.fill(x - 1, y - 1, x + 17, y + 17, this.panelDark);
        graphics.fill(x, y, x + 16, y + 16, this.slotBackground);
        graphics.fill(x, y, x + 16, y + 1, 0xFFFF_FFFF);
        graphics.fill(x, y, x + 1, y + 16, 0xFFFF_FFFF);
        graphics.fill(x + 15, y + 1, x + 16, y + 16, this.slotShade);
        graphics.fill(x + 1, y + 15, x + 16, y + 16, this.slotShade);
    }

    void largeSlot(final GuiGraphicsExtractor graphics, final int x, final int y) {
        // Two frames surround a normal slot: panelDark from x - 5 to x + 21, and slot shade one
        // pixel inside that. This leaves a 4-pixel ring before the slot's own border at x - 1.
        graphics.fill(x - 5, y - 5, x + 21, y + 21, this.panelDark);
        graphics.fill(x - 4, y - 4, x + 20, y + 20, this.slotShade);
        this.slot(graphics, x, y);
    }

    void slotGrid(final GuiGraphicsExtractor graphics, final int x, final int y, final int columns, final int rows) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // The 18-pixel step lets adjacent slot borders touch without overlapping.
                this.slot(graphics, x + column * 18, y + row * 18);
            }
        }
    }

    void arrow(
            final GuiGraphicsExtractor graphics,
            final int x,
            final int y,
            final float progress,
            final int emptyColor,
            final int fullColor
    ) {
        drawArrowShape(graphics, x, y, 24, emptyColor);
        // Progress is clamped before scaling. For example, 0.4 gives round(9.6) = 10 columns,
        // shaft only, and 0.75 gives 18, the full shaft plus two head columns.
        final int filled = Math.round(24.0F * Math.max(0.0F, Math.min(1.0F, progress)));
        if (filled > 0) {
            // The filled shape is the same outline cut off after `filled` columns, drawn over the
            // empty one.
            drawArrowShape(graphics, x, y, filled, fullColor);
        }
    }

    private static void drawArrowShape(
            final GuiGraphicsExtractor graphics,
            final int x,
            final int y,
            final int visibleWidth,
            final int color
    ) {
        // The shaft covers columns 0 to 15, six pixels tall from y + 5 to y + 11, and is cut short
        // when fewer columns are visible.
        final int shaftEnd = Math.min(visibleWidth, 16);
        if (shaftEnd > 0) {
            graphics.fill(x, y + 5, x + shaftEnd, y + 11, color);
        }

        // Head columns 16 to 23 each narrow by one pixel at top and bottom: column 16 spans y to y
        // + 16, and column 23 spans y + 7 to y + 9.
        for (int column = 16; column < Math.min(visibleWidth, 24); column++) {
            final int inset = column - 16;
            graphics.fill(x + column, y + inset, x + column + 1, y + 16 - inset, color);
        }
    }

    void flame(
            final GuiGraphicsExtractor graphics,
            final int x,
            final int y,
            final float progress,
            final int emptyColor,
            final int outerColor,
            final int innerColor
    ) {
        drawFlameShape(graphics, x, y, emptyColor, emptyColor);
        // This counts rows hidden from the top. Progress 0.5 hides 7, so the scissor shows rows 7
        // to 13 and the flame fills from the bottom up; at progress 0 all 14 rows are hidden and
        // the colored pass is skipped.
        final int hidden = Math.round(14.0F * (1.0F - Math.max(0.0F, Math.min(1.0F, progress))));
        if (hidden < 14) {
            graphics.enableScissor(x, y + hidden, x + 14, y + 14);
            drawFlameShape(graphics, x, y, outerColor, innerColor);
            // The scissor must be released here, or every later draw on this graphics object would
            // stay clipped to the gauge.
            graphics.disableScissor();
        }
    }

    private static void drawFlameShape(
            final GuiGraphicsExtractor graphics,
            final int x,
            final int y,
            final int outerColor,
            final int innerColor
    ) {
        // Each pair gives the start and end column offsets, end exclusive, of one of the 14 rows.
        final int[][] rows = {
                {6, 8}, {5, 8}, {5, 9}, {4, 9}, {3, 10}, {3, 11}, {2, 11},
                {2, 12}, {1, 12}, {1, 13}, {1, 13}, {1, 13}, {2, 12}, {3, 11}
        };
        for (int row = 0; row < rows.length; row++) {
            graphics.fill(x + rows[row][0], y + row, x + rows[row][1], y + row + 1, outerColor);
        }

        // The inner rows start at row 7, so they overlay the lower outer rows in innerColor.
        final int[][] inner = {{6, 8}, {5, 9}, {5, 9}, {4, 10}, {4, 10}, {5, 9}};
        for (int row = 0; row < inner.length; row++) {
            graphics.fill(x + inner[row][0], y + 7 + row, x + inner[row][1], y + 8 + row, innerColor);
        }
    }
}
