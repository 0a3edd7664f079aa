/*
 * Checks that the mod's update checker posts a chat notice only when the served version is newer
 * than the installed 1.0.0. A loopback HTTP server answers the version JSON with whatever
 * latestVersion holds and counts each answer in REQUESTS. chatAfterJoining points the checker's
 * URL property at that server, rejoins the player, waits for a request, then runs client tasks
 * until chat grows or a timeout passes. All tests share the game, server and counter set up once
 * in start.
 */
package com.melrodex.expandedfoodsystem.update;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melrodex.expandedfoodsystem.TestGame;
import com.sun.net.httpserver.HttpServer;

import host.StartExample;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** The notice is shown once per run, so the cases without a notice go first. */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class UpdateNoticeTest {
    private static HttpServer versionServer;
    /**
     * Volatile because the server's handler thread reads it while the test thread sets it.
     */
    private static volatile String latestVersion;
    /**
     * Incremented only after the body is written and the exchange closed, so a higher count means
     * the checker had its answer.
     */
    private static final AtomicInteger REQUESTS = new AtomicInteger();

    @BeforeAll
    static void start() throws Exception {
        TestGame.start();
        // Port 0 lets the system pick a free port, which is read back through
        // getAddress().getPort().
        versionServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        versionServer.createContext("/mc_mod_version.json", exchange -> {
            byte[] body = ("{\"forge\": {\"26.1\": {\"version\": \"" + latestVersion
                    + "\", \"url\": \"https://example.org/expandedfoodsystem\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            REQUESTS.incrementAndGet();
        });
        versionServer.start();
    }

    @AfterAll
    static void stop() {
        versionServer.stop(0);
    }

    @Test
    @Order(1)
    void theSameOrAnOlderVersionOrAnUnreachableServerGiveNoNotice() throws Exception {
        // 1.0.0 equals the installed version and 0.9.5 is older: each is requested but must give
        // no notice.
        for (String version : List.of("1.0.0", "0.9.5")) {
            latestVersion = version;
            assertEquals(List.of(), chatAfterJoining(true, false));
        }
        // With expectRequest false the URL is not reset here, so only the short quiet wait runs.
        System.setProperty(MkiUpdateChecker.URL_PROPERTY, "http://localhost:1/mc_mod_version.json");
        assertEquals(List.of(), chatAfterJoining(false, false));
    }

    @Test
    @Order(2)
    void aNewerVersionGivesTheChatLinesOncePerRun() throws Exception {
        latestVersion = "1.1.0";
        assertEquals(List.of("[Expanded Foodsystem] A new update is available: 1.1.0",
                "Installed: 1.0.0 | Minecraft: 26.1", "Open project page"), chatAfterJoining(true, true));
        // Same run again: no request is awaited and no notice may appear, though the URL still
        // points at the server.
        assertEquals(List.of(), chatAfterJoining(false, false));
    }

    /** The player joins again; returns the new chat lines once the version check has answered. */
    private static List<String> chatAfterJoining(boolean expectRequest, boolean expectNotice) throws InterruptedException {
        // Without an expected request, whatever URL an earlier call set stays in place.
        if (expectRequest) {
            System.setProperty(MkiUpdateChecker.URL_PROPERTY,
                    "http://localhost:" + versionServer.getAddress().getPort() + "/mc_mod_version.json");
        }
        StartExample.logout(TestGame.server, TestGame.player);
        // Counted after logout but before login, so a request triggered by this join shows as a
        // rise.
        int requests = REQUESTS.get();
        TestGame.player = StartExample.login(TestGame.server, "Tester");
        Minecraft minecraft = Minecraft.getInstance();
        List<Component> chat = minecraft.gui.hud.getChat().getMessages();
        int before = chat.size();
        // One five-second limit covers both the request wait and the wait for a notice.
        long deadline = System.currentTimeMillis() + 5000;
        while (expectRequest && REQUESTS.get() == requests && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
        }
        // The answer is read on the HTTP client's thread: a notice shows up quickly, 300 ms without one count as none.
        long quiet = System.currentTimeMillis() + 300;
        do {
            Thread.sleep(10);
            minecraft.runAllTasks();
        } while (chat.size() == before && System.currentTimeMillis() < (expectNotice ? deadline : quiet));
        // Only lines added since this join, as plain text; a newer version gives three lines.
        return chat.subList(before, chat.size()).stream().map(Component::getString).toList();
    }
}
