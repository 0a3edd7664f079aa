/*
 * Draws the drying rack's container screen from filled rectangles: a main panel with two slot
 * frames, a progress bar fed by the menu's dry time, a status line chosen by menu.canDry(), and
 * the player inventory grid. A button beside the panel toggles a recipe book that lists nine fixed
 * input-to-output pairs, six per page, with previous and next page buttons. Each background pass
 * first recomputes leftPos and topPos from the book's open state, and every later position,
 * including the click hit tests, is derived from them. While rows are drawn, the background pass
 * records the mouse position and the hovered book item. The labels pass reads that item to draw a
 * tooltip, so it relies on the background pass running first in each frame.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.DryingRackMenu;

import java.util.List;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public class DryingRackScreen extends AbstractContainerScreen<DryingRackMenu> {
    /**
     * Size of the main panel in GUI pixels; the super constructor receives these as the image
     * size.
     */
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 222;
    private static final int MAIN_PANEL_WIDTH = IMAGE_WIDTH;
    /**
     * Offsets from leftPos and topPos, used when nothing needs to be clamped; the button sits 8 px
     * past the main panel's right edge.
     */
    private static final int BOOK_BUTTON_X = IMAGE_WIDTH + 8;
    private static final int BOOK_BUTTON_Y = 36;
    private static final int BOOK_BUTTON_WIDTH = 28;
    private static final int BOOK_BUTTON_HEIGHT = 30;
    /**
     * Preferred book position relative to leftPos, leaving a 44 px gap after the main panel for
     * the toggle button.
     */
    private static final int BOOK_PANEL_X = IMAGE_WIDTH + 44;
    private static final int BOOK_PANEL_Y = 16;
    private static final int BOOK_PANEL_WIDTH = 170;
    private static final int BOOK_PANEL_HEIGHT = 174;
    /**
     * Rows are drawn 20 px apart from bookY + 28, so six rows end at bookY + 146, above the page
     * buttons at bookY + 155.
     */
    private static final int BOOK_RECIPES_PER_PAGE = 6;
    /**
     * These hold positions relative to leftPos, but the code only uses them as differences from
     * BOOK_PANEL_X. That lets the page buttons follow the book wherever getBookPanelX places it.
     */
    private static final int BOOK_PREV_BUTTON_X = BOOK_PANEL_X + 42;
    private static final int BOOK_NEXT_BUTTON_X = BOOK_PANEL_X + 110;
    private static final int BOOK_PAGE_BUTTON_Y = BOOK_PANEL_Y + 155;
    private static final int BOOK_PAGE_BUTTON_WIDTH = 18;
    private static final int BOOK_PAGE_BUTTON_HEIGHT = 13;

    /**
     * Colours are ARGB with a fully opaque alpha byte; only BOOK_LINE below is translucent.
     */
    private static final int OUTER = 0xFF34302B;
    private static final int OUTER_SHADOW = 0xFF1B1815;
    private static final int OUTER_HIGHLIGHT = 0xFFE9E0D0;
    private static final int PANEL = 0xFFC5B79F;
    private static final int PANEL_LIGHT = 0xFFE8DEC9;
    private static final int PANEL_DARK = 0xFF665A4B;
    private static final int PANEL_INSET = 0xFFB4A68F;
    private static final int PANEL_INSET_DARK = 0xFF675846;
    private static final int SLOT_BACKGROUND = 0xFFE5D9C0;
    private static final int TEXT_COLOR = 0xFF332D25;
    private static final int PROGRESS_EMPTY = 0xFF756855;
    private static final int PROGRESS_FULL = 0xFF6FA66A;
    private static final int BOOK_COVER = 0xFF7D3B25;
    private static final int BOOK_COVER_LIGHT = 0xFFB66D3A;
    private static final int BOOK_PAGE = 0xFFF1DFAF;
    private static final int BOOK_TEXT = 0xFF3D2A0C;
    private static final int BOOK_LINE = 0x667A5C28;
    /**
     * Flipped only by a left click on the book button, and kept across frames until the next
     * toggle.
     */
    private boolean recipeBookOpen;
    /**
     * Zero-based page index, clamped into range each time the book is drawn.
     */
    private int recipeBookPage;
    /**
     * Cleared at the start of every background pass and set by captureBookHover, so it only holds
     * an item under the cursor in the current frame.
     */
    private ItemStack hoveredBookStack = ItemStack.EMPTY;
    /**
     * Cached because the row drawing helpers receive no mouse coordinates; the tooltip, which is
     * drawn in label space, reads them too.
     */
    private int lastMouseX;
    private int lastMouseY;

    /**
     * Label positions are relative to the panel's corner. The inventory label at y 132 falls
     * between the divider at y 130 and the grid at y 142.
     */
    public DryingRackScreen(DryingRackMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = 132;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Layout runs first so that leftPos and topPos already reflect the book's open state for
        // everything drawn and hit-tested later.
        updateResponsiveLayout();
        super.extractBackground(graphics, mouseX, mouseY, partialTick);
        int x = leftPos;
        int y = topPos;
        lastMouseX = mouseX;
        lastMouseY = mouseY;
        // Reset here so that a stack hovered in an earlier frame is not shown after the cursor
        // leaves it or the book closes.
        hoveredBookStack = ItemStack.EMPTY;

        drawRaisedPanel(graphics, x, y, IMAGE_WIDTH, imageHeight, PANEL);
        graphics.fill(x + 3, y + 3, x + MAIN_PANEL_WIDTH - 3, y + 20, PANEL_LIGHT);
        graphics.fill(x + 3, y + 20, x + MAIN_PANEL_WIDTH - 3, y + 21, PANEL_DARK);

        // The inset spans x 38 to 138. The progress bar at x 76 to 100 sits between the slot
        // frames at x 56 to 72 and x 104 to 120.
        drawInsetPanel(graphics, x + 38, y + 25, 100, 50, PANEL_INSET);
        drawSlot(graphics, x + 56, y + 37);
        drawSlot(graphics, x + 104, y + 37);
        drawProgressBar(graphics, x + 76, y + 42);

        // Backdrop for the three hint lines that extractLabels centers within this same 140 px
        // width at x 18.
        drawInsetPanel(graphics, x + 18, y + 93, 140, 30, PANEL_INSET);

        graphics.fill(x + 8, y + 130, x + MAIN_PANEL_WIDTH - 8, y + 131, PANEL_DARK);
        // Three rows at y 142 end at y 196, leaving a 4 px gap before the single hotbar row at y
        // 200.
        drawSlotGrid(graphics, x + 8, y + 142, 9, 3);
        drawSlotGrid(graphics, x + 8, y + 200, 9, 1);

        // The button is drawn before the book so the book panel paints over it wherever the two
        // overlap.
        drawBookButton(graphics, mouseX, mouseY);

        if (recipeBookOpen) {
            drawRecipeBookPanel(graphics);
        }
    }

    /**
     * Text positions here are relative to the panel's corner and use the same x 38 and x 18 boxes
     * that extractBackground draws.
     */
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, title, titleLabelX, titleLabelY, TEXT_COLOR, false);
        graphics.text(font, playerInventoryTitle, inventoryLabelX, inventoryLabelY, TEXT_COLOR, false);

        Component status = menu.canDry()
                ? Component.translatable("gui.expandedfoodsystem.drying_rack.drying")
                : Component.translatable("gui.expandedfoodsystem.drying_rack.waiting");
        int statusPanelX = 38;
        int statusPanelWidth = 100;
        // Centers the text in the 100 px status box; for example, a status 40 px wide starts at 38
        // + (100 - 40) / 2 = 68.
        int statusX = statusPanelX + (statusPanelWidth - font.width(status)) / 2;
        graphics.text(font, status, statusX, 80, menu.canDry() ? 0xFF3E7A3A : 0xFFA13428, false);

        Component hintTitle = Component.translatable("gui.expandedfoodsystem.drying_rack.can_dry");
        Component hintLine1 = Component.translatable("gui.expandedfoodsystem.drying_rack.dryables_1");
        Component hintLine2 = Component.translatable("gui.expandedfoodsystem.drying_rack.dryables_2");
        int hintTitleX = 18 + (140 - font.width(hintTitle)) / 2;
        int hintLine1X = 18 + (140 - font.width(hintLine1)) / 2;
        int hintLine2X = 18 + (140 - font.width(hintLine2)) / 2;
        graphics.text(font, hintTitle, hintTitleX, 96, TEXT_COLOR, false);
        graphics.text(font, hintLine1, hintLine1X, 106, 0xFF5A513F, false);
        graphics.text(font, hintLine2, hintLine2X, 115, 0xFF5A513F, false);

        // Drawn last so the tooltip covers every label above it.
        drawRecipeBookTooltip(graphics);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent click, boolean doubled) {
        // The toggle is checked before the page buttons and before super, so a click on the button
        // only toggles the book.
        if (click.button() == 0 && isMouseOverBookButton(click.x(), click.y())) {
            recipeBookOpen = !recipeBookOpen;
            return true;
        }

        // Page buttons only react while the book is open. A click on one returns true even at the
        // first or last page, so the click does not reach super.
        if (click.button() == 0 && recipeBookOpen) {
            List<RackRecipe> recipes = getRackRecipes();
            // With nine recipes, (9 - 1) / 6 = 1, so the valid pages are 0 and 1.
            int maxPage = getMaxRecipeBookPage(recipes.size());
            if (isMouseOverPreviousPageButton(click.x(), click.y())) {
                if (recipeBookPage > 0) {
                    recipeBookPage--;
                }
                return true;
            }
            if (isMouseOverNextPageButton(click.x(), click.y())) {
                if (recipeBookPage < maxPage) {
                    recipeBookPage++;
                }
                return true;
            }
        }

        return super.mouseClicked(click, doubled);
    }

    // Recenters the screen, shifting it left while the recipe book is open so both fit on screen.
    private void updateResponsiveLayout() {
        int nextLeft = (width - IMAGE_WIDTH) / 2;
        int nextTop = (height - imageHeight) / 2;

        if (recipeBookOpen) {
            // With the book open, the group spans BOOK_PANEL_X + BOOK_PANEL_WIDTH = 390 px from
            // leftPos. For a width of 800 and a reserve of 4, safeRight is 796 and leftPos becomes
            // (796 - 390) / 2 = 203.
            int safeRight = width - getRightOverlayReserve();
            int groupWidth = BOOK_PANEL_X + BOOK_PANEL_WIDTH;
            if (safeRight - 4 >= groupWidth) {
                nextLeft = (safeRight - groupWidth) / 2;
            } else {
                nextLeft = 4;
            }
        }

        int minX = 4;
        // The clamp keeps the panel 4 px from the screen edges. It is skipped when the screen is
        // narrower than the panel plus 8 px, and the centered or pinned value is used as is.
        int maxX = width - IMAGE_WIDTH - 4;
        if (maxX >= minX) {
            nextLeft = Math.max(minX, Math.min(nextLeft, maxX));
        }

        int minY = 4;
        int maxY = height - imageHeight - 4;
        if (maxY >= minY) {
            nextTop = Math.max(minY, Math.min(nextTop, maxY));
        }

        this.leftPos = nextLeft;
        this.topPos = nextTop;
    }

    /**
     * Keeps 340 px free on the right only while the book is open on screens at least 1200 px wide;
     * otherwise the reserve is just the 4 px margin.
     */
    private int getRightOverlayReserve() {
        return recipeBookOpen && width >= 1200 ? 340 : 4;
    }

    // Places the book to the right of the screen, else to the left, else clamped into the visible area.
    private int getBookPanelX() {
        int safeRight = width - getRightOverlayReserve();
        int rightX = leftPos + BOOK_PANEL_X;
        // Mirrors the right-hand placement, with the book ending 44 px before leftPos so the same
        // gap is left for the button.
        int leftX = leftPos - BOOK_PANEL_WIDTH - (BOOK_PANEL_X - IMAGE_WIDTH);
        if (rightX + BOOK_PANEL_WIDTH <= safeRight - 4) {
            return rightX;
        }
        if (leftX >= 4) {
            return leftX;
        }

        int minX = 4;
        int maxX = safeRight - BOOK_PANEL_WIDTH - 4;
        // If the reserve leaves no room, the reserve is ignored. If even the full width is too
        // small, the book is pinned at x 4.
        if (maxX < minX) {
            maxX = width - BOOK_PANEL_WIDTH - 4;
        }
        if (maxX < minX) {
            return minX;
        }
        return Math.max(minX, Math.min(rightX, maxX));
    }

    private int getBookPanelY() {
        // Keeps the whole book height on screen with 4 px margins; on a screen shorter than the
        // book it is pinned at y 4.
        int desiredY = topPos + BOOK_PANEL_Y;
        int minY = 4;
        int maxY = height - BOOK_PANEL_HEIGHT - 4;
        if (maxY < minY) {
            return minY;
        }
        return Math.max(minY, Math.min(desiredY, maxY));
    }

    private int getBookButtonX() {
        int desiredX = leftPos + BOOK_BUTTON_X;
        if (!recipeBookOpen) {
            // While the book is closed, the button only needs clamping so it stays fully visible.
            return Math.max(4, Math.min(desiredX, width - BOOK_BUTTON_WIDTH - 4));
        }

        int bookX = getBookPanelX();
        // When the book lies right of the main panel, the button goes 4 px left of it. With the
        // default bookX of leftPos + 220 that is leftPos + 188, inside the gap.
        if (bookX >= leftPos + IMAGE_WIDTH) {
            return Math.max(4, bookX - BOOK_BUTTON_WIDTH - 4);
        }

        // When the book lies left of the panel or overlaps it, the button moves to the book's
        // right side if it fits, and otherwise falls back to the clamped default.
        int rightOfBook = bookX + BOOK_PANEL_WIDTH + 4;
        if (rightOfBook + BOOK_BUTTON_WIDTH <= width - 4) {
            return rightOfBook;
        }

        return Math.max(4, Math.min(desiredX, width - BOOK_BUTTON_WIDTH - 4));
    }

    private int getBookButtonY() {
        int desiredY = topPos + BOOK_BUTTON_Y;
        int minY = 4;
        int maxY = height - BOOK_BUTTON_HEIGHT - 4;
        if (maxY < minY) {
            return minY;
        }
        return Math.max(minY, Math.min(desiredY, maxY));
    }

    private boolean isMouseOverBookButton(double mouseX, double mouseY) {
        int x = getBookButtonX();
        int y = getBookButtonY();
        // Uses the same half-open bounds as the hover test in drawBookButton, so the highlighted
        // area and the clickable area match.
        return mouseX >= x && mouseX < x + BOOK_BUTTON_WIDTH && mouseY >= y && mouseY < y + BOOK_BUTTON_HEIGHT;
    }

    private boolean isMouseOverPreviousPageButton(double mouseX, double mouseY) {
        // 42 px in from the book's left edge and 155 px down from its top, wherever the book has
        // been placed.
        int x = getBookPanelX() + (BOOK_PREV_BUTTON_X - BOOK_PANEL_X);
        int y = getBookPanelY() + (BOOK_PAGE_BUTTON_Y - BOOK_PANEL_Y);
        return mouseX >= x && mouseX < x + BOOK_PAGE_BUTTON_WIDTH && mouseY >= y && mouseY < y + BOOK_PAGE_BUTTON_HEIGHT;
    }

    private boolean isMouseOverNextPageButton(double mouseX, double mouseY) {
        int x = getBookPanelX() + (BOOK_NEXT_BUTTON_X - BOOK_PANEL_X);
        int y = getBookPanelY() + (BOOK_PAGE_BUTTON_Y - BOOK_PANEL_Y);
        return mouseX >= x && mouseX < x + BOOK_PAGE_BUTTON_WIDTH && mouseY >= y && mouseY < y + BOOK_PAGE_BUTTON_HEIGHT;
    }

    private void drawBookButton(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        int buttonX = getBookButtonX();
        int buttonY = getBookButtonY();
        boolean hovered = mouseX >= buttonX && mouseX < buttonX + BOOK_BUTTON_WIDTH
                && mouseY >= buttonY && mouseY < buttonY + BOOK_BUTTON_HEIGHT;
        // Lighter while hovered or while the book is open, so the button also shows the toggle
        // state.
        int fill = hovered || recipeBookOpen ? 0xFFE8D8BA : 0xFFD7C7A9;
        drawRaisedPanel(graphics, buttonX, buttonY, BOOK_BUTTON_WIDTH, BOOK_BUTTON_HEIGHT, fill);

        // Draws a small book icon from a pale border, a red cover and three light stripes, all
        // inset from the button edges.
        graphics.fill(buttonX + 7, buttonY + 6, buttonX + BOOK_BUTTON_WIDTH - 7, buttonY + BOOK_BUTTON_HEIGHT - 6, 0xFFEEE1C0);
        graphics.fill(buttonX + 8, buttonY + 7, buttonX + BOOK_BUTTON_WIDTH - 8, buttonY + BOOK_BUTTON_HEIGHT - 7, 0xFFB74D2A);
        graphics.fill(buttonX + 10, buttonY + 9, buttonX + BOOK_BUTTON_WIDTH - 10, buttonY + 11, 0xFFF8E8C0);
        graphics.fill(buttonX + 10, buttonY + 14, buttonX + BOOK_BUTTON_WIDTH - 10, buttonY + 16, 0xFFF8E8C0);
        graphics.fill(buttonX + 10, buttonY + 19, buttonX + BOOK_BUTTON_WIDTH - 10, buttonY + 21, 0xFFF8E8C0);
    }

    private void drawRecipeBookPanel(GuiGraphicsExtractor graphics) {
        int bookX = getBookPanelX();
        int bookY = getBookPanelY();
        // A translucent copy offset by 2 px gives a drop shadow behind the cover.
        graphics.fill(bookX + 2, bookY + 2, bookX + BOOK_PANEL_WIDTH + 2, bookY + BOOK_PANEL_HEIGHT + 2, 0x55302A20);
        graphics.fill(bookX, bookY, bookX + BOOK_PANEL_WIDTH, bookY + BOOK_PANEL_HEIGHT, BOOK_COVER);
        graphics.fill(bookX + 2, bookY + 2, bookX + BOOK_PANEL_WIDTH - 2, bookY + BOOK_PANEL_HEIGHT - 2, BOOK_PAGE);
        graphics.fill(bookX + 6, bookY + 21, bookX + BOOK_PANEL_WIDTH - 6, bookY + 22, BOOK_LINE);
        graphics.text(font, Component.translatable("gui.expandedfoodsystem.drying_rack.recipe_book"), bookX + 8, bookY + 8, BOOK_TEXT, false);

        List<RackRecipe> recipes = getRackRecipes();
        int maxPage = getMaxRecipeBookPage(recipes.size());
        // Clamps the stored page before use, so an index from a longer list can never index past
        // the end.
        if (recipeBookPage > maxPage) {
            recipeBookPage = maxPage;
        }
        if (recipeBookPage < 0) {
            recipeBookPage = 0;
        }

        // On page 1 the range is 6 up to min(12, 9) = 9, so the page shows three rows.
        int startIndex = recipeBookPage * BOOK_RECIPES_PER_PAGE;
        int endIndex = Math.min(startIndex + BOOK_RECIPES_PER_PAGE, recipes.size());
        int rowY = bookY + 28;
        for (int i = startIndex; i < endIndex; i++) {
            drawRecipeRow(graphics, bookX + 8, rowY + (i - startIndex) * 20, recipes.get(i));
        }

        drawRecipeBookPageControls(graphics, bookX, bookY, recipeBookPage, maxPage);
    }

    private void drawRecipeRow(GuiGraphicsExtractor graphics, int x, int y, RackRecipe recipe) {
        // Each row is 18 px tall inside a 20 px step, so a 2 px gap separates the row highlights.
        graphics.fill(x, y, x + BOOK_PANEL_WIDTH - 16, y + 18, 0x22FFFFFF);
        graphics.fakeItem(recipe.input(), x + 2, y + 1);
        captureBookHover(recipe.input(), x + 2, y + 1, 16, 16);
        // A shaft and a taller head made of two fills form the arrow between input and output.
        graphics.fill(x + 23, y + 8, x + 35, y + 10, PROGRESS_EMPTY);
        graphics.fill(x + 33, y + 6, x + 38, y + 12, PROGRESS_EMPTY);
        graphics.fakeItem(recipe.output(), x + 42, y + 1);
        captureBookHover(recipe.output(), x + 42, y + 1, 16, 16);

        String resultName = recipe.output().getHoverName().getString();
        // Names longer than 16 characters keep 15 characters plus a period. A 20-character name
        // therefore becomes 16 characters, which keeps it inside the 170 px page.
        if (resultName.length() > 16) {
            resultName = resultName.substring(0, 15) + ".";
        }
        graphics.text(font, Component.literal(resultName), x + 63, y + 5, BOOK_TEXT, false);
    }

    private void drawRecipeBookPageControls(GuiGraphicsExtractor graphics, int bookX, int bookY, int page, int maxPage) {
        // Recomputes the positions with the same formulas as the hit tests, so the drawn buttons
        // line up with the clickable areas.
        int prevX = getBookPanelX() + (BOOK_PREV_BUTTON_X - BOOK_PANEL_X);
        int nextX = getBookPanelX() + (BOOK_NEXT_BUTTON_X - BOOK_PANEL_X);
        int buttonY = getBookPanelY() + (BOOK_PAGE_BUTTON_Y - BOOK_PANEL_Y);

        boolean hasPrevious = page > 0;
        boolean hasNext = page < maxPage;
        drawBookPageButton(graphics, prevX, buttonY, "<", hasPrevious);
        drawBookPageButton(graphics, nextX, buttonY, ">", hasNext);

        // Shown one-based, so page index 0 of max 1 reads "1/2".
        Component pageText = Component.literal((page + 1) + "/" + (maxPage + 1));
        int pageTextX = bookX + (BOOK_PANEL_WIDTH - font.width(pageText)) / 2;
        graphics.text(font, pageText, pageTextX, bookY + BOOK_PANEL_HEIGHT - 16, BOOK_TEXT, false);
    }

    private void drawBookPageButton(GuiGraphicsExtractor graphics, int x, int y, String label, boolean enabled) {
        // Out-of-range buttons only change colour here; mouseClicked still consumes their clicks
        // but leaves the page unchanged.
        int fill = enabled ? 0xFFE5D2A0 : 0xFFB9A981;
        graphics.fill(x, y, x + BOOK_PAGE_BUTTON_WIDTH, y + BOOK_PAGE_BUTTON_HEIGHT, 0xFF7A5C28);
        graphics.fill(x + 1, y + 1, x + BOOK_PAGE_BUTTON_WIDTH - 1, y + BOOK_PAGE_BUTTON_HEIGHT - 1, fill);
        int textColor = enabled ? BOOK_TEXT : 0xFF7D6D50;
        Component component = Component.literal(label);
        int textX = x + (BOOK_PAGE_BUTTON_WIDTH - font.width(component)) / 2;
        graphics.text(font, component, textX, y + 2, textColor, false);
    }

    private int getMaxRecipeBookPage(int recipeCount) {
        if (recipeCount <= 0) {
            return 0;
        }
        // Examples: a count of 0 gives 0, 6 gives 0, and 7 gives 1. An empty list therefore still
        // has a single page.
        return (recipeCount - 1) / BOOK_RECIPES_PER_PAGE;
    }

    private void captureBookHover(ItemStack stack, int x, int y, int width, int height) {
        // Empty stacks never become hover targets, so the tooltip check on isEmpty also means
        // nothing is hovered.
        if (stack.isEmpty()) {
            return;
        }

        // Compares against the mouse position cached this frame. If two areas matched, the one
        // drawn later would win, because each match overwrites the stored stack.
        if (lastMouseX >= x && lastMouseX < x + width && lastMouseY >= y && lastMouseY < y + height) {
            hoveredBookStack = stack.copy();
        }
    }

    // Drawn in label space, so positions are relative to leftPos/topPos.
    private void drawRecipeBookTooltip(GuiGraphicsExtractor graphics) {
        if (!recipeBookOpen || hoveredBookStack.isEmpty()) {
            return;
        }

        String name = hoveredBookStack.getHoverName().getString();
        // Subtracts leftPos and topPos to turn the screen coordinates into label space, then
        // places the tooltip 12 px right of the cursor and 6 px above it.
        int tooltipX = (lastMouseX - leftPos) + 12;
        int tooltipY = (lastMouseY - topPos) - 6;
        // The extra 30 px makes room for the 16 px item frame at the left, the text starting at x
        // 25, and right padding.
        int width = font.width(name) + 30;
        int height = 22;

        // The clamp is against imageWidth in label space. A cursor at leftPos + 250 with an 80 px
        // tooltip gives x 262, which is pulled back to 176 - 80 - 4 = 92.
        if (tooltipX + width > imageWidth - 4) {
            tooltipX = imageWidth - width - 4;
        }
        if (tooltipY + height > imageHeight - 4) {
            tooltipY = imageHeight - height - 4;
        }
        // Checked after the bottom clamp, so on a short panel the top margin wins.
        if (tooltipY < 4) {
            tooltipY = 4;
        }

        graphics.fill(tooltipX - 1, tooltipY - 1, tooltipX + width + 1, tooltipY + height + 1, 0xFF1D1813);
        graphics.fill(tooltipX, tooltipY, tooltipX + width, tooltipY + height, 0xFFE7DCC5);
        graphics.fill(tooltipX, tooltipY, tooltipX + width, tooltipY + 1, OUTER_HIGHLIGHT);
        graphics.fill(tooltipX, tooltipY + height - 1, tooltipX + width, tooltipY + height, PANEL_DARK);
        graphics.fill(tooltipX + 3, tooltipY + 3, tooltipX + 21, tooltipY + 21, 0xFFB8AB94);
        graphics.fill(tooltipX + 4, tooltipY + 4, tooltipX + 20, tooltipY + 20, SLOT_BACKGROUND);
        graphics.fakeItem(hoveredBookStack, tooltipX + 4, tooltipY + 4);
        graphics.text(font, Component.literal(name), tooltipX + 25, tooltipY + 7, TEXT_COLOR, false);
    }

    private List<RackRecipe> getRackRecipes() {
        // Builds a new immutable list on every call. Its order is the order shown in the book, and
        // several inputs share the same output.
        return List.of(
                new RackRecipe(new ItemStack(ModItems.HERBS), new ItemStack(ModItems.DRIED_HERBS)),
                new RackRecipe(new ItemStack(ModItems.CHILI), new ItemStack(ModItems.DRIED_CHILI)),
                new RackRecipe(new ItemStack(ModItems.MUSHROOM_PIECES), new ItemStack(ModItems.DRIED_MUSHROOMS)),
                new RackRecipe(new ItemStack(ModItems.COD_FILLET), new ItemStack(ModItems.DRIED_FISH)),
                new RackRecipe(new ItemStack(ModItems.SALMON_FILLET), new ItemStack(ModItems.DRIED_FISH)),
                new RackRecipe(new ItemStack(ModItems.FRIED_WILD_MEAT), new ItemStack(ModItems.JERKY)),
                new RackRecipe(new ItemStack(ModItems.FRIED_DUCK_MEAT), new ItemStack(ModItems.JERKY)),
                new RackRecipe(new ItemStack(ModItems.FRIED_CROCODILE_MEAT), new ItemStack(ModItems.JERKY)),
                new RackRecipe(new ItemStack(ModItems.FRIED_SNAKE_MEAT), new ItemStack(ModItems.JERKY))
        );
    }

    private void drawProgressBar(GuiGraphicsExtractor graphics, int x, int y) {
        int width = 24;
        graphics.fill(x, y, x + width, y + 8, PROGRESS_EMPTY);
        // The inner bar is 22 px, so a dry time of 50 out of 200 fills 50 * 22 / 200 = 5 px. The
        // min caps the bar at 22 px, and getTotalDryTime must be nonzero because it is the
        // divisor.
        int progress = Math.min(width - 2, (menu.getDryTime() * (width - 2)) / menu.getTotalDryTime());
        if (progress > 0) {
            graphics.fill(x + 1, y + 1, x + 1 + progress, y + 7, PROGRESS_FULL);
            // A translucent white strip over the top 2 px of the filled part adds a highlight.
            graphics.fill(x + 1, y + 1, x + 1 + progress, y + 3, 0x88FFFFFF);
        }
    }

    private void drawRaisedPanel(GuiGraphicsExtractor graphics, int x, int y, int width, int height, int fill) {
        // Layers a 1 px shadow outline, a 1 px outer frame and the fill, then lights the top and
        // left inner edges and darkens the bottom and right ones.
        graphics.fill(x, y, x + width, y + height, OUTER_SHADOW);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, OUTER);
        graphics.fill(x + 2, y + 2, x + width - 2, y + height - 2, fill);
        graphics.fill(x + 2, y + 2, x + width - 2, y + 3, OUTER_HIGHLIGHT);
        graphics.fill(x + 2, y + 2, x + 3, y + height - 2, OUTER_HIGHLIGHT);
        graphics.fill(x + width - 3, y + 2, x + width - 2, y + height - 2, PANEL_DARK);
        graphics.fill(x + 2, y + height - 3, x + width - 2, y + height - 2, PANEL_DARK);
    }

    private void drawInsetPanel(GuiGraphicsExtractor graphics, int x, int y, int width, int height, int fill) {
        // Reverses the raised panel's shading: a translucent dark line on the top and left, and a
        // translucent light line on the bottom and right.
        graphics.fill(x, y, x + width, y + height, PANEL_INSET_DARK);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, fill);
        graphics.fill(x + 1, y + 1, x + width - 1, y + 2, 0x66534232);
        graphics.fill(x + 1, y + 1, x + 2, y + height - 1, 0x66534232);
        graphics.fill(x + width - 2, y + 1, x + width - 1, y + height - 1, 0x44FFFFFF);
        graphics.fill(x + 1, y + height - 2, x + width - 1, y + height - 1, 0x44FFFFFF);
    }

    private void drawSlotGrid(GuiGraphicsExtractor graphics, int x, int y, int columns, int rows) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // An 18 px pitch leaves room for each 16 px slot plus the 1 px frame that drawSlot
                // draws on every side.
                drawSlot(graphics, x + column * 18, y + row * 18);
            }
        }
    }

    private void drawSlot(GuiGraphicsExtractor graphics, int x, int y) {
        // x and y are the corner of the 16 px slot area, and the dark frame extends 1 px beyond it
        // on every side.
        graphics.fill(x - 1, y - 1, x + 17, y + 17, PANEL_DARK);
        graphics.fill(x, y, x + 16, y + 16, SLOT_BACKGROUND);
        graphics.fill(x, y, x + 16, y + 1, 0xFFFFFFFF);
        graphics.fill(x, y, x + 1, y + 16, 0xFFFFFFFF);
        graphics.fill(x + 15, y + 1, x + 16, y + 16, 0xFF8E8069);
        graphics.fill(x + 1, y + 15, x + 16, y + 16, 0xFF8E8069);
    }

    /**
     * Pairs the stacks shown in a book row; the screen only uses them for drawing and hover
     * tracking.
     */
    private record RackRecipe(ItemStack input, ItemStack output) {
    }
}
