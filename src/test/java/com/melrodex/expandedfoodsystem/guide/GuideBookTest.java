/*
 * Tests the guide book: it is handed out at the first login only, a grant file in the world data
 * records who got it, and a setting can turn the gift off. Using the book sends the client a
 * GuideBookOpenPayload that opens the guide screen. The game starts with the seasonsystem mod
 * loaded, so the season can be set through its API before the book is opened. relogin replaces
 * TestGame.player, so any code after it must read that field again.
 */
package com.melrodex.expandedfoodsystem.guide;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.client.screen.ExpandedFoodGuideScreen;
import com.melrodex.expandedfoodsystem.network.GuideBookOpenPayload;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.seasonsystem.api.SeasonSystemApi;
import com.melrodex.seasonsystem.api.SeasonSystemApi.Season;

import host.StartExample;

import java.nio.file.Files;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class GuideBookTest {
    @BeforeAll
    static void start() {
        TestGame.start("seasonsystem");
    }

    @BeforeEach
    void reset() {
        TestGame.config();
    }

    @Test
    void theBookIsGivenOnceAtFirstLoginAndOpensTheGuideWithTheServersState() throws Exception {
        ItemStack book = new ItemStack(ModItems.GUIDE_BOOK);
        assertTrue(TestGame.player.getInventory().contains(book));
        // Emptying the inventory and logging in again gives no second copy, because the first
        // grant is remembered.
        TestGame.player.getInventory().clearContent();
        relogin("Tester");
        assertFalse(TestGame.player.getInventory().contains(book));

        SeasonSystemApi.setCurrentSeason(Season.WINTER);
        TestGame.tick(20); // the mod looks the season up once a second
        TestGame.player.setItemInHand(InteractionHand.MAIN_HAND, book);
        book.use(TestGame.level, TestGame.player, InteractionHand.MAIN_HAND);
        var received = TestGame.player.connection.receivedPayloads;
        // The last payload the player received must equal the expected server state, which is read
        // after the winter season has been picked up.
        assertEquals(new GuideBookOpenPayload(true, true, true, false, true, true, true, 2400, 4),
                received.get(received.size() - 1));

        // The payload has opened the guide screen on the client.
        ExpandedFoodGuideScreen screen = (ExpandedFoodGuideScreen) Minecraft.getInstance().gui.screen();
        assertEquals("gui.expandedfoodsystem.guide.page_indicator(1, 37)", pageIndicator(screen));
        // Pressing the left arrow on the first page wraps round to the last of the 37 pages.
        screen.keyPressed(new KeyEvent(GLFW.GLFW_KEY_LEFT, 0, 0));
        assertEquals("gui.expandedfoodsystem.guide.page_indicator(37, 37)", pageIndicator(screen));
        // a left click on the Next button, under the book's right half
        screen.mouseClicked(new MouseButtonEvent(Math.max(4, (screen.width - 284) / 2) + 210,
                Math.max(4, (screen.height - 212) / 2) + 204, 0), false);
        // Next on the last page wraps back to page 1.
        assertEquals("gui.expandedfoodsystem.guide.page_indicator(1, 37)", pageIndicator(screen));
    }

    @Test
    void theGrantFileRemembersPlayersAndTheConfigCanTurnTheGiftOff() throws Exception {
        // The grant file lives in the world's data folder, and it holds the UUID of the player who
        // already received the book.
        String grants = Files.readString(TestGame.server.getWorldPath(LevelResource.DATA)
                .resolve("expandedfoodsystem-guidebook-grants.json"));
        assertTrue(grants.contains(TestGame.player.getUUID().toString()));

        TestGame.config("guide_book_auto_grant_enabled=false");
        // A player with a new name logs in while the gift is turned off and gets no book.
        ServerPlayer other = StartExample.login(TestGame.server, "Other");
        assertFalse(other.getInventory().contains(new ItemStack(ModItems.GUIDE_BOOK)));
        // Logging this player out keeps the extra player off the server for later tests.
        StartExample.logout(TestGame.server, other);
    }

    private static void relogin(String name) {
        // The current player logs out first so the same name can log in again, and the new player
        // object replaces the old one.
        StartExample.logout(TestGame.server, TestGame.player);
        TestGame.player = StartExample.login(TestGame.server, name);
    }

    private static String pageIndicator(ExpandedFoodGuideScreen screen) {
        // Renders the screen into a fresh extractor and takes the first drawn text that mentions
        // the page indicator. orElseThrow fails the test if the indicator was not drawn.
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        screen.extractRenderStateWithTooltipAndSubtitles(graphics, 0, 0, 1.0F);
        return graphics.texts().stream().filter(text -> text.contains("page_indicator")).findFirst().orElseThrow();
    }
}
