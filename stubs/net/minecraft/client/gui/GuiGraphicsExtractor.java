// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.gui;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

/** Nothing is rendered: every draw call is recorded, in screen coordinates, into {@link #draws()}. */
public class GuiGraphicsExtractor {
    /** kind is "fill", "text", "item" or "sprite"; unused fields are null/0. */
    public record Draw(String kind, int x0, int y0, int x1, int y1, int color, String text, Identifier sprite, ItemStack stack) {
    }

    private final List<Draw> draws = new ArrayList<>();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);

    public List<Draw> draws() {
        return draws;
    }

    public List<String> texts() {
        return draws.stream().filter(d -> d.kind().equals("text")).map(Draw::text).toList();
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        int ax = x(Math.min(x0, x1)), ay = y(Math.min(y0, y1));
        int bx = x(Math.max(x0, x1)), by = y(Math.max(y0, y1));
        // Only fills are clipped, and only by the innermost scissor; Minecraft clips every kind of
        // draw.
        int[] clip = scissors.peek();
        if (clip != null) {
            ax = Math.max(ax, clip[0]);
            ay = Math.max(ay, clip[1]);
            bx = Math.min(bx, clip[2]);
            by = Math.min(by, clip[3]);
        }
        if (ax < bx && ay < by) {
            draws.add(new Draw("fill", ax, ay, bx, by, color, null, null, null));
        }
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        text(font, text.getString(), x, y, color, shadow);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
        text(font, text.text(), x, y, color, shadow);
    }

    public void text(Font font, String text, int x, int y, int color, boolean shadow) {
        int x1 = x + font.width(text);
        draws.add(new Draw("text", x(x), y(y), x(x1), y(y + font.lineHeight), color, text, null, null));
    }

    public void centeredText(Font font, Component text, int centerX, int y, int color) {
        text(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    public void centeredText(Font font, FormattedCharSequence text, int centerX, int y, int color) {
        text(font, text, centerX - font.width(text) / 2, y, color, true);
    }

    /** An item drawn without an owner (no durability or cooldown overlay). */
    public void fakeItem(ItemStack stack, int x, int y) {
        item(stack, x, y);
    }

    public void item(ItemStack stack, int x, int y) {
        if (!stack.isEmpty()) {
            draws.add(new Draw("item", x(x), y(y), x(x + 16), y(y + 16), 0, null, null, stack.copy()));
        }
    }

    public void blitSprite(Identifier sprite, int x, int y, int width, int height) {
        draws.add(new Draw("sprite", x(x), y(y), x(x + width), y(y + height), 0, null, sprite, null));
    }

    /**
     * Pushed as given; Minecraft intersects a nested scissor with the one enclosing it.
     */
    public void enableScissor(int x0, int y0, int x1, int y1) {
        scissors.push(new int[] {x(x0), y(y0), x(x1), y(y1)});
    }

    /**
     * Popping an empty stack throws ArrayDeque's NoSuchElementException, not Minecraft's scissor
     * underflow IllegalStateException.
     */
    public void disableScissor() {
        scissors.pop();
    }

    /** Screen x of x under the pose (the mod only translates and scales). */
    private int x(int x) {
        return Math.round(pose.m00() * x + pose.m20());
    }

    private int y(int y) {
        return Math.round(pose.m11() * y + pose.m21());
    }
}
