/*
 * Draws the cooking pot's container screen from filled rectangles and text: a water gauge, a pot
 * icon, a progress bar and a status line fed by the menu, plus a recipe book that opens beside the
 * panel. Each frame, extractBackground recomputes leftPos/topPos, saves the mouse position, clears
 * the hovered book stack and paints the panel and, when open, the book. extractLabels then draws
 * text in panel-relative coordinates and reuses the hover captured during that pass. Left clicks
 * go first to the book toggle, then to the book's tabs, page buttons and rows, and otherwise to
 * the base class. The filter, page and selection fields are shared by drawing and click handling,
 * and both re-clamp them against a freshly filtered recipe list.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.blockentity.CookingPotBlockEntity;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipe;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipeHelper;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.CookingPotMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class CookingPotScreen extends AbstractContainerScreen<CookingPotMenu> {
    /**
     * The screen reports 250 by 272 to the base class, and the recipe book is drawn outside this
     * box. Anything sized from imageWidth or imageHeight, such as the tooltip clamping further
     * down, therefore stays inside the main panel.
     */
    private static final int IMAGE_WIDTH = 250;
    private static final int IMAGE_HEIGHT = 272;

    private static final int MAIN_PANEL_WIDTH = 250;
    /**
     * Book button and book panel offsets are relative to leftPos/topPos. The button's 258..286
     * span sits in the 44-pixel gap between the main panel's right edge at 250 and the book panel
     * at 294, leaving 8 pixels on each side.
     */
    private static final int BOOK_BUTTON_X = 258;
    private static final int BOOK_BUTTON_Y = 36;
    private static final int BOOK_BUTTON_WIDTH = 28;
    private static final int BOOK_BUTTON_HEIGHT = 30;
    private static final int BOOK_PANEL_X = 294;
    private static final int BOOK_PANEL_Y = 12;
    private static final int BOOK_PANEL_WIDTH = 214;
    private static final int BOOK_PANEL_HEIGHT = 240;
    /**
     * Tab, list and detail offsets are relative to the book panel's own corner. Tabs are spaced 40
     * apart but are only 38 wide, leaving a 2-pixel gap that neither draws nor reacts to clicks.
     */
    private static final int BOOK_TAB_X = 8;
    private static final int BOOK_TAB_Y = 24;
    private static final int BOOK_TAB_WIDTH = 38;
    private static final int BOOK_TAB_HEIGHT = 14;
    /**
     * Four rows of 19 pixels starting at 42 end at 118. The page buttons sit at BOOK_DETAIL_Y - 18
     * = 122 and the detail box starts at 140, so the layout relies on these values not
     * overlapping.
     */
    private static final int BOOK_RECIPE_LIST_X = 7;
    private static final int BOOK_RECIPE_LIST_Y = 42;
    private static final int BOOK_RECIPE_ROW_HEIGHT = 19;
    private static final int BOOK_MAX_ROWS = 4;
    private static final int BOOK_PAGE_BUTTON_SIZE = 12;
    private static final int BOOK_DETAIL_Y = 140;
    private static final int BOOK_DETAIL_ICON_SLOT_SIZE = 20;
    private static final int BOOK_DETAIL_ICON_SPACING = 24;

    /**
     * Colours are 32-bit ARGB values. Most are fully opaque, while BOOK_LINE and several literal
     * tints in the methods below carry lower alpha so they blend with what is underneath.
     */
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
    private static final int WATER_DARK = 0xFF183F77;
    private static final int WATER_COLOR = 0xFF3F76E4;
    private static final int WATER_LIGHT = 0xFF6ABEFF;
    private static final int HEAT_OK_COLOR = 0xFF2E7D32;
    private static final int HEAT_BAD_COLOR = 0xFFA13428;
    private static final int OVERCOOKED_COLOR = 0xFF9E2A22;
    private static final int PROGRESS_EMPTY = 0xFF796954;
    private static final int PROGRESS_FULL = 0xFFFFAA28;
    private static final int BOOK_COVER = 0xFF7D3B25;
    private static final int BOOK_COVER_LIGHT = 0xFFB66D3A;
    private static final int BOOK_PAGE = 0xFFF1DFAF;
    private static final int BOOK_PAGE_DARK = 0xFFD4B97C;
    private static final int BOOK_TEXT = 0xFF3D2A0C;
    private static final int BOOK_LINE = 0x667A5C28;

    /**
     * Flipped only by a left click on the book button. Besides showing the book, it changes how
     * updateResponsiveLayout centres the main panel and where getBookButtonX puts the button.
     */
    private boolean recipeBookOpen;
    /**
     * Book navigation state. selectedRecipeIndex indexes the filtered list, not the full recipe
     * list, and recipeBookPage selects a block of BOOK_MAX_ROWS entries; clampRecipeBookPage keeps
     * the two consistent whenever the list may have changed.
     */
    private RecipeBookFilter selectedFilter = RecipeBookFilter.ALL;
    private int selectedRecipeIndex = 0;
    private int recipeBookPage = 0;
    /**
     * Reset to empty at the start of every background pass and filled by captureBookHover while
     * book icons are drawn, so it only holds a stack that was under the cursor in the current
     * frame.
     */
    private ItemStack hoveredBookStack = ItemStack.EMPTY;
    /**
     * Cursor position saved in extractBackground. captureBookHover and both tooltip methods read
     * these fields because they are not passed the mouse coordinates.
     */
    private int lastMouseX;
    private int lastMouseY;

    /**
     * Label positions are panel-relative. The inventory label at y 146 sits just under the divider
     * line that drawMainPanel draws at y 141 and above the first player-inventory row at 156.
     */
    public CookingPotScreen(CookingPotMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title, IMAGE_WIDTH, IMAGE_HEIGHT);
        this.titleLabelX = 10;
        this.titleLabelY = 7;
        this.inventoryLabelX = 42;
        this.inventoryLabelY = 146;
    }

    @Override
    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        // Layout runs before anything is drawn, so leftPos/topPos and the x and y read below match
        // the current book state and window size on every frame.
        this.updateResponsiveLayout();
        super.extractBackground(graphics, mouseX, mouseY, delta);
        int x = this.leftPos;
        int y = this.topPos;
        // Mouse and hover state must be refreshed before any book drawing, because drawRecipeRow
        // and drawRecipeDetails call captureBookHover, which compares against these fields and
        // writes hoveredBookStack.
        this.lastMouseX = mouseX;
        this.lastMouseY = mouseY;
        this.hoveredBookStack = ItemStack.EMPTY;

        // Order matters because later fills paint over earlier ones: the main panel goes first,
        // then insets, slot frames and gauges on top, and the book button after the panel so the
        // panel does not cover it.
        this.drawMainPanel(graphics, x, y);
        this.drawHeaderAccent(graphics, x, y);
        this.drawGroupPanels(graphics, x, y);
        this.drawSlotGrid(graphics, x, y);
        this.drawWaterGauge(graphics, x, y);
        this.drawPotPreview(graphics, x, y);
        this.drawProgress(graphics, x, y);
        this.drawRecipePreview(graphics, x, y);
        this.drawStatusCard(graphics, x, y);
        this.drawSummaryBadges(graphics, x, y);
        this.drawBookButton(graphics, x, y, mouseX, mouseY);
        // The book and its screen-coordinate tooltip are drawn last, so they cover the main panel
        // where the narrow-window layout makes the two overlap.
        if (this.recipeBookOpen) {
            this.drawRecipeBookPanel(graphics, x, y);
            this.drawRecipeBookTooltipAbsolute(graphics);
        }
    }

    @Override
    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Coordinates here are panel-relative: titleLabelX and the literal offsets are used
        // without adding leftPos. extractBackground, by contrast, adds x and y itself.
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT_COLOR, false);
        graphics.text(this.font, this.playerInventoryTitle, this.inventoryLabelX, this.inventoryLabelY, TEXT_COLOR, false);

        // Each label sits over an inset from drawGroupPanels: water at x 12 above the 8..40 water
        // panel, food and spices at x 58 above their slot grids, and result and status at x 154 in
        // the right-hand panel.
        this.drawSmallLabel(graphics, Component.translatable("gui.expandedfoodsystem.cooking_pot.water"), 12, 25);
        // The short water readout shows the current and maximum level. It is drawn at y 119 inside
        // the summary inset that drawSummaryBadges places at y 109..135.
        graphics.text(
                this.font,
                Component.translatable(
                        "gui.expandedfoodsystem.cooking_pot.water_short",
                        this.menu.getWaterLevel(),
                        CookingPotBlockEntity.MAX_WATER_LEVEL
                ),
                14,
                119,
                TEXT_COLOR,
                false
        );

        this.drawSmallLabel(graphics, Component.translatable("gui.expandedfoodsystem.cooking_pot.food"), 58, 25);
        this.drawSmallLabel(graphics, Component.translatable("gui.expandedfoodsystem.cooking_pot.spices"), 58, 100);

        this.drawSmallLabel(graphics, Component.translatable("gui.expandedfoodsystem.cooking_pot.result"), 154, 25);
        graphics.text(this.font, Component.translatable("gui.expandedfoodsystem.cooking_pot.progress"), 154, 103, MUTED_TEXT, false);
        // The heat text and its colour both test hasHeat, so the message and its green or red tint
        // always agree.
        graphics.text(
                this.font,
                this.menu.hasHeat()
                        ? Component.translatable("gui.expandedfoodsystem.cooking_pot.heat_on")
                        : Component.translatable("gui.expandedfoodsystem.cooking_pot.heat_off"),
                154,
                114,
                this.menu.hasHeat() ? HEAT_OK_COLOR : HEAT_BAD_COLOR,
                false
        );
        // Text and colour come from two methods that test the same conditions in the same order.
        // Changing the precedence in one without the other would pair a message with the wrong
        // colour.
        graphics.text(this.font, this.getStatusText(), 154, 124, this.getStatusColor(), false);

        // This draws the tooltip in panel-relative coordinates, in addition to the
        // screen-coordinate version in extractBackground. It reuses hoveredBookStack captured
        // during the background pass, so it depends on the background having been drawn earlier in
        // the same frame.
        if (this.recipeBookOpen) {
            this.drawRecipeBookTooltip(graphics);
        }
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        // Only the left button (0) is handled. The book button is tested first so it still toggles
        // where, in narrow windows, it overlaps the book panel; returning true keeps the click
        // away from the slots.
        if (event.button() == 0 && this.isMouseOverBookButton(event.x(), event.y())) {
            this.recipeBookOpen = !this.recipeBookOpen;
            return true;
        }

        // Book clicks are handled before super, so a tab or row lying over a slot does not also
        // move items. Clicks that hit nothing in the book fall through to normal slot handling.
        if (event.button() == 0 && this.recipeBookOpen && this.handleRecipeBookClick(event.x(), event.y())) {
            return true;
        }

        return super.mouseClicked(event, doubleClick);
    }

    /**
     * Hit-tests the book using the same order and geometry as drawRecipeBookPanel,
     * drawRecipeBookTabs and drawRecipeBookPageControls, so any layout change there has to be
     * repeated here. Tabs are checked first, then page buttons, then rows.
     */
    private boolean handleRecipeBookClick(double mouseX, double mouseY) {
        int bookX = this.getBookPanelX();
        int bookY = this.getBookPanelY();
        RecipeBookFilter[] filters = RecipeBookFilter.values();

        for (int i = 0; i < filters.length; i++) {
            // Tab i spans from bookX + 8 + 40i to 38 pixels further; for example, the third tab (i
            // = 2) covers bookX + 88 up to, but not including, bookX + 126.
            int tabX = bookX + BOOK_TAB_X + i * 40;
            int tabY = bookY + BOOK_TAB_Y;
            if (mouseX >= tabX && mouseX < tabX + BOOK_TAB_WIDTH && mouseY >= tabY && mouseY < tabY + BOOK_TAB_HEIGHT) {
                // Changing the filter restarts at the first page and first entry, because the old
                // index referred to a different filtered list.
                this.selectedFilter = filters[i];
                this.selectedRecipeIndex = 0;
                this.recipeBookPage = 0;
                return true;
            }
        }

        List<CookingPotRecipe> filteredRecipes = this.getFilteredRecipes();
        // The filtered list is rebuilt from the menu's season and creature flags on every click,
        // so the page is clamped first in case the list has shrunk since the last frame.
        this.clampRecipeBookPage(filteredRecipes.size());

        // Page buttons exist only with more than four recipes, matching the early return in
        // drawRecipeBookPageControls. With a panel width of 214, prev covers bookX + 160..172 and
        // next covers bookX + 180..192, both starting at bookY + 122.
        if (filteredRecipes.size() > BOOK_MAX_ROWS) {
            int buttonY = bookY + BOOK_DETAIL_Y - 18;
            int prevX = bookX + BOOK_PANEL_WIDTH - 54;
            int nextX = bookX + BOOK_PANEL_WIDTH - 34;
            if (mouseY >= buttonY && mouseY < buttonY + BOOK_PAGE_BUTTON_SIZE) {
                if (mouseX >= prevX && mouseX < prevX + BOOK_PAGE_BUTTON_SIZE && this.recipeBookPage > 0) {
                    this.recipeBookPage--;
                    // Turning a page selects the first entry on the new page; for example, going
                    // from page 2 back to page 1 selects index 4.
                    this.selectedRecipeIndex = this.recipeBookPage * BOOK_MAX_ROWS;
                    return true;
                }
                if (mouseX >= nextX && mouseX < nextX + BOOK_PAGE_BUTTON_SIZE
                        && this.recipeBookPage < this.getMaxRecipeBookPage(filteredRecipes.size())) {
                    this.recipeBookPage++;
                    this.selectedRecipeIndex = this.recipeBookPage * BOOK_MAX_ROWS;
                    return true;
                }
            }
        }

        int listX = bookX + BOOK_RECIPE_LIST_X;
        int listY = bookY + BOOK_RECIPE_LIST_Y;
        // The click area is 200 wide and a full 19-pixel step tall, while drawRecipeRow paints
        // only 198 by 16, so the 3-pixel gap below a row still selects that row.
        int rowWidth = 200;
        int startIndex = this.recipeBookPage * BOOK_MAX_ROWS;
        // Counts the rows on a possibly partial page: with 9 recipes on page 2, startIndex is 8
        // and visibleRows is min(4, 1) = 1. max(0, ...) turns a page past the end into zero rows.
        int visibleRows = Math.min(BOOK_MAX_ROWS, Math.max(0, filteredRecipes.size() - startIndex));
        for (int i = 0; i < visibleRows; i++) {
            int rowY = listY + i * BOOK_RECIPE_ROW_HEIGHT;
            if (mouseX >= listX && mouseX < listX + rowWidth && mouseY >= rowY && mouseY < rowY + BOOK_RECIPE_ROW_HEIGHT) {
                this.selectedRecipeIndex = startIndex + i;
                return true;
            }
        }

        // False lets mouseClicked pass the click on to the base class.
        return false;
    }

    /**
     * Half-open test from the button's left edge up to, but not including, left + 28, matching the
     * area filled in drawBookButton.
     */
    private boolean isMouseOverBookButton(double mouseX, double mouseY) {
        int x = this.getBookButtonX();
        int y = this.getBookButtonY();
        return mouseX >= x
                && mouseX < x + BOOK_BUTTON_WIDTH
                && mouseY >= y
                && mouseY < y + BOOK_BUTTON_HEIGHT;
    }

    /**
     * Called every frame from extractBackground, so opening the book or resizing the window moves
     * the panel on the next frame.
     */
    private void updateResponsiveLayout() {
        int nextLeft = (this.width - IMAGE_WIDTH) / 2;
        int nextTop = (this.height - this.imageHeight) / 2;

        // With the book open, the main panel plus book (294 + 214 = 508 pixels) is centred in the
        // width left after the right-hand reserve. For example, width 800 gives reserve 4 and
        // safeRight 796, and since 792 >= 508, nextLeft = (796 - 508) / 2 = 144; with less than
        // 512 usable pixels the panel is pinned at x 4.
        if (this.recipeBookOpen) {
            int safeRight = this.width - this.getRightOverlayReserve();
            int groupWidth = BOOK_PANEL_X + BOOK_PANEL_WIDTH;
            if (safeRight - 4 >= groupWidth) {
                nextLeft = (safeRight - groupWidth) / 2;
            } else {
                nextLeft = 4;
            }
        }

        // The final clamp keeps the main panel 4 pixels from each side. It is skipped when the
        // window is narrower than 258, leaving the earlier value. For example, the book closed at
        // width 800 gives (800 - 250) / 2 = 275, inside 4..546, so it is unchanged.
        int minX = 4;
        int maxX = this.width - IMAGE_WIDTH - 4;
        if (maxX >= minX) {
            nextLeft = Math.max(minX, Math.min(nextLeft, maxX));
        }

        // The same clamp applies vertically: height 600 gives (600 - 272) / 2 = 164, within
        // 4..324.
        int minY = 4;
        int maxY = this.height - this.imageHeight - 4;
        if (maxY >= minY) {
            nextTop = Math.max(minY, Math.min(nextTop, maxY));
        }

        this.leftPos = nextLeft;
        this.topPos = nextTop;
    }

    /**
     * Windows at least 1200 wide reserve 340 pixels on the right while the book is open, shifting
     * the centred group left; otherwise only a 4-pixel margin is kept. For example, width 1300
     * gives safeRight 960 and leftPos (960 - 508) / 2 = 226.
     */
    private int getRightOverlayReserve() {
        return this.recipeBookOpen && this.width >= 1200 ? 340 : 4;
    }

    /**
     * Chooses the book position in order of preference: right of the main panel, then left of it
     * with a 44-pixel gap, then clamped into the window even if it overlaps the panel. At width
     * 400, leftPos is 4, rightX 298 would end at 512 > 392, and leftX is 4 - 258 = -254, so the
     * book goes to maxX = 396 - 218 = 178.
     */
    private int getBookPanelX() {
        int safeRight = this.width - this.getRightOverlayReserve();
        int rightX = this.leftPos + BOOK_PANEL_X;
        int leftX = this.leftPos - BOOK_PANEL_WIDTH - 44;
        if (rightX + BOOK_PANEL_WIDTH <= safeRight - 4) {
            return rightX;
        }
        if (leftX >= 4) {
            return leftX;
        }

        int minX = 4;
        int maxX = safeRight - BOOK_PANEL_WIDTH - 4;
        // If even the reserved area is too narrow, the reserve is dropped and the full width is
        // used; if that also fails, the book is pinned at x 4.
        if (maxX < minX) {
            maxX = this.width - BOOK_PANEL_WIDTH - 4;
        }
        if (maxX < minX) {
            return minX;
        }
        return Math.max(minX, Math.min(rightX, maxX));
    }

    /**
     * The book is aligned 12 pixels below the panel top and then kept inside the window. At 240
     * pixels tall, windows shorter than 248 put it at y 4 and let it run past the bottom.
     */
    private int getBookPanelY() {
        int desiredY = this.topPos + BOOK_PANEL_Y;
        int minY = 4;
        int maxY = this.height - BOOK_PANEL_HEIGHT - 4;
        if (maxY < minY) {
            return minY;
        }
        return Math.max(minY, Math.min(desiredY, maxY));
    }

    /**
     * With the book closed, the button stays at leftPos + 258, clamped to the window. When open,
     * it goes just left of the book if the book is right of the main panel (a book at 438 gives
     * 406); otherwise just right of the book; otherwise back to the default spot. In the width-400
     * case, the book at 178 leaves no room on its right (396 + 28 > 396), so the button returns to
     * 262.
     */
    private int getBookButtonX() {
        int desiredX = this.leftPos + BOOK_BUTTON_X;
        if (!this.recipeBookOpen) {
            return Math.max(4, Math.min(desiredX, this.width - BOOK_BUTTON_WIDTH - 4));
        }

        int bookX = this.getBookPanelX();
        if (bookX >= this.leftPos + MAIN_PANEL_WIDTH) {
            return Math.max(4, bookX - BOOK_BUTTON_WIDTH - 4);
        }

        int rightOfBook = bookX + BOOK_PANEL_WIDTH + 4;
        if (rightOfBook + BOOK_BUTTON_WIDTH <= this.width - 4) {
            return rightOfBook;
        }
        return Math.max(4, Math.min(desiredX, this.width - BOOK_BUTTON_WIDTH - 4));
    }

    /**
     * Vertical placement follows the panel top, with the same 4-pixel window clamp as
     * getBookPanelY.
     */
    private int getBookButtonY() {
        int desiredY = this.topPos + BOOK_BUTTON_Y;
        int minY = 4;
        int maxY = this.height - BOOK_BUTTON_HEIGHT - 4;
        if (maxY < minY) {
            return minY;
        }
        return Math.max(minY, Math.min(desiredY, maxY));
    }

    /**
     * Timing states outrank everything else, so a finished or overcooked result is reported even
     * without heat. Only after that are heat and the recipe match checked.
     */
    private Component getStatusText() {
        // Timing states: 1 = result ready, 2 = perfect window, 3 = overcooked
        int timingState = this.menu.getResultTimingState();
        if (timingState == 3) {
            return Component.translatable("gui.expandedfoodsystem.cooking_pot.status_overcooked");
        }
        if (timingState == 2) {
            return Component.translatable("gui.expandedfoodsystem.cooking_pot.status_perfect_window");
        }
        if (timingState == 1) {
            return Component.translatable("gui.expandedfoodsystem.cooking_pot.status_result_ready");
        }

        Optional<CookingPotRecipe> recipe = this.menu.getCurrentRecipePreview();
        if (!this.menu.hasHeat()) {
            return Component.translatable("gui.expandedfoodsystem.cooking_pot.status_no_heat");
        }
        if (recipe.isEmpty()) {
            return Component.translatable("gui.expandedfoodsystem.cooking_pot.status_no_recipe");
        }
        Component quality = Component.translatable(recipe.get().quality().translationKey());
        // Shows progress as a whole percent by integer division; for example, a cook time of 50
        // out of 200 gives 25.
        if (this.menu.getCookTime() > 0) {
            int percent = this.menu.getCookTime() * 100 / this.menu.getTotalCookTime();
            return Component.translatable("gui.expandedfoodsystem.cooking_pot.status_cooking_quality", quality, percent);
        }
        return Component.translatable("gui.expandedfoodsystem.cooking_pot.status_ready_quality", quality);
    }

    /**
     * Mirrors the precedence of getStatusText. The perfect-window gold is the same value
     * getQualityColor uses for PERFECT.
     */
    private int getStatusColor() {
        int timingState = this.menu.getResultTimingState();
        if (timingState == 3) {
            return OVERCOOKED_COLOR;
        }
        if (timingState == 2) {
            return 0xFFE0A32A;
        }
        if (timingState == 1) {
            return HEAT_OK_COLOR;
        }

        if (!this.menu.hasHeat()) {
            return HEAT_BAD_COLOR;
        }
        Optional<CookingPotRecipe> recipe = this.menu.getCurrentRecipePreview();
        if (recipe.isEmpty()) {
            return HEAT_BAD_COLOR;
        }
        return this.getQualityColor(recipe.get().quality());
    }

    /**
     * A switch expression over an enum must be exhaustive, so a new Quality constant will not
     * compile until it gets a colour here.
     */
    private int getQualityColor(CookingPotRecipe.Quality quality) {
        return switch (quality) {
            case BASIC -> HEAT_OK_COLOR;
            case GOOD -> 0xFF2E8B57;
            case PERFECT -> 0xFFE0A32A;
            case LEGENDARY -> 0xFFE65CFF;
        };
    }

    /**
     * The header strip spans y 3..20 under the title, with a dark rule at y 20. The rule at y 141
     * separates the pot controls from the player inventory.
     */
    private void drawMainPanel(GuiGraphicsExtractor graphics, int x, int y) {
        this.drawRaisedPanel(graphics, x, y, IMAGE_WIDTH, this.imageHeight, PANEL);
        graphics.fill(x + 3, y + 3, x + IMAGE_WIDTH - 3, y + 20, PANEL_LIGHT);
        graphics.fill(x + 3, y + 20, x + IMAGE_WIDTH - 3, y + 21, PANEL_DARK);
        graphics.fill(x + 8, y + 141, x + IMAGE_WIDTH - 8, y + 142, PANEL_DARK);
    }

    /**
     * Insets in panel coordinates: water (8,34, 32 by 68) holds the gauge; food (52,34) and spices
     * (52,109) frame the slot grids; the right panel (148,34) holds the pot, result and progress;
     * and the lower card at (151,100) backs the progress and status text.
     */
    private void drawGroupPanels(GuiGraphicsExtractor graphics, int x, int y) {
        this.drawInsetPanel(graphics, x + 8, y + 34, 32, 68, 0xFFB4C8D6);
        this.drawInsetPanel(graphics, x + 52, y + 34, 82, 62, PANEL_INSET);
        this.drawInsetPanel(graphics, x + 52, y + 109, 82, 26, PANEL_INSET);
        this.drawInsetPanel(graphics, x + 148, y + 34, 86, 101, 0xFFD0C2A5);
        this.drawInsetPanel(graphics, x + 151, y + 100, 80, 34, 0xFFDCD2BF);
    }

    private void drawSmallLabel(GuiGraphicsExtractor graphics, Component text, int x, int y) {
        graphics.text(this.font, text, x, y, TEXT_COLOR, false);
    }

    /**
     * Layered fills: a 1-pixel shadow border, a 1-pixel dark frame and the fill, then a light top
     * and left edge and a dark right and bottom edge for a raised look. Each fill covers the
     * previous one, so the order has to stay.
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
     * The reverse of drawRaisedPanel: a dark outline, translucent dark top and left edges and
     * translucent light bottom and right edges make the area look sunken.
     */
    private void drawInsetPanel(GuiGraphicsExtractor graphics, int x, int y, int width, int height, int fill) {
        graphics.fill(x, y, x + width, y + height, PANEL_INSET_DARK);
        graphics.fill(x + 1, y + 1, x + width - 1, y + height - 1, fill);
        graphics.fill(x + 1, y + 1, x + width - 1, y + 2, 0x66534232);
        graphics.fill(x + 1, y + 1, x + 2, y + height - 1, 0x66534232);
        graphics.fill(x + width - 2, y + 1, x + width - 1, y + height - 1, 0x77FFFFFF);
        graphics.fill(x + 1, y + height - 2, x + width - 1, y + height - 1, 0x77FFFFFF);
    }

    /**
     * Frames are drawn one pixel up and left of each item position, because an 18-pixel frame
     * surrounds a 16-pixel item. The grids are food 4 by 3 at (58,38), one spice row at (58,113),
     * the result at (211,52), the player inventory 9 by 3 at (42,156) and the hotbar at (42,214),
     * all 18 apart.
     */
    private void drawSlotGrid(GuiGraphicsExtractor graphics, int x, int y) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 4; column++) {
                this.drawSlot(graphics, x + 58 + column * 18 - 1, y + 38 + row * 18 - 1);
            }
        }

        for (int column = 0; column < 4; column++) {
            this.drawSlot(graphics, x + 58 + column * 18 - 1, y + 113 - 1);
        }

        // This frame lines up with where drawRecipePreview renders the preview item.
        this.drawSlot(graphics, x + 211 - 1, y + 52 - 1);

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                this.drawSlot(graphics, x + 42 + column * 18 - 1, y + 156 + row * 18 - 1);
            }
        }

        for (int column = 0; column < 9; column++) {
            this.drawSlot(graphics, x + 42 + column * 18 - 1, y + 214 - 1);
        }
    }

    /**
     * An 18-pixel dark square with a 16-pixel light interior, a white bevel on the top and left
     * and a darker bevel on the bottom and right.
     */
    private void drawSlot(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x, y, x + 18, y + 18, 0xFF584B3C);
        graphics.fill(x + 1, y + 1, x + 17, y + 17, SLOT_BACKGROUND);
        graphics.fill(x + 1, y + 1, x + 16, y + 2, 0xFFFFFFFF);
        graphics.fill(x + 1, y + 1, x + 2, y + 16, 0xFFFFFFFF);
        graphics.fill(x + 16, y + 1, x + 17, y + 17, 0xFF6B5B49);
        graphics.fill(x + 1, y + 16, x + 17, y + 17, 0xFF6B5B49);
    }

    private void drawWaterGauge(GuiGraphicsExtractor graphics, int x, int y) {
        int gaugeX = x + 18;
        int gaugeY = y + 42;
        int gaugeWidth = 12;
        int gaugeHeight = 50;

        graphics.fill(gaugeX - 2, gaugeY - 2, gaugeX + gaugeWidth + 2, gaugeY + gaugeHeight + 2, 0xFF3D4B58);
        graphics.fill(gaugeX - 1, gaugeY - 1, gaugeX + gaugeWidth + 1, gaugeY + gaugeHeight + 1, 0xFF26333F);
        graphics.fill(gaugeX, gaugeY, gaugeX + gaugeWidth, gaugeY + gaugeHeight, 0xFF101820);

        // The fill height scales linearly with integer division, so a level of half the maximum
        // (when the maximum is even) fills 25 of the 50 pixels. A level of zero draws no fill.
        int waterHeight = this.menu.getWaterLevel() * gaugeHeight / CookingPotBlockEntity.MAX_WATER_LEVEL;
        if (waterHeight > 0) {
            // Three nested fills inset by 1, 2 and 3 pixels give an edge, a body and a narrow
            // highlight stripe at x + 3..6, all anchored to the bottom of the gauge.
            int top = gaugeY + gaugeHeight - waterHeight;
            graphics.fill(gaugeX + 1, top + 1, gaugeX + gaugeWidth - 1, gaugeY + gaugeHeight - 1, WATER_DARK);
            graphics.fill(gaugeX + 2, top + 2, gaugeX + gaugeWidth - 2, gaugeY + gaugeHeight - 2, WATER_COLOR);
            graphics.fill(gaugeX + 3, top + 3, gaugeX + 6, gaugeY + gaugeHeight - 3, WATER_LIGHT);
        }

        // Divider marks use the integer step 50 / MAX_WATER_LEVEL counted up from the bottom,
        // giving one fewer mark than the maximum level.
        for (int segment = 1; segment < CookingPotBlockEntity.MAX_WATER_LEVEL; segment++) {
            int segmentY = gaugeY + gaugeHeight - segment * (gaugeHeight / CookingPotBlockEntity.MAX_WATER_LEVEL);
            graphics.fill(gaugeX, segmentY, gaugeX + gaugeWidth, segmentY + 1, 0xAA0C1116);
        }
    }

    /**
     * The pot icon is built from fills around (177,43): rim, body, inner wall, a water band that
     * turns blue when any water is present, and two handles. Without heat, a flat grey bar is
     * drawn and the method returns before the two flame fills.
     */
    private void drawPotPreview(GuiGraphicsExtractor graphics, int x, int y) {
        int potX = x + 177;
        int potY = y + 43;

        graphics.fill(potX - 14, potY + 13, potX + 30, potY + 18, 0xFF594C3F);
        graphics.fill(potX - 9, potY + 8, potX + 25, potY + 30, 0xFF3A332C);
        graphics.fill(potX - 6, potY + 11, potX + 22, potY + 27, 0xFF61574A);
        graphics.fill(
                potX - 2,
                potY + 13,
                potX + 18,
                potY + 18,
                this.menu.getWaterLevel() > 0 ? WATER_COLOR : 0xFF2B2621
        );
        graphics.fill(potX - 15, potY + 15, potX - 9, potY + 21, 0xFF3A332C);
        graphics.fill(potX + 25, potY + 15, potX + 31, potY + 21, 0xFF3A332C);

        if (!this.menu.hasHeat()) {
            graphics.fill(potX + 2, potY + 36, potX + 16, potY + 39, 0xFF5A5148);
            return;
        }

        graphics.fill(potX + 2, potY + 36, potX + 16, potY + 40, 0xFFFF781A);
        graphics.fill(potX + 6, potY + 33, potX + 12, potY + 37, 0xFFFFD25C);
    }

    /**
     * The normal width is cookTime * 58 / totalCookTime; for example, 100 of 200 gives 29 pixels
     * of the 58-pixel interior. Any timing state of 1, 2 or 3 replaces this with a full bar in
     * that state's colour, matching getStatusColor.
     */
    private void drawProgress(GuiGraphicsExtractor graphics, int x, int y) {
        int barX = x + 160;
        int barY = y + 92;
        int barWidth = 60;
        int barHeight = 7;
        graphics.fill(barX, barY, barX + barWidth, barY + barHeight, 0xFF594B3A);
        graphics.fill(barX + 1, barY + 1, barX + barWidth - 1, barY + barHeight - 1, PROGRESS_EMPTY);

        int timingState = this.menu.getResultTimingState();
        int progressWidth = this.menu.getCookTime() * (barWidth - 2) / this.menu.getTotalCookTime();
        int progressColor = PROGRESS_FULL;
        if (timingState == 3) {
            progressWidth = barWidth - 2;
            progressColor = OVERCOOKED_COLOR;
        } else if (timingState == 2) {
            progressWidth = barWidth - 2;
            progressColor = 0xFFE0A32A;
        } else if (timingState == 1) {
            progressWidth = barWidth - 2;
            progressColor = HEAT_OK_COLOR;
        }

        // A width of zero skips both the bar and its translucent highlight on the top two rows.
        if (progressWidth > 0) {
            graphics.fill(barX + 1, barY + 1, barX + 1 + progressWidth, barY + barHeight - 1, progressColor);
            graphics.fill(barX + 1, barY + 1, barX + 1 + progressWidth, barY + 3, 0xAAFFFFFF);
        }
    }

    /**
     * Shows the recipe the menu currently previews, with its output count, at the result slot
     * position. Nothing is drawn when no recipe matches.
     */
    private void drawRecipePreview(GuiGraphicsExtractor graphics, int x, int y) {
        Optional<CookingPotRecipe> recipe = this.menu.getCurrentRecipePreview();
        if (recipe.isEmpty()) {
            return;
        }

        ItemStack result = new ItemStack(recipe.get().output(), recipe.get().outputCount());
        graphics.fakeItem(result, x + 211, y + 52);
    }

    /**
     * The small status icon in the lower card: its body uses getStatusColor so it matches the
     * status text, the top square is orange with heat and grey without, and a plus-shaped sparkle
     * is added only in timing state 2.
     */
    private void drawStatusCard(GuiGraphicsExtractor graphics, int x, int y) {
        int iconX = x + 209;
        int iconY = y + 107;
        int color = this.getStatusColor();

        this.drawInsetPanel(graphics, iconX - 4, iconY - 4, 18, 18, 0xFFE8DDC8);
        graphics.fill(iconX, iconY + 4, iconX + 8, iconY + 12, color);
        graphics.fill(iconX + 2, iconY + 1, iconX + 6, iconY + 5, this.menu.hasHeat() ? 0xFFFFAA28 : 0xFF6D6256);
        if (this.menu.getResultTimingState() == 2) {
            graphics.fill(iconX + 10, iconY + 2, iconX + 12, iconY + 10, 0xFFE0A32A);
            graphics.fill(iconX + 9, iconY + 4, iconX + 13, iconY + 8, 0xFFE0A32A);
        }
    }

    /**
     * Same integer division as getStatusText, capped at 100 by min.
     */
    private int getCookPercent() {
        return Math.min(100, this.menu.getCookTime() * 100 / this.menu.getTotalCookTime());
    }

    /**
     * Three translucent lines of decreasing length at y 8, 10 and 12, to the right of the title in
     * the header strip.
     */
    private void drawHeaderAccent(GuiGraphicsExtractor graphics, int x, int y) {
        graphics.fill(x + 171, y + 8, x + 236, y + 9, 0x88FFFFFF);
        graphics.fill(x + 171, y + 10, x + 224, y + 11, 0x666ABEFF);
        graphics.fill(x + 171, y + 12, x + 213, y + 13, 0x66D98E3A);
    }

    /**
     * Backs the water readout that extractLabels draws at (14,119).
     */
    private void drawSummaryBadges(GuiGraphicsExtractor graphics, int x, int y) {
        this.drawInsetPanel(graphics, x + 8, y + 109, 32, 26, 0xFFD3E1EC);
    }

    /**
     * Position comes from getBookButtonX/Y, which follow the book when it is open. Hovering
     * lightens the fill, and while the book is open a pale top and left edge marks the button as
     * active.
     */
    private void drawBookButton(GuiGraphicsExtractor graphics, int x, int y, int mouseX, int mouseY) {
        int buttonX = this.getBookButtonX();
        int buttonY = this.getBookButtonY();
        boolean hovered = this.isMouseOverBookButton(mouseX, mouseY);
        this.drawRaisedPanel(graphics, buttonX, buttonY, BOOK_BUTTON_WIDTH, BOOK_BUTTON_HEIGHT, hovered ? 0xFFD9CCB4 : PANEL);
        graphics.fill(buttonX + 7, buttonY + 4, buttonX + 20, buttonY + 24, BOOK_COVER);
        graphics.fill(buttonX + 8, buttonY + 5, buttonX + 19, buttonY + 23, BOOK_COVER_LIGHT);
        graphics.fill(buttonX + 10, buttonY + 6, buttonX + 19, buttonY + 22, BOOK_PAGE);
        graphics.fill(buttonX + 12, buttonY + 9, buttonX + 17, buttonY + 10, BOOK_COVER);
        graphics.fill(buttonX + 12, buttonY + 13, buttonX + 17, buttonY + 14, BOOK_COVER);
        graphics.fill(buttonX + 12, buttonY + 17, buttonX + 16, buttonY + 18, BOOK_COVER);
        if (this.recipeBookOpen) {
            graphics.fill(buttonX + 2, buttonY + 2, buttonX + BOOK_BUTTON_WIDTH - 2, buttonY + 3, 0xFFFFE3A0);
            graphics.fill(buttonX + 2, buttonY + 2, buttonX + 3, buttonY + BOOK_BUTTON_HEIGHT - 2, 0xFFFFE3A0);
        }
    }

    /**
     * Draws the frame, title and tabs, then the current page of rows and the selected recipe's
     * details. The filtered list depends on the menu's season and creature flags and can change
     * between frames, so the selection is reset when past the end and clamped before any get call.
     */
    private void drawRecipeBookPanel(GuiGraphicsExtractor graphics, int x, int y) {
        int bookX = this.getBookPanelX();
        int bookY = this.getBookPanelY();

        this.drawBookPage(graphics, bookX, bookY, BOOK_PANEL_WIDTH, BOOK_PANEL_HEIGHT);
        graphics.text(this.font, Component.translatable("gui.expandedfoodsystem.cooking_pot.recipe_book"), bookX + 10, bookY + 8, BOOK_TEXT, false);
        graphics.fill(bookX + 8, bookY + 22, bookX + BOOK_PANEL_WIDTH - 8, bookY + 23, BOOK_LINE);
        this.drawRecipeBookTabs(graphics, bookX, bookY);

        List<CookingPotRecipe> filteredRecipes = this.getFilteredRecipes();
        // The reset comes before clampRecipeBookPage, so an index beyond the list never reaches
        // the get calls below; for example, index 6 with only 3 recipes becomes 0.
        if (this.selectedRecipeIndex >= filteredRecipes.size()) {
            this.selectedRecipeIndex = 0;
        }
        this.clampRecipeBookPage(filteredRecipes.size());

        int lineY = bookY + BOOK_RECIPE_LIST_Y;
        int startIndex = this.recipeBookPage * BOOK_MAX_ROWS;
        int visibleRows = Math.min(BOOK_MAX_ROWS, Math.max(0, filteredRecipes.size() - startIndex));
        for (int row = 0; row < visibleRows; row++) {
            int recipeIndex = startIndex + row;
            CookingPotRecipe recipe = filteredRecipes.get(recipeIndex);
            this.drawRecipeRow(graphics, bookX + BOOK_RECIPE_LIST_X, lineY, recipeIndex, recipe, recipeIndex == this.selectedRecipeIndex);
            lineY += BOOK_RECIPE_ROW_HEIGHT;
        }

        // With no recipes, this message replaces the page controls and details. Returning here
        // also skips get(selectedRecipeIndex) on an empty list.
        if (filteredRecipes.isEmpty()) {
            graphics.text(
                    this.font,
                    Component.translatable("gui.expandedfoodsystem.cooking_pot.book_no_recipes"),
                    bookX + 10,
                    bookY + 48,
                    BOOK_TEXT,
                    false
            );
            return;
        }

        this.drawRecipeBookPageControls(graphics, bookX, bookY, filteredRecipes.size());
        // Details sit 8 pixels in from the book's left edge at BOOK_DETAIL_Y. The index is within
        // the list here because of the reset and clamp above.
        this.drawRecipeDetails(graphics, bookX + 8, bookY + BOOK_DETAIL_Y, filteredRecipes.get(this.selectedRecipeIndex));
    }

    /**
     * Nothing is drawn for four or fewer recipes. The page label is 1-based, so page index 1 with
     * a maximum of 2 reads 2/3. The enabled states use the same bounds that handleRecipeBookClick
     * checks.
     */
    private void drawRecipeBookPageControls(GuiGraphicsExtractor graphics, int bookX, int bookY, int recipeCount) {
        if (recipeCount <= BOOK_MAX_ROWS) {
            return;
        }

        int maxPage = this.getMaxRecipeBookPage(recipeCount);
        int buttonY = bookY + BOOK_DETAIL_Y - 18;
        int prevX = bookX + BOOK_PANEL_WIDTH - 54;
        int nextX = bookX + BOOK_PANEL_WIDTH - 34;

        this.drawSmallPageButton(graphics, prevX, buttonY, "<", this.recipeBookPage > 0);
        this.drawSmallPageButton(graphics, nextX, buttonY, ">", this.recipeBookPage < maxPage);

        Component pageText = Component.literal((this.recipeBookPage + 1) + "/" + (maxPage + 1));
        graphics.text(this.font, pageText, bookX + 12, buttonY + 2, MUTED_TEXT, false);
    }

    /**
     * Disabled buttons get a paler fill and muted text. Clicks on them are rejected separately, by
     * the page bounds in handleRecipeBookClick.
     */
    private void drawSmallPageButton(GuiGraphicsExtractor graphics, int x, int y, String label, boolean enabled) {
        int fill = enabled ? BOOK_PAGE_DARK : 0xFFB9A985;
        int textColor = enabled ? BOOK_TEXT : MUTED_TEXT;
        graphics.fill(x, y, x + BOOK_PAGE_BUTTON_SIZE, y + BOOK_PAGE_BUTTON_SIZE, 0x667A5C28);
        graphics.fill(x + 1, y + 1, x + BOOK_PAGE_BUTTON_SIZE - 1, y + BOOK_PAGE_BUTTON_SIZE - 1, fill);
        graphics.text(this.font, Component.literal(label), x + 4, y + 2, textColor, false);
    }

    /**
     * Keeps the page within 0..max and the selection on that page. An off-page selection moves to
     * the page's first entry, capped at the last recipe: page 2 with selection 5 and 9 recipes
     * gives min(8, 8) = 8. For an empty list the cap is -1, which is then raised to 0.
     */
    private void clampRecipeBookPage(int recipeCount) {
        int maxPage = this.getMaxRecipeBookPage(recipeCount);
        if (this.recipeBookPage > maxPage) {
            this.recipeBookPage = maxPage;
        }
        if (this.recipeBookPage < 0) {
            this.recipeBookPage = 0;
        }
        if (this.selectedRecipeIndex < this.recipeBookPage * BOOK_MAX_ROWS
                || this.selectedRecipeIndex >= this.recipeBookPage * BOOK_MAX_ROWS + BOOK_MAX_ROWS) {
            this.selectedRecipeIndex = Math.min(recipeCount - 1, this.recipeBookPage * BOOK_MAX_ROWS);
            if (this.selectedRecipeIndex < 0) {
                this.selectedRecipeIndex = 0;
            }
        }
    }

    /**
     * Gives the last page index by integer division: 4 recipes give 0, 5 give 1 and 9 give 2. Zero
     * or negative counts give 0, so an empty book still has a page 0.
     */
    private int getMaxRecipeBookPage(int recipeCount) {
        if (recipeCount <= 0) {
            return 0;
        }
        return (recipeCount - 1) / BOOK_MAX_ROWS;
    }

    /**
     * Tab order and positions follow the enum's declaration order. A sixth constant would start at
     * x 8 + 5 * 40 = 208 and extend past the 214-wide panel.
     */
    private void drawRecipeBookTabs(GuiGraphicsExtractor graphics, int bookX, int bookY) {
        RecipeBookFilter[] filters = RecipeBookFilter.values();
        for (int i = 0; i < filters.length; i++) {
            RecipeBookFilter filter = filters[i];
            int tabX = bookX + BOOK_TAB_X + i * 40;
            int tabY = bookY + BOOK_TAB_Y;
            boolean selected = filter == this.selectedFilter;
            graphics.fill(tabX, tabY, tabX + BOOK_TAB_WIDTH, tabY + BOOK_TAB_HEIGHT, selected ? 0xFFE2C87B : 0xFFC7A55C);
            graphics.fill(tabX, tabY + BOOK_TAB_HEIGHT - 1, tabX + BOOK_TAB_WIDTH, tabY + BOOK_TAB_HEIGHT, selected ? BOOK_TEXT : BOOK_LINE);

            String label = Component.translatable(filter.translationKey).getString();
            // Centres the translated label in the 38-pixel tab; for example, a width of 20 gives
            // an offset of 9. Labels wider than 32 are pinned at offset 3 and are not shortened.
            int labelX = tabX + Math.max(3, (BOOK_TAB_WIDTH - this.font.width(label)) / 2);
            graphics.text(this.font, Component.literal(label), labelX, tabY + 3, BOOK_TEXT, false);
        }
    }

    /**
     * The book shape: a translucent drop shadow offset by 2, the cover, the page surface inset by
     * 2, a centre fold line at width / 2, and light and dark rules near the top and bottom.
     */
    private void drawBookPage(GuiGraphicsExtractor graphics, int x, int y, int width, int height) {
        graphics.fill(x + 2, y + 2, x + width + 2, y + height + 2, 0x55302A20);
        graphics.fill(x, y, x + width, y + height, BOOK_COVER);
        graphics.fill(x + 2, y + 2, x + width - 2, y + height - 2, BOOK_PAGE);
        graphics.fill(x + width / 2, y + 3, x + width / 2 + 1, y + height - 3, BOOK_PAGE_DARK);
        graphics.fill(x + 4, y + 4, x + width - 4, y + 5, 0xAAFFF4D2);
        graphics.fill(x + 4, y + height - 5, x + width - 4, y + height - 4, BOOK_PAGE_DARK);
    }

    /**
     * Row layout: the icon on the left, name and quality on two text lines at x + 22, and
     * right-aligned markers, a blue square when water is needed and a quality-coloured plus for
     * any quality other than BASIC. The selected row is brighter and gets a 2-pixel
     * quality-coloured bar on its left.
     */
    private void drawRecipeRow(GuiGraphicsExtractor graphics, int x, int y, int index, CookingPotRecipe recipe, boolean selected) {
        ItemStack result = new ItemStack(recipe.output(), recipe.outputCount());
        int rowColor = selected ? 0x55FFFFFF : 0x22FFFFFF;
        int rowWidth = 198;
        graphics.fill(x, y, x + rowWidth, y + 16, rowColor);
        if (selected) {
            graphics.fill(x, y, x + 2, y + 16, this.getQualityColor(recipe.quality()));
        }
        graphics.fakeItem(result, x + 2, y);
        // Registers the icon for the book tooltip. Captures run in draw order, so the last icon
        // drawn under the cursor in a frame wins.
        this.captureBookHover(result, x + 2, y, 16, 16);

        String resultName = result.getHoverName().getString();
        // Names longer than 17 characters are cut to 16 plus a period, so a 21-character name
        // shows as 17 characters. This counts characters, not pixel width.
        if (resultName.length() > 17) {
            resultName = resultName.substring(0, 16) + ".";
        }
        graphics.text(this.font, Component.literal(resultName), x + 22, y + 1, BOOK_TEXT, false);
        graphics.text(this.font, Component.translatable(recipe.quality().translationKey()), x + 22, y + 9, this.getQualityColor(recipe.quality()), false);

        int indicatorRight = x + rowWidth - 6;
        if (recipe.needsWater()) {
            graphics.fill(indicatorRight - 17, y + 4, indicatorRight - 10, y + 12, WATER_DARK);
            graphics.fill(indicatorRight - 16, y + 5, indicatorRight - 11, y + 11, WATER_COLOR);
        }
        if (recipe.quality() != CookingPotRecipe.Quality.BASIC) {
            graphics.fill(indicatorRight - 6, y + 4, indicatorRight - 1, y + 9, this.getQualityColor(recipe.quality()));
            graphics.fill(indicatorRight - 5, y + 3, indicatorRight - 2, y + 11, this.getQualityColor(recipe.quality()));
        }
    }

    private void drawRecipeDetails(GuiGraphicsExtractor graphics, int x, int y, CookingPotRecipe recipe) {
        this.drawInsetPanel(graphics, x - 5, y, 208, 98, 0xFFEBD9A8);

        ItemStack result = new ItemStack(recipe.output(), recipe.outputCount());
        graphics.fakeItem(result, x + 4, y + 5);
        this.captureBookHover(result, x + 4, y + 5, 16, 16);
        graphics.text(this.font, result.getHoverName(), x + 24, y + 6, BOOK_TEXT, false);
        graphics.text(this.font, Component.translatable(recipe.quality().translationKey()), x + 24, y + 15, this.getQualityColor(recipe.quality()), false);

        int textY = y + 31;
        graphics.text(this.font, Component.translatable("gui.expandedfoodsystem.cooking_pot.book_food"), x + 4, textY, BOOK_TEXT, false);
        // Icons start at x + 34 and 6 pixels above the text line, so the 16-pixel items sit level
        // with the label.
        this.drawIngredientIcons(graphics, recipe.foodIngredients(), x + 34, textY - 6, false);
        textY += BOOK_DETAIL_ICON_SPACING - 1;

        graphics.text(this.font, Component.translatable("gui.expandedfoodsystem.cooking_pot.book_spices"), x + 4, textY, BOOK_TEXT, false);
        this.drawIngredientIcons(graphics, recipe.spiceIngredients(), x + 34, textY - 6, true);
        textY += BOOK_DETAIL_ICON_SPACING - 3;

        // The water line turns red only when the recipe needs water and the pot holds none. The
        // heat line turns red whenever the pot has no heat, regardless of the recipe.
        graphics.text(
                this.font,
                recipe.needsWater()
                        ? Component.translatable("gui.expandedfoodsystem.cooking_pot.book_water_yes")
                        : Component.translatable("gui.expandedfoodsystem.cooking_pot.book_water_no"),
                x + 4,
                textY,
                recipe.needsWater() && this.menu.getWaterLevel() <= 0 ? HEAT_BAD_COLOR : BOOK_TEXT,
                false
        );
        textY += 12;
        graphics.text(
                this.font,
                this.menu.hasHeat()
                        ? Component.translatable("gui.expandedfoodsystem.cooking_pot.book_heat_yes")
                        : Component.translatable("gui.expandedfoodsystem.cooking_pot.book_heat_no"),
                x + 4,
                textY,
                this.menu.hasHeat() ? BOOK_TEXT : HEAT_BAD_COLOR,
                false
        );
    }

    /**
     * Shows at most four required items, each in a 20-pixel cell every 24 pixels. A cell is tinted
     * green when the matching menu list (spices or food, chosen by the spice flag) holds that item
     * and red otherwise. An empty requirement list shows a dash instead.
     */
    private void drawIngredientIcons(GuiGraphicsExtractor graphics, List<Item> items, int x, int y, boolean spice) {
        if (items.isEmpty()) {
            graphics.text(this.font, Component.literal("-"), x, y + 4, MUTED_TEXT, false);
            return;
        }

        List<ItemStack> currentStacks = spice ? this.menu.getSpiceStacks() : this.menu.getFoodStacks();
        for (int i = 0; i < Math.min(4, items.size()); i++) {
            Item item = items.get(i);
            int slotX = x + i * BOOK_DETAIL_ICON_SPACING;
            int itemX = slotX + 2;
            boolean present = this.hasItem(currentStacks, item);
            ItemStack ingredientStack = new ItemStack(item);
            int slotColor = present ? 0x443A9A63 : 0x55A13428;
            graphics.fill(slotX, y - 2, slotX + BOOK_DETAIL_ICON_SLOT_SIZE, y + BOOK_DETAIL_ICON_SLOT_SIZE - 2, 0x663D2A0C);
            graphics.fill(slotX + 1, y - 1, slotX + BOOK_DETAIL_ICON_SLOT_SIZE - 1, y + BOOK_DETAIL_ICON_SLOT_SIZE - 3, slotColor);
            graphics.fill(slotX + 1, y - 1, slotX + BOOK_DETAIL_ICON_SLOT_SIZE - 1, y, 0x66FFF4D2);
            graphics.fakeItem(ingredientStack, itemX, y);
            this.captureBookHover(ingredientStack, itemX, y, 16, 16);
        }
    }

    /**
     * Tests presence by item identity only: counts are ignored, empty stacks are skipped, and the
     * first match returns true.
     */
    private boolean hasItem(List<ItemStack> stacks, Item item) {
        for (ItemStack stack : stacks) {
            if (!stack.isEmpty() && stack.getItem() == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recipes come from CookingPotRecipeHelper for the menu's current season code and
     * wild-creature flag, and the selected tab's filter is applied in the helper's order. A new
     * list is built on each call, so indices stay meaningful only while those inputs stay the
     * same.
     */
    private List<CookingPotRecipe> getFilteredRecipes() {
        List<CookingPotRecipe> recipes = new ArrayList<>();
        for (CookingPotRecipe recipe : CookingPotRecipeHelper.getRecipes(
                this.menu.getCurrentSeasonCode(),
                this.menu.isWildCreaturesAvailable()
        )) {
            if (this.selectedFilter.matches(recipe)) {
                recipes.add(recipe);
            }
        }
        return recipes;
    }

    /**
     * A half-open hit test against the mouse position saved at the start of the frame. The stack
     * is copied so the tooltip keeps its own stack, and empty stacks are never captured.
     */
    private void captureBookHover(ItemStack stack, int x, int y, int width, int height) {
        if (stack.isEmpty()) {
            return;
        }
        if (this.lastMouseX >= x && this.lastMouseX < x + width && this.lastMouseY >= y && this.lastMouseY < y + height) {
            this.hoveredBookStack = stack.copy();
        }
    }

    /**
     * Tooltip in screen coordinates, placed 12 right of and 6 above the cursor, then pushed back
     * inside the main panel area (leftPos + 4 to leftPos + imageWidth - 4). The left and top
     * clamps run last, so they win when the box is wider than the panel.
     */
    private void drawRecipeBookTooltipAbsolute(GuiGraphicsExtractor graphics) {
        if (this.hoveredBookStack.isEmpty()) {
            return;
        }

        String name = this.hoveredBookStack.getHoverName().getString();
        int tooltipX = this.lastMouseX + 12;
        int tooltipY = this.lastMouseY - 6;
        // The width leaves 25 pixels for the icon area before the text and 5 after it. A height of
        // 22 fits the 18-pixel icon box drawn at an offset of 3.
        int width = this.font.width(name) + 30;
        int height = 22;

        int screenRight = this.leftPos + this.imageWidth - 4;
        int screenBottom = this.topPos + this.imageHeight - 4;
        if (tooltipX + width > screenRight) {
            tooltipX = screenRight - width;
        }
        if (tooltipY + height > screenBottom) {
            tooltipY = screenBottom - height;
        }
        if (tooltipX < this.leftPos + 4) {
            tooltipX = this.leftPos + 4;
        }
        if (tooltipY < this.topPos + 4) {
            tooltipY = this.topPos + 4;
        }

        this.drawRecipeBookTooltipBox(graphics, tooltipX, tooltipY, width, height, name);
    }

    /**
     * Same placement as drawRecipeBookTooltipAbsolute but in panel-relative coordinates. That is
     * why leftPos/topPos are subtracted from the saved mouse position and the bounds are
     * 4..imageWidth - 4.
     */
    private void drawRecipeBookTooltip(GuiGraphicsExtractor graphics) {
        if (this.hoveredBookStack.isEmpty()) {
            return;
        }

        String name = this.hoveredBookStack.getHoverName().getString();
        int tooltipX = this.lastMouseX - this.leftPos + 12;
        int tooltipY = this.lastMouseY - this.topPos - 6;
        int width = this.font.width(name) + 30;
        int height = 22;

        if (tooltipX + width > this.imageWidth - 4) {
            tooltipX = this.imageWidth - width - 4;
        }
        if (tooltipY + height > this.imageHeight - 4) {
            tooltipY = this.imageHeight - height - 4;
        }
        if (tooltipX < 4) {
            tooltipX = 4;
        }
        if (tooltipY < 4) {
            tooltipY = 4;
        }

        this.drawRecipeBookTooltipBox(graphics, tooltipX, tooltipY, width, height, name);
    }

    /**
     * A shadow border and a light body with a highlight on top and a dark line at the bottom, then
     * a framed 16-pixel item at +4 and the name at (+25, +7).
     */
    private void drawRecipeBookTooltipBox(GuiGraphicsExtractor graphics, int tooltipX, int tooltipY, int width, int height, String name) {
        graphics.fill(tooltipX - 1, tooltipY - 1, tooltipX + width + 1, tooltipY + height + 1, OUTER_SHADOW);
        graphics.fill(tooltipX, tooltipY, tooltipX + width, tooltipY + height, PANEL_LIGHT);
        graphics.fill(tooltipX, tooltipY, tooltipX + width, tooltipY + 1, OUTER_HIGHLIGHT);
        graphics.fill(tooltipX, tooltipY + height - 1, tooltipX + width, tooltipY + height, PANEL_DARK);
        graphics.fill(tooltipX + 3, tooltipY + 3, tooltipX + 21, tooltipY + 21, PANEL_INSET);
        graphics.fill(tooltipX + 4, tooltipY + 4, tooltipX + 20, tooltipY + 20, SLOT_BACKGROUND);
        graphics.fakeItem(this.hoveredBookStack, tooltipX + 4, tooltipY + 4);
        graphics.text(this.font, Component.literal(name), tooltipX + 25, tooltipY + 7, TEXT_COLOR, false);
    }

    /**
     * Tabs of the recipe book. The constant order sets both the tab order and the click positions
     * used in drawRecipeBookTabs and handleRecipeBookClick.
     */
    private enum RecipeBookFilter {
        ALL("gui.expandedfoodsystem.cooking_pot.book_filter.all"),
        SOUPS("gui.expandedfoodsystem.cooking_pot.book_filter.soups"),
        RICE("gui.expandedfoodsystem.cooking_pot.book_filter.rice"),
        DRINKS("gui.expandedfoodsystem.cooking_pot.book_filter.drinks"),
        BUFFS("gui.expandedfoodsystem.cooking_pot.book_filter.buffs");

        private final String translationKey;

        RecipeBookFilter(String translationKey) {
            this.translationKey = translationKey;
        }

        /**
         * Category tabs compare the recipe's output item by identity against fixed item lists, so
         * a recipe appears under a category only when its output is listed here. BUFFS instead
         * takes every recipe whose quality is not BASIC, and ALL keeps everything.
         */
        private boolean matches(CookingPotRecipe recipe) {
            return switch (this) {
                case ALL -> true;
                case SOUPS -> recipe.output() == ModItems.LETTUCE_SOUP
                        || recipe.output() == ModItems.VEGETABLE_SOUP
                        || recipe.output() == ModItems.HERBAL_LETTUCE_SOUP
                        || recipe.output() == ModItems.HEARTY_VEGETABLE_SOUP
                        || recipe.output() == ModItems.TOMATO_SOUP
                        || recipe.output() == ModItems.MUSHROOM_STEW
                        || recipe.output() == ModItems.VEGETABLE_BROTH
                        || recipe.output() == ModItems.SHARK_STEW
                        || recipe.output() == ModItems.MUSSEL_SOUP
                        || recipe.output() == ModItems.SUMMER_TOMATO_SOUP
                        || recipe.output() == ModItems.AUTUMN_HARVEST_STEW;
                case RICE -> recipe.output() == ModItems.COOKED_RICE
                        || recipe.output() == ModItems.CACTUS_RICE_BOWL
                        || recipe.output() == ModItems.VEGETABLE_RICE
                        || recipe.output() == ModItems.SEASONED_CACTUS_RICE_BOWL
                        || recipe.output() == ModItems.SPICY_VEGETABLE_RICE
                        || recipe.output() == ModItems.SPICY_CRAB_RICE
                        || recipe.output() == ModItems.GOLDEN_SPICE_RICE;
                case DRINKS -> recipe.output() == ModItems.CACTUS_JUICE
                        || recipe.output() == ModItems.REFRESHING_CACTUS_JUICE
                        || recipe.output() == ModItems.HERBAL_TEA
                        || recipe.output() == ModItems.MINT_TEA
                        || recipe.output() == ModItems.BERRY_JUICE
                        || recipe.output() == ModItems.VEGETABLE_JUICE
                        || recipe.output() == ModItems.GOLDEN_TEA
                        || recipe.output() == ModItems.SPICY_BROTH
                        || recipe.output() == ModItems.WINTER_HERBAL_TEA;
                case BUFFS -> recipe.quality() != CookingPotRecipe.Quality.BASIC;
            };
        }
    }
}
