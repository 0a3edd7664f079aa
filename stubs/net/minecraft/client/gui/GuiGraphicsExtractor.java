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

/** Nothing is rendered: every draw call is recorded, in screen coordinates, into {@link #draws()}. */
public class GuiGraphicsExtractor {
    /** kind is "fill", "text", "item" or "sprite"; unused fields are null/0. */
    public record Draw(String kind, int x0, int y0, int x1, int y1, int color, String text, Identifier sprite, ItemStack stack) {
    }

    private final List<Draw> draws = new ArrayList<>();
    private final Deque<int[]> scissors = new ArrayDeque<>();
    private final Pose pose = new Pose();

    public List<Draw> draws() {
        return draws;
    }

    public List<String> texts() {
        return draws.stream().filter(d -> d.kind().equals("text")).map(Draw::text).toList();
    }

    public Pose pose() {
        return pose;
    }

    public void fill(int x0, int y0, int x1, int y1, int color) {
        int ax = pose.x(Math.min(x0, x1)), ay = pose.y(Math.min(y0, y1));
        int bx = pose.x(Math.max(x0, x1)), by = pose.y(Math.max(y0, y1));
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
        draws.add(new Draw("text", pose.x(x), pose.y(y), pose.x(x1), pose.y(y + font.lineHeight), color, text, null, null));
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
            draws.add(new Draw("item", pose.x(x), pose.y(y), pose.x(x + 16), pose.y(y + 16), 0, null, null, stack.copy()));
        }
    }

    public void blitSprite(Identifier sprite, int x, int y, int width, int height) {
        draws.add(new Draw("sprite", pose.x(x), pose.y(y), pose.x(x + width), pose.y(y + height), 0, null, sprite, null));
    }

    public void enableScissor(int x0, int y0, int x1, int y1) {
        scissors.push(new int[] {pose.x(x0), pose.y(y0), pose.x(x1), pose.y(y1)});
    }

    public void disableScissor() {
        scissors.pop();
    }

    /** The 2D transform stack (translate and scale). */
    public static final class Pose {
        private final Deque<float[]> stack = new ArrayDeque<>();
        private float tx;
        private float ty;
        private float sx = 1.0F;
        private float sy = 1.0F;

        public Pose pushMatrix() {
            stack.push(new float[] {tx, ty, sx, sy});
            return this;
        }

        public Pose popMatrix() {
            float[] top = stack.pop();
            tx = top[0];
            ty = top[1];
            sx = top[2];
            sy = top[3];
            return this;
        }

        public Pose translate(float x, float y) {
            tx += x * sx;
            ty += y * sy;
            return this;
        }

        public Pose scale(float x, float y) {
            sx *= x;
            sy *= y;
            return this;
        }

        int x(int x) {
            return Math.round(tx + x * sx);
        }

        int y(int y) {
            return Math.round(ty + y * sy);
        }
    }
}
