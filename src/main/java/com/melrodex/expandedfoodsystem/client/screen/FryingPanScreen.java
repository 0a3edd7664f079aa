/*
 * Draws a frying pan container screen from filled rectangles and text, with a recipe book beside
 * it that can be toggled and paged. Each frame, extractBackground first recomputes leftPos and
 * topPos, records the mouse position and clears the hovered book item. It then paints the panel,
 * slots, pan, progress, heat and recipe badge from menu state. While the book is open, drawing its
 * rows records which recipe item the mouse is over, and extractLabels, which must run after it in
 * the same frame, draws the text and the tooltip for that item. mouseClicked toggles the book and
 * turns its pages using the same position helpers as drawing, so hit areas match what is shown.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.recipe.FryingPanRecipe;
import com.melrodex.expandedfoodsystem.recipe.FryingPanRecipeHelper;
import com.melrodex.expandedfoodsystem.screen.FryingPanMenu;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

/**
 * The screen's own area is 176 by 187. The book panel and its button lie to the right of that area
 * and are placed by their own helpers rather than by imageWidth.
 */
public class FryingPanScreen extends AbstractContainerScreen<FryingPanMenu> {
    private static final int IMAGE_WIDTH = 176;
    private static final int IMAGE_HEIGHT = 187;

    private static final int MAIN_PANEL_WIDTH = 176;

    /**
     * Offsets from leftPos and topPos for the book button before any clamping. getBookButtonX and
     * getBookButtonY start from these and then move the button to fit the window or the book.
     */
    private static final int BOOK_BUTTON_X = 184;
    private static final int BOOK_BUTTON_Y = 36;
    private static final int BOOK_BUTTON_WIDTH = 28;
    private static final int BOOK_BUTTON_HEIGHT = 30;

    /**
     * The book panel's preferred offset from the main panel's origin. The 380-pixel span from the
     * main panel's left edge to the book's right edge is what updateResponsiveLayout centres.
     */
    private static final int BOOK_PANEL_X = 220;
    private static final int BOOK_PANEL_Y = 16;
    private static final int BOOK_PANEL_WIDTH = 160;
    private static final int BOOK_PANEL_HEIGHT = 156;
    /**
     * Six rows 18 pixels apart, starting 28 below the panel top, end at 134, just above the page
     * buttons at 137.
     */
    private static final int BOOK_RECIPES_PER_PAGE = 6;
    /**
     * Page button positions share the BOOK_PANEL_X/Y space, so the helpers subtract those values
     * to get offsets inside the panel: 36 and 108 across, 137 down.
     */
    private static final int BOOK_PREV_BUTTON_X = 256;
    private static final int BOOK_NEXT_BUTTON_X = 328;
    private static final int BOOK_PAGE_BUTTON_Y = 153;
    private static final int BOOK_PAGE_BUTTON_WIDTH = 18;
    private static final int BOOK_PAGE_BUTTON_HEIGHT = 13;

    /**
     * Colours are ARGB. Most are fully opaque, while BOOK_LINE is translucent so the page shows
     * through.
     */
    private static final int BOOK_TEXT = 0xFF3D2A0C;
    private static final int BOOK_PAGE = 0xFFF1DFAF;
    private static final int BOOK_COVER = 0xFF7D3B25;
    private static final int BOOK_COVER_LIGHT = 0xFFB66D3A;
    private static final int BOOK_LINE = 0x667A5C28;

    private static final int OUTER = 0xFF3A3026;
    private static final int OUTER_SHADOW = 0xFF1D1813;
    private static final int OUTER_HIGHLIGHT = 0xFFE9DEC8;
    private static final int PANEL = 0xFFC9BEA8;
    private static final int PANEL_LIGHT = 0xFFE7DCC5;
    private static final int PANEL_DARK = 0xFF6A5A49;
    private static final int PANEL_INSET = 0xFFB8AB94;
    private static final int PANEL_INSET_DARK = 0xFF675846;
    private static final int SLOT_BACKGROUND = 0xFFE5D9C0;

    private static final int TEXT_COLOR = 0xFF3A3025;
    private static final int MUTED_TEXT = 0xFF6C5D4B;
    private static final int HEAT_OK_COLOR = 0xFF2E7D32;
    private static final int HEAT_BAD_COLOR = 0xFFA13428;
    private static final int PROGRESS_EMPTY = 0xFF796954;
    private static final int PROGRESS_FULL = 0xFFFFAA28;
    private static final int PAN_DARK = 0xFF262626;
    private static final int PAN_MID = 0xFF444444;
    private static final int PAN_LIGHT = 0xFF777777;
    private static final int BADGE_FILL = 0xFFDCD2BF;

    /**
     * Whether the recipe book is open. This changes both what is drawn and where
     * updateResponsiveLayout places the main panel.
     */
    private boolean recipeBookOpen;
    /**
     * Zero-based page index. mouseClicked keeps it between 0 and the last page, and
     * drawRecipeBookPanel clamps it again if the recipe list shrinks.
     */
    private int recipeBookPage;
    /**
     * Book item under the mouse in the current frame. extractBackground resets it, drawRecipeRow
     * sets it through captureBookHover, and extractLabels reads it for the tooltip.
     */
    private ItemStack hoveredBookStack = ItemStack.EMPTY;
    /**
     * Mouse position saved by extractBackground so that captureBookHover and the tooltip, which
     * take no mouse arguments, can use it.
     */
    private int lastMouseX;
    private int lastMouseY;

    /**
     * Label positions are relative to the panel's top-left corner. An inventoryLabelY of 98 puts
     * the inventory title just above the 3 by 9 grid drawn at y + 105.
     */
    public FryingPanScreen(FryingPanMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        this.titleLabelX = 8;
        this.titleLabelY = 7;
        this.inventoryLabelX = 8;
        this.inventoryLabelY = 98;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Recomputed every frame before anything is drawn, so opening the book or resizing the
        // window moves the panel immediately.
        updateResponsiveLayout();
        super.extractBackground(graphics, mouseX, mouseY, partialTick);

        int x = leftPos;
        int y = topPos;
        lastMouseX = mouseX;
        lastMouseY = mouseY;
        // Cleared before the book rows are drawn. If the book is closed or the mouse is over no
        // book item, extractLabels draws no tooltip.
        hoveredBookStack = ItemStack.EMPTY;

        drawRaisedPanel(graphics, x, y, MAIN_PANEL_WIDTH, imageHeight, PANEL);
        graphics.fill(x + 3, y + 3, x + MAIN_PANEL_WIDTH - 3, y + 20, PANEL_LIGHT);
        graphics.fill(x + 3, y + 20, x + MAIN_PANEL_WIDTH - 3, y + 21, PANEL_DARK);

        drawHeaderAccent(graphics, x, y);
        // Inset area that holds the input slot, pan, arrow, heat mark and result slot.
        drawInsetPanel(graphics, x + 30, y + 22, 116, 55, PANEL_INSET);

        drawSlot(graphics, x + 44, y + 36);
        drawSlot(graphics, x + 116, y + 36);
        drawPanPreview(graphics, x + 73, y + 35);
        drawProgressArrow(graphics, x + 69, y + 53);
        drawHeatIndicator(graphics, x + 77, y + 65);
        drawRecipeBadge(graphics, x + 64, y + 26);

        drawStatusPanel(graphics, x + 8, y + 79, 160, 14);
        // Player inventory: a 9 by 3 grid at y + 105 and the hotbar at y + 163. Both step by 18 to
        // match the 18-pixel frame drawSlot draws.
        drawSlotGrid(graphics, x + 8, y + 105, 9, 3);
        drawSlotGrid(graphics, x + 8, y + 163, 9, 1);
        // The button is drawn even when the book is closed. The panel is drawn only when open, and
        // last, so it covers the main panel where they overlap.
        drawBookButton(graphics, x, y, mouseX, mouseY);

        if (recipeBookOpen) {
            drawRecipeBookPanel(graphics, x, y);
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(font, this.title, this.titleLabelX, this.titleLabelY, TEXT_COLOR, false);
        graphics.text(font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_COLOR, false);

        drawSmallLabel(graphics, Component.translatable("gui.expandedfoodsystem.frying_pan.input"), 39, 25);
        drawSmallLabel(graphics, Component.translatable("gui.expandedfoodsystem.frying_pan.result"), 110, 25);

        // Heat text sits on the left of the status panel at x 10. The status text starts at 74,
        // right of the divider drawStatusPanel draws at x 68.
        graphics.text(font,
                menu.hasHeat() ? Component.translatable("gui.expandedfoodsystem.cooking_pot.heat_on") : Component.translatable("gui.expandedfoodsystem.cooking_pot.heat_off"),
                10,
                83,
                menu.hasHeat() ? HEAT_OK_COLOR : HEAT_BAD_COLOR,
                false
        );

        graphics.text(font,
                getStatusText(),
                74,
                83,
                getStatusColor(),
                false
        );

        // Drawn last so the tooltip lies over every label.
        drawRecipeBookTooltip(graphics);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent mouseButtonEvent, boolean isDoubleClick) {
        // The book button is tested first, so a left click on it toggles the book and is consumed,
        // even where it overlaps a page button or a slot.
        if (mouseButtonEvent.button() == 0 && isMouseOverBookButton(mouseButtonEvent.x(), mouseButtonEvent.y())) {
            recipeBookOpen = !recipeBookOpen;
            return true;
        }

        if (mouseButtonEvent.button() == 0 && recipeBookOpen) {
            // Page bounds come from the current recipe list at click time, fetched the same way
            // drawRecipeBookPanel fetches it.
            List<FryingPanRecipe> recipes = FryingPanRecipeHelper.getRecipes(menu.isWildCreaturesAvailable());
            int maxPage = getMaxRecipeBookPage(recipes.size());

            // Page button clicks are consumed even on the first or last page, so they never reach
            // the slots behind.
            if (isMouseOverPreviousPageButton(mouseButtonEvent.x(), mouseButtonEvent.y())) {
                if (recipeBookPage > 0) {
                    recipeBookPage--;
                }
                return true;
            }

            if (isMouseOverNextPageButton(mouseButtonEvent.x(), mouseButtonEvent.y())) {
                if (recipeBookPage < maxPage) {
                    recipeBookPage++;
                }
                return true;
            }
        }

        // Other buttons, and clicks outside the book controls, fall through to the container
        // screen's normal handling.
        return super.mouseClicked(mouseButtonEvent, isDoubleClick);
    }

    /**
     * Uses half-open ranges: with the button at x 188, pixels 188 to 215 hit and 216 does not.
     */
    private boolean isMouseOverBookButton(double mouseX, double mouseY) {
        int x = getBookButtonX();
        int y = getBookButtonY();
        return mouseX >= x && mouseX < x + BOOK_BUTTON_WIDTH && mouseY >= y && mouseY < y + BOOK_BUTTON_HEIGHT;
    }

    // Centers the screen, shifting it left while the recipe book is open, and keeps it inside the window.
    private void updateResponsiveLayout() {
        // The starting point ignores the book. A width of 480 and height of 270 give (480-176)/2 =
        // 152 and (270-187)/2 = 41.
        int nextLeft = (width - MAIN_PANEL_WIDTH) / 2;
        int nextTop = (height - imageHeight) / 2;

        // With the book open, the main panel and book are centred together in the space left of
        // the reserve. Width 480 gives safeRight 476 and nextLeft (476-380)/2 = 48. If they do not
        // fit with a 4-pixel margin, the panel is pinned at 4.
        if (recipeBookOpen) {
            int safeRight = width - getRightOverlayReserve();
            int groupWidth = BOOK_PANEL_X + BOOK_PANEL_WIDTH;
            if (safeRight - 4 >= groupWidth) {
                nextLeft = (safeRight - groupWidth) / 2;
            } else {
                nextLeft = 4;
            }
        }

        int minX = 4;
        int maxX = width - MAIN_PANEL_WIDTH - 4;
        // Clamping happens only when the window fits the panel plus 4-pixel margins. In a smaller
        // window the centred or book-shifted value is kept as is.
        if (maxX >= minX) {
            nextLeft = Math.max(minX, Math.min(nextLeft, maxX));
        }

        int minY = 4;
        int maxY = height - imageHeight - 4;
        if (maxY >= minY) {
            nextTop = Math.max(minY, Math.min(nextTop, maxY));
        }

        leftPos = nextLeft;
        topPos = nextTop;
    }

    /**
     * Reserves 340 pixels on the right only when the book is open and the window is at least 1200
     * wide. Otherwise it reserves just a 4-pixel margin.
     */
    private int getRightOverlayReserve() {
        return recipeBookOpen && width >= 1200 ? 340 : 4;
    }

    /**
     * Tries three placements in order. First, right of the main panel at leftPos + 220, if it ends
     * 4 pixels inside safeRight. Second, left of it with a 44-pixel gap, if that stays at x 4 or
     * more. Otherwise rightX is clamped into the window. Example: width 300 with the book open
     * gives leftPos 4, rightX 224 (too far right) and leftX -200 (too far left), so maxX = 296 -
     * 164 = 132 and the book sits at 132, over the main panel.
     */
    private int getBookPanelX() {
        int safeRight = width - getRightOverlayReserve();
        int rightX = leftPos + BOOK_PANEL_X;
        int leftX = leftPos - BOOK_PANEL_WIDTH - 44;

        if (rightX + BOOK_PANEL_WIDTH <= safeRight - 4) {
            return rightX;
        }
        if (leftX >= 4) {
            return leftX;
        }

        int minX = 4;
        int maxX = safeRight - BOOK_PANEL_WIDTH - 4;
        // If the reserve leaves no room, the clamp falls back to the full window width, and to x 4
        // if even that is too narrow.
        if (maxX < minX) {
            maxX = width - BOOK_PANEL_WIDTH - 4;
        }
        if (maxX < minX) {
            return minX;
        }
        return Math.max(minX, Math.min(rightX, maxX));
    }

    /**
     * Keeps the book 16 below topPos when possible, clamped to 4-pixel margins. Windows shorter
     * than 164 pin it at 4.
     */
    private int getBookPanelY() {
        int desiredY = topPos + BOOK_PANEL_Y;
        int minY = 4;
        int maxY = height - BOOK_PANEL_HEIGHT - 4;
        if (maxY < minY) {
            return minY;
        }
        return Math.max(minY, Math.min(desiredY, maxY));
    }

    /**
     * Closed: leftPos + 184, clamped into the window. Open: just left of the book when the book
     * lies right of the main panel, otherwise just right of the book if it fits, otherwise back at
     * the closed position.
     */
    private int getBookButtonX() {
        int desiredX = leftPos + BOOK_BUTTON_X;
        if (!recipeBookOpen) {
            return Math.max(4, Math.min(desiredX, width - BOOK_BUTTON_WIDTH - 4));
        }

        int bookX = getBookPanelX();
        // Example: leftPos 48 and bookX 268, which is at least 224, put the button at 268 - 28 - 4
        // = 236, between the two panels.
        if (bookX >= leftPos + MAIN_PANEL_WIDTH) {
            return Math.max(4, bookX - BOOK_BUTTON_WIDTH - 4);
        }

        int rightOfBook = bookX + BOOK_PANEL_WIDTH + 4;
        if (rightOfBook + BOOK_BUTTON_WIDTH <= width - 4) {
            return rightOfBook;
        }

        return Math.max(4, Math.min(desiredX, width - BOOK_BUTTON_WIDTH - 4));
    }

    /**
     * Same clamping as getBookPanelY, using the 30-pixel button height, so windows shorter than 38
     * pin the button at 4.
     */
    private int getBookButtonY() {
        int desiredY = topPos + BOOK_BUTTON_Y;
        int minY = 4;
        int maxY = height - BOOK_BUTTON_HEIGHT - 4;
        if (maxY < minY) {
            return minY;
        }
        return Math.max(minY, Math.min(desiredY, maxY));
    }

    /**
     * Page button hit areas are computed from the book's current position each time, so they
     * follow the panel wherever getBookPanelX and getBookPanelY put it. drawRecipeBookPageControls
     * uses the same arithmetic.
     */
    private boolean isMouseOverPreviousPageButton(double mouseX, double mouseY) {
        int x = getBookPanelX() + (BOOK_PREV_BUTTON_X - BOOK_PANEL_X);
        int y = getBookPanelY() + (BOOK_PAGE_BUTTON_Y - BOOK_PANEL_Y);
        return mouseX >= x && mouseX < x + BOOK_PAGE_BUTTON_WIDTH && mouseY >= y && mouseY < y + BOOK_PAGE_BUTTON_HEIGHT;
    }

    private boolean isMouseOverNextPageButton(double mouseX, double mouseY) {
        int x = getBookPanelX() + (BOOK_NEXT_BUTTON_X - BOOK_PANEL_X);
        int y = getBookPanelY() + (BOOK_PAGE_BUTTON_Y - BOOK_PANEL_Y);
        return mouseX >= x && mouseX < x + BOOK_PAGE_BUTTON_WIDTH && mouseY >= y && mouseY < y + BOOK_PAGE_BUTTON_HEIGHT;
    }

    /**
     * Last zero-based page index. 13 recipes give (13-1)/6 = 2, so pages 0 to 2, and 12 recipes
     * give 1. An empty list gives 0, so one empty page is still shown.
     */
    private int getMaxRecipeBookPage(int recipeCount) {
        if (recipeCount <= 0) {
            return 0;
        }
        return (recipeCount - 1) / BOOK_RECIPES_PER_PAGE;
    }

    /**
     * Checks run in priority order: a filled output means done even without heat, then missing
     * heat, then no matching recipe, then cooking with a percentage, otherwise ready. Example:
     * cook time 50 of 200 gives 50*100/200 = 25 percent.
     */
    private Component getStatusText() {
        ItemStack output = menu.getOutputStack();
        if (!output.isEmpty()) {
            return Component.translatable("gui.expandedfoodsystem.frying_pan.status_done");
        }
        if (!menu.hasHeat()) {
            return Component.translatable("gui.expandedfoodsystem.frying_pan.status_no_heat");
        }
        Optional<FryingPanRecipe> recipe = menu.getCurrentRecipePreview();
        if (recipe.isEmpty()) {
            return Component.translatable("gui.expandedfoodsystem.frying_pan.status_no_recipe");
        }
        if (menu.getCookTime() > 0) {
            int percent = menu.getCookTime() * 100 / menu.getTotalCookTime();
            return Component.translatable("gui.expandedfoodsystem.frying_pan.status_cooking", percent);
        }
        return Component.translatable("gui.expandedfoodsystem.frying_pan.status_ready");
    }

    /**
     * Follows the first three checks of getStatusText. Cooking and ready share the OK colour.
     */
    private int getStatusColor() {
        if (!menu.getOutputStack().isEmpty()) {
            return HEAT_OK_COLOR;
        }
        if (!menu.hasHeat()) {
            return HEAT_BAD_COLOR;
        }
        return menu.getCurrentRecipePreview().isPresent() ? HEAT_OK_COLOR : HEAT_BAD_COLOR;
    }

    /**
     * Same percentage as the cooking status, capped at 100 if cook time passes the total.
     */
    private int getProgressPercent() {
        return Math.min(100, menu.getCookTime() * 100 / menu.getTotalCookTime());
    }

    /**
     * Three translucent stripes of decreasing length in the title bar, starting at x 110.
     */
    private void drawHeaderAccent(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x + 110, y + 8, x + 165, y + 9, 0x88FFFFFF);
        graphics.fill(x + 110, y + 10, x + 152, y + 11, 0x66CDA76A);
        graphics.fill(x + 110, y + 12, x + 143, y + 13, 0x66D98E3A);
    }

    private void drawStatusPanel(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        drawInsetPanel(graphics, x, y, width, height, BADGE_FILL);
        // One-pixel divider 60 pixels in, separating the heat text from the status text.
        graphics.fill(x + 60, y + 2, x + 61, y + height - 2, 0x5546382B);
    }

    /**
     * Shows the output and output count of the recipe the menu currently previews. Nothing is
     * drawn when there is none.
     */
    private void drawRecipeBadge(GuiGraphicsExtractor graphics, int x, int y) {
        Optional<FryingPanRecipe> recipe = menu.getCurrentRecipePreview();
        if (recipe.isEmpty()) {
            return;
        }

        ItemStack result = new ItemStack(recipe.get().output(), recipe.get().outputCount());
        drawInsetPanel(graphics, x, y, 20, 20, BADGE_FILL);
        graphics.fakeItem(result, x + 2, y + 2);
    }

    /**
     * Grey arrow made of a 34-pixel shaft and a two-step head, drawn before the orange fill over
     * it.
     */
    private void drawProgressArrow(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x, y, x + 34, y + 10, PROGRESS_EMPTY);
        graphics.fill(x + 34, y + 2, x + 38, y + 8, PROGRESS_EMPTY);
        graphics.fill(x + 38, y + 3, x + 40, y + 7, PROGRESS_EMPTY);

        // The fill is proportional over 34 pixels: cook time 150 of 200 gives 150*34/200 = 25. The
        // head fills only once progress reaches 32, for example at 190 of 200.
        int progress = menu.getCookTime() * 34 / menu.getTotalCookTime();
        if (progress > 0) {
            graphics.fill(x + 1, y + 1, x + 1 + progress, y + 9, PROGRESS_FULL);
            graphics.fill(x + 1, y + 1, x + 1 + progress, y + 3, 0xAAFFFFFF);
            if (progress >= 32) {
                graphics.fill(x + 34, y + 3, x + 38, y + 7, PROGRESS_FULL);
                graphics.fill(x + 38, y + 4, x + 40, y + 6, PROGRESS_FULL);
            }
        }
    }

    /**
     * Stacked bars narrowing downward, green with heat and red without. The bottom bar is orange
     * or grey.
     */
    private void drawHeatIndicator(GuiGraphicsExtractor graphics, int x, int y) {
        int color = menu.hasHeat() ? HEAT_OK_COLOR : HEAT_BAD_COLOR;
        graphics.fill(x, y, x + 22, y + 2, PANEL_DARK);
        graphics.fill(x + 2, y + 2, x + 20, y + 4, color);
        graphics.fill(x + 5, y + 4, x + 17, y + 6, color);
        graphics.fill(x + 8, y + 6, x + 14, y + 8, menu.hasHeat() ? 0xFFFFA33A : 0xFF6D6256);
    }

    /**
     * Pan built from rectangles: body, rim, inner surface and centre, then the handle to the
     * right.
     */
    private void drawPanPreview(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x, y + 8, x + 28, y + 20, PAN_DARK);
        graphics.fill(x + 2, y + 5, x + 26, y + 18, PAN_MID);
        graphics.fill(x + 5, y + 7, x + 23, y + 15, PAN_DARK);
        graphics.fill(x + 9, y + 9, x + 19, y + 13, 0xFF5C4732);

        graphics.fill(x + 26, y + 10, x + 40, y + 14, PAN_DARK);
        graphics.fill(x + 28, y + 11, x + 41, y + 13, PAN_LIGHT);

        // Food colour in the centre. An input gives a raw brown, and the output colour is painted
        // after it so a finished item overrides it.
        if (!menu.getInputStack().isEmpty()) {
            graphics.fill(x + 10, y + 9, x + 19, y + 13, 0xFF8D6B45);
        }
        if (!menu.getOutputStack().isEmpty()) {
            graphics.fill(x + 10, y + 9, x + 19, y + 13, 0xFFBD8C2F);
        }
    }

    /**
     * Position comes from getBookButtonX and getBookButtonY rather than the passed panel origin.
     * isMouseOverBookButton tests the same values, so the hover shade matches the hit area.
     */
    private void drawBookButton(GuiGraphicsExtractor graphics, int x, int y, int mouseX, int mouseY) {
        int buttonX = getBookButtonX();
        int buttonY = getBookButtonY();
        boolean hovered = isMouseOverBookButton(mouseX, mouseY);
        drawRaisedPanel(graphics, buttonX, buttonY, BOOK_BUTTON_WIDTH, BOOK_BUTTON_HEIGHT, hovered ? 0xFFD9CCB4 : PANEL);
        graphics.fill(buttonX + 7, buttonY + 4, buttonX + 20, buttonY + 24, BOOK_COVER);
        graphics.fill(buttonX + 8, buttonY + 5, buttonX + 19, buttonY + 23, BOOK_COVER_LIGHT);
        graphics.fill(buttonX + 10, buttonY + 6, buttonX + 19, buttonY + 22, BOOK_PAGE);
        graphics.fill(buttonX + 12, buttonY + 9, buttonX + 17, buttonY + 10, BOOK_COVER);
        graphics.fill(buttonX + 12, buttonY + 13, buttonX + 17, buttonY + 14, BOOK_COVER);
        graphics.fill(buttonX + 12, buttonY + 17, buttonX + 16, buttonY + 18, BOOK_COVER);
        // A light edge along the top and left marks the open state.
        if (recipeBookOpen) {
            graphics.fill(buttonX + 2, buttonY + 2, buttonX + BOOK_BUTTON_WIDTH - 2, buttonY + 3, 0xFFFFE3A0);
            graphics.fill(buttonX + 2, buttonY + 2, buttonX + 3, buttonY + BOOK_BUTTON_HEIGHT - 2, 0xFFFFE3A0);
        }
    }

    private void drawRecipeBookPanel(GuiGraphicsExtractor graphics, int x, int y) {
        int bookX = getBookPanelX();
        int bookY = getBookPanelY();
        // A shadow offset by 2 pixels, then the cover, the inner page, and a rule under the title.
        graphics.fill(bookX + 2, bookY + 2, bookX + BOOK_PANEL_WIDTH + 2, bookY + BOOK_PANEL_HEIGHT + 2, 0x55302A20);
        graphics.fill(bookX, bookY, bookX + BOOK_PANEL_WIDTH, bookY + BOOK_PANEL_HEIGHT, BOOK_COVER);
        graphics.fill(bookX + 2, bookY + 2, bookX + BOOK_PANEL_WIDTH - 2, bookY + BOOK_PANEL_HEIGHT - 2, BOOK_PAGE);
        graphics.fill(bookX + 6, bookY + 21, bookX + BOOK_PANEL_WIDTH - 6, bookY + 22, BOOK_LINE);

        graphics.text(font,
                Component.translatable("gui.expandedfoodsystem.cooking_pot.recipe_book"),
                bookX + 8,
                bookY + 8,
                BOOK_TEXT,
                false);

        // The list is fetched each frame with the menu's wild creatures flag. If it shrinks, the
        // stored page is pulled back to the last valid one before rows are chosen.
        List<FryingPanRecipe> recipes = FryingPanRecipeHelper.getRecipes(menu.isWildCreaturesAvailable());
        int maxPage = getMaxRecipeBookPage(recipes.size());
        if (recipeBookPage > maxPage) {
            recipeBookPage = maxPage;
        }
        if (recipeBookPage < 0) {
            recipeBookPage = 0;
        }

        // Page 2 with 13 recipes gives indices 12 up to min(18, 13) = 13, which is a single row.
        int startIndex = recipeBookPage * BOOK_RECIPES_PER_PAGE;
        int endIndex = Math.min(startIndex + BOOK_RECIPES_PER_PAGE, recipes.size());
        int rowY = bookY + 28;
        for (int i = startIndex; i < endIndex; i++) {
            drawRecipeRow(graphics, bookX + 8, rowY + (i - startIndex) * 18, recipes.get(i));
        }

        drawRecipeBookPageControls(graphics, bookX, bookY, recipeBookPage, maxPage);
    }

    /**
     * Buttons use the same positions as the click tests. The text shows the one-based page and
     * page count, for example 3/3, centred 16 pixels above the panel's bottom edge.
     */
    private void drawRecipeBookPageControls(GuiGraphicsExtractor graphics, int bookX, int bookY, int page, int maxPage) {
        int prevX = getBookPanelX() + (BOOK_PREV_BUTTON_X - BOOK_PANEL_X);
        int nextX = getBookPanelX() + (BOOK_NEXT_BUTTON_X - BOOK_PANEL_X);
        int buttonY = getBookPanelY() + (BOOK_PAGE_BUTTON_Y - BOOK_PANEL_Y);
        boolean hasPrevious = page > 0;
        boolean hasNext = page < maxPage;

        drawBookPageButton(graphics, prevX, buttonY, "<", hasPrevious);
        drawBookPageButton(graphics, nextX, buttonY, ">", hasNext);

        Component pageText = Component.literal((page + 1) + "/" + (maxPage + 1));
        int pageTextX = bookX + (BOOK_PANEL_WIDTH - font.width(pageText)) / 2;
        graphics.text(font, pageText, pageTextX, bookY + BOOK_PANEL_HEIGHT - 16, BOOK_TEXT, false);
    }

    /**
     * Disabled buttons are only drawn darker. mouseClicked checks the page limits itself.
     */
    private void drawBookPageButton(GuiGraphicsExtractor graphics, int x, int y, String label, boolean enabled) {
        int fill = enabled ? 0xFFE5D2A0 : 0xFFB9A981;
        graphics.fill(x, y, x + BOOK_PAGE_BUTTON_WIDTH, y + BOOK_PAGE_BUTTON_HEIGHT, 0xFF7A5C28);
        graphics.fill(x + 1, y + 1, x + BOOK_PAGE_BUTTON_WIDTH - 1, y + BOOK_PAGE_BUTTON_HEIGHT - 1, fill);
        int textColor = enabled ? BOOK_TEXT : 0xFF7D6D50;
        Component component = Component.literal(label);
        int textX = x + (BOOK_PAGE_BUTTON_WIDTH - font.width(component)) / 2;
        graphics.text(font, component, textX, y + 2, textColor, false);
    }

    /**
     * One 16-pixel row: input icon, small arrow, output icon with its count, and the output name.
     * Each icon is registered for hover.
     */
    private void drawRecipeRow(GuiGraphicsExtractor graphics, int x, int y, FryingPanRecipe recipe) {
        ItemStack input = new ItemStack(recipe.input());
        ItemStack result = new ItemStack(recipe.output(), recipe.outputCount());

        graphics.fill(x, y, x + BOOK_PANEL_WIDTH - 16, y + 16, 0x22FFFFFF);
        graphics.fakeItem(input, x + 2, y);
        captureBookHover(input, x + 2, y, 16, 16);

        graphics.fill(x + 22, y + 7, x + 33, y + 9, PROGRESS_EMPTY);
        graphics.fill(x + 31, y + 5, x + 36, y + 11, PROGRESS_EMPTY);

        graphics.fakeItem(result, x + 40, y);
        captureBookHover(result, x + 40, y, 16, 16);

        // Names longer than 17 characters are cut to 16 plus a dot, so an 18-character name
        // becomes 17. A name of exactly 17 is kept.
        String resultName = result.getHoverName().getString();
        if (resultName.length() > 17) {
            resultName = resultName.substring(0, 16) + ".";
        }
        graphics.text(font, Component.literal(resultName), x + 60, y + 4, BOOK_TEXT, false);
    }

    /**
     * Runs during background drawing, using the mouse position stored that frame. If icons
     * overlap, the last matching icon wins. The stack is copied so the tooltip holds its own
     * instance.
     */
    private void captureBookHover(ItemStack stack, int x, int y, int width, int height) {
        if (stack.isEmpty()) {
            return;
        }

        if (lastMouseX >= x && lastMouseX < x + width && lastMouseY >= y && lastMouseY < y + height) {
            hoveredBookStack = stack.copy();
        }
    }

    /**
     * Converts the mouse to panel-relative coordinates like the other labels and places the
     * tooltip 12 right and 6 above the cursor. It is then clamped to the image's right and bottom
     * edges and to a top of 4.
     */
    private void drawRecipeBookTooltip(GuiGraphicsExtractor graphics) {
        if (hoveredBookStack.isEmpty()) {
            return;
        }

        String name = hoveredBookStack.getHoverName().getString();
        int tooltipX = lastMouseX - leftPos + 12;
        int tooltipY = lastMouseY - topPos - 6;
        // Width allows for the 18-pixel icon box at offset 3, the text starting at 25, and 5
        // pixels of padding.
        int width = font.width(name) + 30;
        int height = 22;

        if (tooltipX + width > imageWidth - 4) {
            tooltipX = imageWidth - width - 4;
        }
        if (tooltipY + height > imageHeight - 4) {
            tooltipY = imageHeight - height - 4;
        }
        if (tooltipY < 4) {
            tooltipY = 4;
        }

        graphics.fill(tooltipX - 1, tooltipY - 1, tooltipX + width + 1, tooltipY + height + 1, OUTER_SHADOW);
        graphics.fill(tooltipX, tooltipY, tooltipX + width, tooltipY + height, PANEL_LIGHT);
        graphics.fill(tooltipX, tooltipY, tooltipX + width, tooltipY + 1, OUTER_HIGHLIGHT);
        graphics.fill(tooltipX, tooltipY + height - 1, tooltipX + width, tooltipY + height, PANEL_DARK);
        graphics.fill(tooltipX + 3, tooltipY + 3, tooltipX + 21, tooltipY + 21, PANEL_INSET);
        graphics.fill(tooltipX + 4, tooltipY + 4, tooltipX + 20, tooltipY + 20, SLOT_BACKGROUND);
        graphics.fakeItem(hoveredBookStack, tooltipX + 4, tooltipY + 4);
        graphics.text(font, Component.literal(name), tooltipX + 25, tooltipY + 7, TEXT_COLOR, false);
    }

    /**
     * Raised look: a dark outline, light top and left edges, and dark bottom and right edges.
     */
    private void drawRaisedPanel(GuiGraphicsExtractor graphics, int x, int y, int width, int height, int fill) {
        graphics.fill(x, y, x + width, y + height, OUTER_SHADOW);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, OUTER);
        graphics.fill(x + 2, y + 2, x + width - 2, y + height - 2, fill);
        graphics.fill(x + 2, y + 2, x + width - 2, y + 3, OUTER_HIGHLIGHT);
        graphics.fill(x + 2, y + 2, x + 3, y + height - 2, OUTER_HIGHLIGHT);
        graphics.fill(x + width - 3, y + 2, x + width - 2, y + height - 2, PANEL_DARK);
        graphics.fill(x + 2, y + height - 3, x + width - 2, y + height - 2, PANEL_DARK);
    }

    /**
     * Sunken look, the inverse of drawRaisedPanel: translucent dark top and left edges, light
     * bottom and right edges.
     */
    private void drawInsetPanel(GuiGraphicsExtractor graphics, int x, int y, int width, int height, int fill) {
        graphics.fill(x, y, x + width, y + height, PANEL_INSET_DARK);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, fill);
        graphics.fill(x + 1, y + 1, x + width - 1, y + 2, 0x66534232);
        graphics.fill(x + 1, y + 1, x + 2, y + height - 1, 0x66534232);
        graphics.fill(x + width - 2, y + 1, x + width - 1, y + height - 1, 0x77FFFFFF);
        graphics.fill(x + 1, y + height - 2, x + width - 1, y + height - 1, 0x77FFFFFF);
    }

    private void drawSlotGrid(GuiGraphicsExtractor graphics, int x, int y, int columns, int rows) {
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                drawSlot(graphics, x + column * 18, y + row * 18);
            }
        }
    }

    /**
     * x and y mark the 16 by 16 item area. The frame extends one pixel out to make 18 by 18, which
     * is why grids step by 18.
     */
    private void drawSlot(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x - 1, y - 1, x + 17, y + 17, PANEL_DARK);
        graphics.fill(x, y, x + 16, y + 16, SLOT_BACKGROUND);
        graphics.fill(x, y, x + 16, y + 1, 0xFFFFFFFF);
        graphics.fill(x, y, x + 1, y + 16, 0xFFFFFFFF);
        graphics.fill(x + 15, y + 1, x + 16, y + 16, 0xFF8E8069);
        graphics.fill(x + 1, y + 15, x + 16, y + 16, 0xFF8E8069);
    }

    /**
     * Draws secondary labels in the muted colour without a shadow.
     */
    private void drawSmallLabel(GuiGraphicsExtractor graphics, Component text, int x, int y) {
        graphics.text(font, text, x, y, MUTED_TEXT, false);
    }
}
