// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.gui;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.Options;
import net.minecraft.client.gui.screens.Screen;

/** The client's GUI: the open screen (if any) and the in-game HUD. */
public class Gui {
    public final Hud hud;
    private final Window window;
    private Screen screen;

    public Gui(Options options, Window window) {
        this.hud = new Hud(options);
        this.window = window;
    }

    public Screen screen() {
        return screen;
    }

    /** Opens a screen (initialising it at the window's GUI size), or closes the current one with null. */
    public void setScreen(Screen next) {
        if (screen != null) {
            screen.removed();
        }
        screen = next;
        if (next != null) {
            next.init(window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }
}
