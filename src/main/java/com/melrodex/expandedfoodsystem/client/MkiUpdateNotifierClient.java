/*
 * On each client login, starts an asynchronous update check; its callback then posts chat lines on
 * the main thread. The lines give the new version, the installed and game versions, and a
 * clickable project link when the URL parses. When MkiUpdateChecker.notifyOnlyOncePerRun() is
 * true, an atomic flag limits this to one notice per run.
 */
package com.melrodex.expandedfoodsystem.client;

import com.melrodex.expandedfoodsystem.update.MkiUpdateChecker;

import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ChatComponent;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;

public final class MkiUpdateNotifierClient {

    private static final AtomicBoolean NOTIFIED = new AtomicBoolean(false);

    private MkiUpdateNotifierClient() {
    }

    public static void initialize() {
        ClientPlayerNetworkEvent.LoggingIn.BUS.addListener(event -> {
            var minecraft = Minecraft.getInstance();
            // This early return only avoids starting another check once a notice has already been
            // shown. The compareAndSet in show is what enforces once only, since two checks can be
            // in flight before either one shows.
            if (MkiUpdateChecker.notifyOnlyOncePerRun() && NOTIFIED.get()) {
                return;
            }
            // Handing show to minecraft.execute keeps all access to the player and the chat on the
            // client's main thread, whichever thread runs the callback.
            MkiUpdateChecker.checkAsync(notification -> minecraft.execute(() -> show(minecraft, notification)));
        });
    }

    private static void show(Minecraft minecraft, MkiUpdateChecker.UpdateNotification notification) {
        // A notification that arrives while there is no player is dropped before the flag is set,
        // so a later login can still show one.
        if (minecraft.player == null) {
            return;
        }
        if (MkiUpdateChecker.notifyOnlyOncePerRun() && !NOTIFIED.compareAndSet(false, true)) {
            return;
        }
        ChatComponent chat = minecraft.gui.hud.getChat();
        chat.addClientSystemMessage(Component.literal("[" + MkiUpdateChecker.getModName() + "] ")
                .withStyle(ChatFormatting.GOLD)
                .append(Component.literal("A new update is available: ").withStyle(ChatFormatting.YELLOW))
                .append(Component.literal(notification.latestVersion()).withStyle(ChatFormatting.WHITE)));
        chat.addClientSystemMessage(Component.literal("Installed: " + notification.currentVersion()
                        + " | Minecraft: " + notification.minecraftVersion())
                .withStyle(ChatFormatting.GRAY));
        // When parseUri yields null, the link line is left out and only the two text lines appear.
        URI projectPage = MkiUpdateChecker.parseUri(notification.url());
        if (projectPage != null) {
            chat.addClientSystemMessage(Component.literal("Open project page")
                    .withStyle(style -> style
                            .withColor(ChatFormatting.AQUA)
                            .withUnderlined(true)
                            .withClickEvent(new ClickEvent.OpenUrl(projectPage))));
        }
    }
}
