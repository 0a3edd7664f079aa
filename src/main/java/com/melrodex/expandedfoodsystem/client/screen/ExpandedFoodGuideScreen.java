/*
 * Shows a two-page guide book whose content is built once, at construction, from a server payload
 * and a few static config reads. Each book page carries an accent colour, a portrait item and a
 * list of translatable sections. The left page shows the title, subtitle, portrait and either
 * status rows or a hint. The right page shows the sections, wrapped and split into numbered detail
 * pages by paginateSections. Rendering and navigation share two indices, pageIndex and
 * detailPageIndex. Navigation walks the current page's detail pages first and then wraps around
 * the book pages.
 */
package com.melrodex.expandedfoodsystem.client.screen;

import com.melrodex.expandedfoodsystem.config.DietConfigState;
import com.melrodex.expandedfoodsystem.network.GuideBookOpenPayload;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.lwjgl.glfw.GLFW;

/**
 * isPauseScreen returns false, so the game keeps running while the book is open.
 */
public class ExpandedFoodGuideScreen extends Screen {
    /**
     * Click handling splits the book into two 142-pixel halves, which together make up this width.
     */
    private static final int BOOK_WIDTH = 284;
    private static final int BOOK_HEIGHT = 192;
    private static final int PAGE_WIDTH = 126;
    private static final int PAGE_HEIGHT = 166;
    /**
     * Vertical advance per wrapped text line, in pixels; the pagination arithmetic assumes this
     * same value.
     */
    private static final int LINE_HEIGHT = 9;
    /**
     * Vertical budget, in pixels, for section text on one right-hand page; paginateSections fills
     * pages up to this height.
     */
    private static final int DETAIL_MAX_HEIGHT = 116;

    /**
     * Colours are ARGB ints with a fully opaque alpha byte.
     */
    private static final int TEXT_DARK = 0xFF3A2416;
    private static final int TEXT_MUTED = 0xFF6E5435;
    private static final int TEXT_FAINT = 0xFF8B714D;
    private static final int COVER = 0xFF53301C;
    private static final int COVER_EDGE = 0xFF29170D;
    private static final int PAGE = 0xFFF3E3BD;
    private static final int PAGE_DARK = 0xFFE0C88E;
    private static final int PAGE_SHADOW = 0xFF6B4828;
    private static final int SPINE = 0xFFB28B55;
    private static final int BUTTON = 0xFFC78E3F;
    private static final int BUTTON_HOVER = 0xFFE0B45F;
    private static final int SLOT_BORDER = 0xFF684425;
    private static final int SLOT_FILL = 0xFFEAD29A;

    /**
     * Drawing and hit testing both use these sizes, so the visible buttons and the clickable areas
     * always match.
     */
    private static final int PREVIOUS_BUTTON_WIDTH = 56;
    private static final int NEXT_BUTTON_WIDTH = 56;
    private static final int BUTTON_HEIGHT = 16;

    /**
     * Kept after construction for the live status rows on the overview page; the page content
     * itself is fixed once buildPages runs.
     */
    private final GuideBookOpenPayload serverState;
    private final List<BookPage> pages;
    /**
     * Index into pages; it starts at 0 and is always kept in range by floorMod or modulo.
     */
    private int pageIndex;
    /**
     * Index into the detail pages of the current book page; it is reset or clamped whenever
     * pageIndex changes or pagination yields fewer pages.
     */
    private int detailPageIndex;

    public ExpandedFoodGuideScreen(GuideBookOpenPayload serverState) {
        super(Component.translatable("gui.expandedfoodsystem.guide.title"));
        this.serverState = serverState;
        // Pages are built once, so later changes to the payload or the diet config are not shown
        // until a new screen is made.
        this.pages = buildPages(serverState);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float tickDelta) {
        graphics.fill(0, 0, width, height, 0xAA000000);

        // The book is centred with a margin of at least 4 pixels; for example, a width of 400
        // gives (400-284)/2 = 58, while a width of 250 gives 4. Twenty pixels are taken off the
        // height to leave room for the buttons below the book.
        int x = Math.max(4, (width - BOOK_WIDTH) / 2);
        int y = Math.max(4, (height - BOOK_HEIGHT - 20) / 2);
        BookPage page = pages.get(pageIndex);
        // Pagination is redone every frame from the current font, so the text always wraps to the
        // current layout.
        List<DetailPage> detailPages = paginateSections(page.sections());
        // Clamps the index if there are fewer detail pages than expected; for example, 3 pages
        // with index 5 gives 2. The list is never empty, so the result is at least 0.
        detailPageIndex = Math.min(detailPageIndex, Math.max(0, detailPages.size() - 1));

        drawBook(graphics, x, y, page.accent());
        // The left page's content starts at x+15 and the right page's at x+144, just past the
        // spine.
        drawLeftPage(graphics, x + 15, y + 14, page);
        drawDetailPage(graphics, x + 144, y + 14, detailPages);
        drawNavigation(graphics, x, y, mouseX, mouseY);
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubleClick) {
        if (event.button() == 0) {
            // The book position must be computed the same way as in extractRenderState, or clicks
            // would miss what is drawn.
            int x = Math.max(4, (width - BOOK_WIDTH) / 2);
            int y = Math.max(4, (height - BOOK_HEIGHT - 20) / 2);
            if (isPreviousHovered(x, y, event.x(), event.y())) {
                previousPage();
                return true;
            }
            if (isNextHovered(x, y, event.x(), event.y())) {
                nextPage();
                return true;
            }
            // Outside the buttons, a left click anywhere on the left half goes back and a click on
            // the right half goes forward.
            if (isInside(event.x(), event.y(), x, y, 142, BOOK_HEIGHT)) {
                previousPage();
                return true;
            }
            if (isInside(event.x(), event.y(), x + 142, y, 142, BOOK_HEIGHT)) {
                nextPage();
                return true;
            }
        }
        // Clicks with other buttons, and clicks outside the book, go to the base class.
        return super.mouseClicked(event, doubleClick);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // The left arrow or K goes back and the right arrow or N goes forward; every other key
        // goes to the base class.
        if (event.isLeft() || event.key() == GLFW.GLFW_KEY_K) {
            previousPage();
            return true;
        }
        if (event.isRight() || event.key() == GLFW.GLFW_KEY_N) {
            nextPage();
            return true;
        }
        return super.keyPressed(event);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        // Scrolling up goes back and scrolling down goes forward; a purely horizontal scroll
        // (scrollY of 0) falls through.
        if (scrollY > 0) {
            previousPage();
            return true;
        }
        if (scrollY < 0) {
            nextPage();
            return true;
        }
        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Steps back within the current detail pages first. At the first detail page it moves to the
     * previous book page and opens its last detail page, so reading backwards stays continuous.
     */
    private void previousPage() {
        if (detailPageIndex > 0) {
            detailPageIndex--;
            return;
        }
        // floorMod wraps 0 to the last page; for example, floorMod(-1, 30) is 29, where % would
        // give -1.
        pageIndex = Math.floorMod(pageIndex - 1, pages.size());
        detailPageIndex = Math.max(0, paginateSections(pages.get(pageIndex).sections()).size() - 1);
    }

    /**
     * Mirrors previousPage: it advances through the detail pages, then moves to the next book page
     * (wrapping to 0) at its first detail page.
     */
    private void nextPage() {
        int detailPageCount = paginateSections(pages.get(pageIndex).sections()).size();
        if (detailPageIndex + 1 < detailPageCount) {
            detailPageIndex++;
            return;
        }
        pageIndex = (pageIndex + 1) % pages.size();
        detailPageIndex = 0;
    }

    /**
     * Fills are drawn back to front, so each later rectangle paints over the earlier ones: a drop
     * shadow extending 7 pixels, the cover edge and cover, page shadows, the two pages, the spine,
     * ruled lines, and four 4x4 accent squares at the corners.
     */
    private void drawBook(GuiGraphicsExtractor graphics, int x, int y, int accent) {
        graphics.fill(x - 7, y - 7, x + BOOK_WIDTH + 7, y + BOOK_HEIGHT + 7, 0x99000000);
        graphics.fill(x, y, x + BOOK_WIDTH, y + BOOK_HEIGHT, COVER_EDGE);
        graphics.fill(x + 4, y + 4, x + BOOK_WIDTH - 4, y + BOOK_HEIGHT - 4, COVER);
        graphics.fill(x + 11, y + 10, x + 139, y + BOOK_HEIGHT - 10, PAGE_SHADOW);
        graphics.fill(x + 145, y + 10, x + BOOK_WIDTH - 11, y + BOOK_HEIGHT - 10, PAGE_SHADOW);
        graphics.fill(x + 13, y + 11, x + 139, y + BOOK_HEIGHT - 13, PAGE);
        graphics.fill(x + 145, y + 11, x + BOOK_WIDTH - 13, y + BOOK_HEIGHT - 13, PAGE);
        graphics.fill(x + 139, y + 13, x + 145, y + BOOK_HEIGHT - 13, SPINE);
        graphics.fill(x + 141, y + 16, x + 143, y + BOOK_HEIGHT - 16, 0x886A4526);
        graphics.fill(x + 17, y + 17, x + 135, y + 18, PAGE_DARK);
        graphics.fill(x + 149, y + 17, x + BOOK_WIDTH - 17, y + 18, PAGE_DARK);
        graphics.fill(x + 17, y + BOOK_HEIGHT - 19, x + 135, y + BOOK_HEIGHT - 18, PAGE_DARK);
        graphics.fill(x + 149, y + BOOK_HEIGHT - 19, x + BOOK_WIDTH - 17, y + BOOK_HEIGHT - 18, PAGE_DARK);
        graphics.fill(x + 17, y + BOOK_HEIGHT - 27, x + 135, y + BOOK_HEIGHT - 26, 0x55A9834F);
        graphics.fill(x + 149, y + BOOK_HEIGHT - 27, x + BOOK_WIDTH - 17, y + BOOK_HEIGHT - 26, 0x55A9834F);
        graphics.fill(x + 19, y + 19, x + 23, y + 23, accent);
        graphics.fill(x + BOOK_WIDTH - 23, y + 19, x + BOOK_WIDTH - 19, y + 23, accent);
        graphics.fill(x + 19, y + BOOK_HEIGHT - 24, x + 23, y + BOOK_HEIGHT - 20, accent);
        graphics.fill(x + BOOK_WIDTH - 23, y + BOOK_HEIGHT - 24, x + BOOK_WIDTH - 19, y + BOOK_HEIGHT - 20, accent);
    }

    private void drawLeftPage(GuiGraphicsExtractor graphics, int x, int y, BookPage page) {
        // 63 is half of PAGE_WIDTH (126), so centred text sits in the middle of the page.
        int centerX = x + 63;
        int accent = readableAccent(page.accent());
        Component pageIndicator = Component.translatable(
                "gui.expandedfoodsystem.guide.page_indicator",
                pageIndex + 1,
                pages.size()
        );
        graphics.centeredText(font, pageIndicator, centerX, y + 2, TEXT_FAINT);

        // Titles and subtitles wrap to PAGE_WIDTH-18, which is 108 pixels, leaving a 9-pixel inset
        // on each side.
        List<FormattedCharSequence> titleLines = font.split(Component.translatable(page.key("title"))
                .withStyle(ChatFormatting.BOLD), PAGE_WIDTH - 18);
        int cursorY = y + 16;
        for (FormattedCharSequence line : titleLines) {
            graphics.centeredText(font, line, centerX, cursorY, accent);
            cursorY += LINE_HEIGHT;
        }
        cursorY += 3;

        List<FormattedCharSequence> subtitleLines = font.split(Component.translatable(page.key("subtitle")),
                PAGE_WIDTH - 18);
        for (FormattedCharSequence line : subtitleLines) {
            graphics.text(font, line, x + 9, cursorY, TEXT_MUTED, false);
            cursorY += LINE_HEIGHT;
        }

        // The portrait sits 5 pixels below the subtitle but is clamped between y+72 and y+92. For
        // example, text ending at y+60 puts it at y+72, and text ending at y+100 puts it at y+92.
        int portraitY = Math.max(y + 72, cursorY + 5);
        portraitY = Math.min(portraitY, y + 92);
        drawPortraitFrame(graphics, x + 40, portraitY, page.accent());
        // The 16-pixel item is offset 16 pixels into the 48-pixel frame, which centres it. The
        // supplier creates a new stack on every frame.
        graphics.fakeItem(page.portrait().get(), x + 56, portraitY + 16);

        int statusY = y + 131;
        // Only the page with id "overview" shows the two status rows; every other page shows the
        // wrapped navigation hint in that space.
        if (page.id().equals("overview")) {
            // These labels are literal text rather than translation keys.
            drawStatusLine(graphics, x + 9, statusY, "Season System", serverState.seasonSystemLoaded());
            drawStatusLine(graphics, x + 9, statusY + 10, "Wild Creatures", serverState.wildCreaturesActive());
        } else {
            Component hint = Component.translatable("gui.expandedfoodsystem.guide.navigation_hint");
            for (FormattedCharSequence line : font.split(hint, PAGE_WIDTH - 18)) {
                graphics.text(font, line, x + 9, statusY, TEXT_FAINT, false);
                statusY += LINE_HEIGHT;
            }
        }
    }

    /**
     * Shrinks the row uniformly, never enlarging it, so the label, a 4-pixel gap and the status
     * fit in 108 pixels. The status is right-aligned. For example, a label of 70 and a status of
     * 50 give scale 108/124 ≈ 0.871 and lineWidth 124. The status is drawn at 124-50 = 74 in
     * scaled space, so it ends exactly at the right edge.
     */
    private void drawStatusLine(GuiGraphicsExtractor graphics, int x, int y, String label, boolean enabled) {
        int color = enabled ? 0xFF4F7D3C : 0xFF8C4C3B;
        Component status = Component.translatable(enabled
                ? "gui.expandedfoodsystem.guide.status.active"
                : "gui.expandedfoodsystem.guide.status.inactive");
        Component labelText = Component.literal(label + ":");
        int available = PAGE_WIDTH - 18;
        int labelWidth = font.width(labelText);
        int statusWidth = font.width(status);
        float scale = Math.min(1.0F, available / (float)(labelWidth + 4 + statusWidth));
        // The push and pop pair confines the translate and scale to this row.
        graphics.pose().pushMatrix();
        graphics.pose().translate(x, y);
        graphics.pose().scale(scale, scale);
        int lineWidth = Math.round(available / scale);
        graphics.text(font, labelText, 0, 0, TEXT_FAINT, false);
        graphics.text(font, status, lineWidth - statusWidth, 0, color, false);
        graphics.pose().popMatrix();
    }

    /**
     * The 2-pixel gap after titles and the 5-pixel gap after sections must match the heights
     * paginateSections counts, or the text would overflow DETAIL_MAX_HEIGHT.
     */
    private void drawDetailPage(GuiGraphicsExtractor graphics, int x, int y, List<DetailPage> detailPages) {
        if (detailPages.isEmpty()) {
            return;
        }
        int selected = Math.min(detailPageIndex, detailPages.size() - 1);
        // The "n of m" indicator is drawn only when a page has more than one detail page.
        if (detailPages.size() > 1) {
            graphics.centeredText(
                    font,
                    Component.translatable("gui.expandedfoodsystem.guide.detail_indicator", selected + 1,
                            detailPages.size()),
                    x + 63,
                    y + 2,
                    TEXT_FAINT
            );
        }

        int cursorY = y + 17;
        for (WrappedSection section : detailPages.get(selected).sections()) {
            for (FormattedCharSequence titleLine : section.titleLines()) {
                // Section titles use the current book page's accent, darkened by readableAccent
                // when it is too light.
                graphics.text(font, titleLine, x + 9, cursorY, readableAccent(pages.get(pageIndex).accent()), false);
                cursorY += LINE_HEIGHT;
            }
            cursorY += 2;
            for (FormattedCharSequence bodyLine : section.bodyLines()) {
                graphics.text(font, bodyLine, x + 9, cursorY, TEXT_DARK, false);
                cursorY += LINE_HEIGHT;
            }
            cursorY += 5;
        }
    }

    // Lays the sections out on right-hand pages, splitting long bodies across several pages.
    private List<DetailPage> paginateSections(List<SectionText> sections) {
        List<DetailPage> result = new ArrayList<>();
        List<WrappedSection> current = new ArrayList<>();
        int usedHeight = 0;
        int maxWidth = PAGE_WIDTH - 18;

        for (SectionText section : sections) {
            // The lines are copied into mutable lists so that empty results can be padded below.
            List<FormattedCharSequence> titleLines = new ArrayList<>(font.split(section.title(), maxWidth));
            List<FormattedCharSequence> bodyLines = new ArrayList<>(font.split(section.body(), maxWidth));
            // An empty split is replaced by one blank line, so each section takes up space and the
            // body loop runs at least once.
            if (titleLines.isEmpty()) {
                titleLines.add(FormattedCharSequence.EMPTY);
            }
            if (bodyLines.isEmpty()) {
                bodyLines.add(FormattedCharSequence.EMPTY);
            }

            int bodyOffset = 0;
            while (bodyOffset < bodyLines.size()) {
                // Counts the title lines plus the 2-pixel gap that drawDetailPage adds after a
                // title.
                int titleHeight = titleLines.size() * LINE_HEIGHT + 2;
                int minimumHeight = titleHeight + LINE_HEIGHT + 5;
                // Starts a new page when the title, one body line and the 5-pixel trailing gap
                // will not fit. The isEmpty check stops an empty page from being emitted for an
                // oversized section.
                if (!current.isEmpty() && usedHeight + minimumHeight > DETAIL_MAX_HEIGHT) {
                    result.add(new DetailPage(List.copyOf(current)));
                    current.clear();
                    usedHeight = 0;
                }

                int remainingHeight = DETAIL_MAX_HEIGHT - usedHeight;
                // Body lines that fit in the space left, but never fewer than one, so the loop
                // always makes progress. On a fresh page with a one-line title: (116 - 11 - 5) / 9
                // = 11 lines.
                int bodyCapacity = Math.max(1, (remainingHeight - titleHeight - 5) / LINE_HEIGHT);
                int take = Math.min(bodyCapacity, bodyLines.size() - bodyOffset);
                // Each chunk repeats the full title. A 25-line body on fresh pages becomes chunks
                // of 11, 11 and 3 lines, each under the same title.
                current.add(new WrappedSection(
                        List.copyOf(titleLines),
                        List.copyOf(bodyLines.subList(bodyOffset, bodyOffset + take))
                ));
                // Must match what drawDetailPage advances: the title block, the body lines and the
                // 5-pixel section gap. The final 3-line chunk above adds 11 + 27 + 5 = 43.
                usedHeight += titleHeight + take * LINE_HEIGHT + 5;
                bodyOffset += take;

                // A split section closes the page at once, so its continuation starts at the top
                // of a new page.
                if (bodyOffset < bodyLines.size()) {
                    result.add(new DetailPage(List.copyOf(current)));
                    current.clear();
                    usedHeight = 0;
                }
            }
        }

        if (!current.isEmpty()) {
            result.add(new DetailPage(List.copyOf(current)));
        }
        // An empty section list still yields one empty page, so the index arithmetic and the
        // clamping always have a page to refer to.
        if (result.isEmpty()) {
            result.add(new DetailPage(List.of()));
        }
        return result;
    }

    /**
     * Draws a 48x48 frame: border, light fill, dark inner well, and accent bars along the top and
     * bottom of the well.
     */
    private void drawPortraitFrame(GuiGraphicsExtractor graphics, int x, int y, int accent) {
        graphics.fill(x, y, x + 48, y + 48, SLOT_BORDER);
        graphics.fill(x + 2, y + 2, x + 46, y + 46, SLOT_FILL);
        graphics.fill(x + 5, y + 5, x + 43, y + 43, 0xFF2B1B13);
        graphics.fill(x + 7, y + 7, x + 41, y + 8, accent);
        graphics.fill(x + 7, y + 40, x + 41, y + 41, accent);
    }

    /**
     * Hover states use the same geometry as the click tests in mouseClicked.
     */
    private void drawNavigation(GuiGraphicsExtractor graphics, int x, int y, int mouseX, int mouseY) {
        drawButton(
                graphics,
                previousX(x),
                buttonY(y),
                PREVIOUS_BUTTON_WIDTH,
                Component.translatable("gui.expandedfoodsystem.guide.previous"),
                isPreviousHovered(x, y, mouseX, mouseY)
        );
        drawButton(
                graphics,
                nextX(x),
                buttonY(y),
                NEXT_BUTTON_WIDTH,
                Component.translatable("gui.expandedfoodsystem.guide.next"),
                isNextHovered(x, y, mouseX, mouseY)
        );
    }

    /**
     * A 1-pixel dark border surrounds the fill, and the label is drawn 4 pixels down inside the
     * 16-pixel height.
     */
    private void drawButton(GuiGraphicsExtractor graphics, int x, int y, int width, Component label, boolean hovered) {
        int fill = hovered ? BUTTON_HOVER : BUTTON;
        graphics.fill(x, y, x + width, y + BUTTON_HEIGHT, 0xFF5A321D);
        graphics.fill(x + 1, y + 1, x + width - 1, y + BUTTON_HEIGHT - 1, fill);
        graphics.centeredText(font, label, x + width / 2, y + 4, TEXT_DARK);
    }

    private boolean isPreviousHovered(int x, int y, double mouseX, double mouseY) {
        return isInside(mouseX, mouseY, previousX(x), buttonY(y), PREVIOUS_BUTTON_WIDTH, BUTTON_HEIGHT);
    }

    private boolean isNextHovered(int x, int y, double mouseX, double mouseY) {
        return isInside(mouseX, mouseY, nextX(x), buttonY(y), NEXT_BUTTON_WIDTH, BUTTON_HEIGHT);
    }

    /**
     * The previous button sits 27 pixels in from the book's left edge.
     */
    private int previousX(int bookX) {
        return bookX + 27;
    }

    /**
     * Right-aligned 27 pixels from the right edge: x + 284 - 27 - 56 = x + 201.
     */
    private int nextX(int bookX) {
        return bookX + BOOK_WIDTH - 27 - NEXT_BUTTON_WIDTH;
    }

    /**
     * Buttons sit 7 pixels below the book, outside both click halves, so they never overlap them.
     */
    private int buttonY(int bookY) {
        return bookY + BOOK_HEIGHT + 7;
    }

    /**
     * The ranges are half-open: a point on the right or bottom edge counts as outside.
     */
    private boolean isInside(double mouseX, double mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
    }

    // Very light accents would be unreadable on the page, so they fall back to a darker tone.
    private int readableAccent(int color) {
        // Extracts the RGB channels and ignores alpha; the threshold 570 is compared against the
        // channel sum, whose maximum is 765.
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        // For example, salt's 0xD6D0B5 sums to 214+208+181 = 603 and the fridge's 0x9CC6DB to
        // 156+198+219 = 573, so both use the fallback.
        if (r + g + b > 570) {
            return 0xFF9B6A1A;
        }
        // Forces full opacity for accents that pass the check.
        return 0xFF000000 | color;
    }

    /**
     * Builds the pages in a fixed order, reading the payload and the diet config once. The base
     * pages are always added, so the list is never empty and the modulo in nextPage is safe. The
     * season pages, and then the wild-creature pages, are appended only when their flags are set.
     */
    private static List<BookPage> buildPages(GuideBookOpenPayload state) {
        List<BookPage> result = new ArrayList<>();
        result.add(page("overview", 0xFFD4A43C, () -> new ItemStack(ModItems.GUIDE_BOOK),
                section("overview", "purpose"),
                section("overview", "integrations",
                        status(state.seasonSystemLoaded()),
                        status(state.seasonSystemActive()),
                        status(state.wildCreaturesActive()),
                        status(state.hydrationEnabled())),
                section("overview", "delivery", status(state.autoGrantEnabled()))));

        result.add(page("getting_started", 0xFF6FAF55, () -> new ItemStack(ModItems.RICE_SEEDS),
                section("getting_started", "first_steps"),
                section("getting_started", "survival_loop"),
                section("getting_started", "villages")));

        result.add(page("crafting", 0xFFB07942, () -> new ItemStack(ModBlocks.COOKING_POT),
                section("crafting", "stations"),
                section("crafting", "storage"),
                section("crafting", "tools")));

        result.add(page("crop_sources", 0xFF72AD54, () -> new ItemStack(ModItems.ONION_SEEDS),
                section("crop_sources", "grass"),
                section("crop_sources", "village"),
                section("crop_sources", "farmer")));

        result.add(page("spice_sources", 0xFF77A843, () -> new ItemStack(ModItems.HERBS),
                section("spice_sources", "common"),
                section("spice_sources", "trader"),
                section("spice_sources", "advanced")));

        result.add(page("salt", 0xFFD6D0B5, () -> new ItemStack(ModBlocks.SALT_ORE),
                section("salt", "ore"),
                section("salt", "processing"),
                section("salt", "other_sources")));

        result.add(page("cutting_board", 0xFFB77B45, () -> new ItemStack(ModBlocks.CUTTING_BOARD),
                section("cutting_board", "usage"),
                section("cutting_board", "outputs")));

        result.add(page("frying_pan", 0xFF8F8F8F, () -> new ItemStack(ModBlocks.FRYING_PAN),
                section("frying_pan", "usage"),
                section("frying_pan", "recipes"),
                section("frying_pan", "cookbook")));

        result.add(page("cooking_pot", 0xFFC78C3C, () -> new ItemStack(ModBlocks.COOKING_POT),
                section("cooking_pot", "usage"),
                section("cooking_pot", "quality"),
                section("cooking_pot", "cookbook")));

        result.add(page("mortar", 0xFF8E806E, () -> new ItemStack(ModBlocks.MORTAR),
                section("mortar", "usage"),
                section("mortar", "recipes_a"),
                section("mortar", "recipes_b")));

        result.add(page("drying_rack", 0xFFA96C3E, () -> new ItemStack(ModBlocks.DRYING_RACK),
                section("drying_rack", "usage"),
                section("drying_rack", "recipes"),
                section("drying_rack", "display")));

        result.add(page("oven", 0xFFB5563A, () -> new ItemStack(ModBlocks.OVEN),
                section("oven", "usage"),
                section("oven", "dough"),
                section("oven", "recipes")));

        result.add(page("fermentation", 0xFF7F9A45, () -> new ItemStack(ModBlocks.FERMENTATION_BARREL),
                section("fermentation", "usage"),
                section("fermentation", "recipes"),
                section("fermentation", "buffs")));

        result.add(page("rice_paddy", 0xFF6FA8C9, () -> new ItemStack(ModItems.RICE_SEEDS),
                section("rice_paddy", "planting"),
                section("rice_paddy", "growing"),
                section("rice_paddy", "harvest")));

        result.add(page("bushes", 0xFFC8455A, () -> new ItemStack(ModItems.STRAWBERRIES),
                section("bushes", "usage"),
                section("bushes", "sources"),
                section("bushes", "processing")));

        result.add(page("coffee_tea", 0xFF7A4B2A, () -> new ItemStack(ModItems.COFFEE),
                section("coffee_tea", "coffee"),
                section("coffee_tea", "tea")));

        result.add(page("pasta", 0xFFE0B64E, () -> new ItemStack(ModItems.SPAGHETTI_BOLOGNESE),
                section("pasta", "rolling_pin"),
                section("pasta", "pot"),
                section("pasta", "oven")));

        result.add(page("grill", 0xFF5E5E5E, () -> new ItemStack(ModBlocks.GRILL),
                section("grill", "usage"),
                section("grill", "recipes"),
                section("grill", "skewers")));

        result.add(page("blender", 0xFF5FB4D0, () -> new ItemStack(ModBlocks.BLENDER),
                section("blender", "usage"),
                section("blender", "drinks"),
                section("blender", "bases")));

        result.add(page("fridge", 0xFF9CC6DB, () -> new ItemStack(ModBlocks.FRIDGE),
                section("fridge", "usage"),
                section("fridge", "chilling")));

        result.add(page("kitchen_furniture", 0xFFA87A4A, () -> new ItemStack(ModBlocks.OAK_KITCHEN_COUNTER),
                section("kitchen_furniture", "counter"),
                section("kitchen_furniture", "sink"),
                section("kitchen_furniture", "sink_water")));

        result.add(page("barrel_drinks", 0xFF7A2A4A, () -> new ItemStack(ModItems.WINE),
                section("barrel_drinks", "plants"),
                section("barrel_drinks", "recipes")));

        result.add(page("placing_food", 0xFFB8865A, () -> new ItemStack(ModItems.MUSHROOM_RISOTTO),
                section("placing_food", "placing"),
                section("placing_food", "eating"),
                section("placing_food", "config")));

        result.add(page("new_dishes", 0xFFD98E4A, () -> new ItemStack(ModItems.STRAWBERRY_CAKE),
                section("new_dishes", "rice"),
                section("new_dishes", "cakes")));

        // Converts ticks to whole seconds at 20 ticks per second, with a floor of 1. For example,
        // 2400 ticks gives 120 and 10 ticks gives 1. The seconds and the raw ticks are both passed
        // to the body.
        int growSeconds = Math.max(1, state.herbPlanterGrowTimeTicks() / 20);
        result.add(page("herb_planter", 0xFF9B5A38, () -> new ItemStack(ModBlocks.HERB_PLANTER),
                section("herb_planter", "usage", growSeconds, state.herbPlanterGrowTimeTicks()),
                section("herb_planter", "plantables"),
                section("herb_planter", "stages")));

        result.add(page("storage", 0xFFB07B43, () -> new ItemStack(ModBlocks.SPICE_RACK),
                section("storage", "jute"),
                section("storage", "shelf"),
                section("storage", "spice_rack")));

        result.add(page("dairy", 0xFFE1C765, () -> new ItemStack(ModItems.CHEESE),
                section("dairy", "basics"),
                section("dairy", "foods")));

        result.add(page("hydration", 0xFF55A9C7, () -> new ItemStack(ModItems.BERRY_JUICE),
                section("hydration", "status", status(state.hydrationEnabled())),
                section("hydration", "sources"),
                section("hydration", "season_effects")));

        result.add(page("water", 0xFF3F8FD6, () -> new ItemStack(ModItems.CANTEEN),
                section("water", "untreated"),
                section("water", "purified"),
                section("water", "canteen"),
                section("water", "rain_collector")));

        // The diet values come from the static DietConfigState, not from the server payload.
        result.add(page("diet", 0xFFC9A23A, () -> new ItemStack(Items.GOLDEN_CARROT),
                section("diet", "status", status(DietConfigState.isEnabled())),
                section("diet", "repetition", DietConfigState.getHistorySize(), DietConfigState.getRepeatThreshold()),
                section("diet", "variety", DietConfigState.getVarietyBonusThreshold())));

        result.add(page("buffs", 0xFFD18CD9, () -> new ItemStack(ModItems.LEGENDARY_HARVEST_FEAST),
                section("buffs", "status", status(state.buffFoodEffectsEnabled())),
                section("buffs", "effects"),
                section("buffs", "server_rule")));

        result.add(page("pot_recipes_a", 0xFFCF8A36, () -> new ItemStack(ModItems.VEGETABLE_SOUP),
                section("pot_recipes_a", "soups"),
                section("pot_recipes_a", "rice"),
                section("pot_recipes_a", "salads")));

        result.add(page("pot_recipes_b", 0xFFB65757, () -> new ItemStack(ModItems.GOLDEN_TEA),
                section("pot_recipes_b", "drinks"),
                section("pot_recipes_b", "advanced"),
                section("pot_recipes_b", "quality_tip")));

        result.add(page("tips", 0xFF9A754A, () -> new ItemStack(ModItems.JUTE_BAG),
                section("tips", "organization"),
                section("tips", "progression"),
                section("tips", "config")));

        if (state.seasonSystemLoaded()) {
            result.add(page("seasons", 0xFF79AA62, () -> new ItemStack(ModItems.SPRING_SALAD),
                    section("seasons", "current", status(state.seasonSystemActive()), seasonName(state.currentSeasonCode())),
                    section("seasons", "growth"),
                    section("seasons", "moisture")));

            result.add(page("season_crops", 0xFF89B95F, () -> new ItemStack(ModItems.TOMATO_SEEDS),
                    section("season_crops", "spring_autumn"),
                    section("season_crops", "summer"),
                    section("season_crops", "note")));

            // Seasonal dishes need both the active season system and the seasonal-recipes flag, in
            // addition to the season system being loaded.
            if (state.seasonSystemActive() && state.seasonalRecipesActive()) {
                result.add(page("seasonal_dishes", 0xFFD09B3D, () -> new ItemStack(ModItems.AUTUMN_HARVEST_STEW),
                        section("seasonal_dishes", "recipes"),
                        section("seasonal_dishes", "availability")));
            }
        }

        if (state.wildCreaturesActive()) {
            result.add(page("wild_pan", 0xFFBA6D45, () -> new ItemStack(ModItems.FRIED_CROCODILE_MEAT),
                    section("wild_pan", "meats"),
                    section("wild_pan", "egg")));

            result.add(page("wild_pot_a", 0xFFC7583D, () -> new ItemStack(ModItems.SHARK_STEW),
                    section("wild_pot_a", "shark"),
                    section("wild_pot_a", "crab"),
                    section("wild_pot_a", "mussel"),
                    section("wild_pot_a", "crocodile")));

            result.add(page("wild_pot_b", 0xFFB94646, () -> new ItemStack(ModItems.HUNTER_FEAST),
                    section("wild_pot_b", "duck"),
                    section("wild_pot_b", "snake"),
                    section("wild_pot_b", "wild"),
                    section("wild_pot_b", "feasts")));
        }

        // The copy is immutable, so the page count cannot change while the screen is open.
        return List.copyOf(result);
    }

    /**
     * The portrait is kept as a supplier, so item stacks are only created when drawn.
     */
    private static BookPage page(String id, int accent, Supplier<ItemStack> portrait, SectionText... sections) {
        return new BookPage(id, accent, portrait, List.of(sections));
    }

    /**
     * Title and body keys share the page and section prefix; the format arguments go only to the
     * body.
     */
    private static SectionText section(String pageId, String sectionId, Object... args) {
        return new SectionText(
                Component.translatable("gui.expandedfoodsystem.guide." + pageId + "." + sectionId + ".title"),
                Component.translatable("gui.expandedfoodsystem.guide." + pageId + "." + sectionId + ".body", args)
        );
    }

    /**
     * Uses the enabled and disabled keys, which differ from the active and inactive keys in
     * drawStatusLine.
     */
    private static Component status(boolean enabled) {
        return Component.translatable(enabled
                ? "gui.expandedfoodsystem.guide.status.enabled"
                : "gui.expandedfoodsystem.guide.status.disabled");
    }

    /**
     * Codes 1 to 4 map to the four seasons; any other value, including 0 or a negative number,
     * uses the "unknown" key.
     */
    private static Component seasonName(int seasonCode) {
        String key = switch (seasonCode) {
            case 1 -> "spring";
            case 2 -> "summer";
            case 3 -> "autumn";
            case 4 -> "winter";
            default -> "unknown";
        };
        return Component.translatable("gui.expandedfoodsystem.guide.season." + key);
    }

    private record BookPage(String id, int accent, Supplier<ItemStack> portrait, List<SectionText> sections) {
        /**
         * Builds page-level keys such as the title and subtitle keys used on the left page.
         */
        private String key(String suffix) {
            return "gui.expandedfoodsystem.guide." + id + "." + suffix;
        }
    }

    private record SectionText(Component title, Component body) {
    }

    /**
     * One chunk of a section on a detail page; a long section becomes several of these, each
     * carrying the full title lines.
     */
    private record WrappedSection(List<FormattedCharSequence> titleLines, List<FormattedCharSequence> bodyLines) {
    }

    /**
     * One right-hand page's worth of wrapped sections, produced by paginateSections.
     */
    private record DetailPage(List<WrappedSection> sections) {
    }
}
