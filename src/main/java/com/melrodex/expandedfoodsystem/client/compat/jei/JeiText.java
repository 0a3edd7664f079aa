/*
 * Text helpers for category drawing: unshadowed left- or right-aligned text in the client font,
 * and tick counts turned into readable durations.
 */
package com.melrodex.expandedfoodsystem.client.compat.jei;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

final class JeiText {
    static final int TEXT_COLOR = 0xFF404040;
    static final int MUTED_COLOR = 0xFF6B6B6B;

    private JeiText() {
    }

    static void draw(GuiGraphicsExtractor graphics, Component text, int x, int y, int color) {
        graphics.text(font(), text, x, y, color, false);
    }

    static void drawRight(GuiGraphicsExtractor graphics, Component text, int rightX, int y, int color) {
        graphics.text(font(), text, rightX - font().width(text), y, color, false);
    }

    static Component duration(int ticks) {
        // Ticks become seconds at 20 per second, rounded and never below 1: 0 ticks shows 1
        // second, while 1190 ticks rounds 59.5 up to 60 and so takes the minutes form.
        int seconds = Math.max(1, Math.round(ticks / 20.0f));
        if (seconds < 60) {
            return Component.translatable("jei.expandedfoodsystem.time.seconds", seconds);
        }
        // Seconds past the minute are padded to two digits: 1250 ticks gives 63 seconds, passed as
        // 1 and "03".
        return Component.translatable("jei.expandedfoodsystem.time.minutes", seconds / 60, String.format("%02d", seconds % 60));
    }

    private static Font font() {
        return Minecraft.getInstance().font;
    }
}
