// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.gui;

import net.minecraft.client.Options;
import net.minecraft.client.gui.components.ChatComponent;

/** The in-game overlay: chat and a tick counter used for blinking. */
public class Hud {
    private final Options options;
    private final ChatComponent chat = new ChatComponent();
    private int guiTicks;

    public Hud(Options options) {
        this.options = options;
    }

    public ChatComponent getChat() {
        return chat;
    }

    public boolean isHidden() {
        return options.hideGui;
    }

    public int getGuiTicks() {
        return guiTicks;
    }

    public void tick() {
        guiTicks++;
    }
}
