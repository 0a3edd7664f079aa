// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.input;

import org.lwjgl.glfw.GLFW;

/** A key press with its GLFW key code. */
public record KeyEvent(int key, int scancode, int modifiers) {
    public boolean isLeft() {
        return key == GLFW.GLFW_KEY_LEFT;
    }

    public boolean isRight() {
        return key == GLFW.GLFW_KEY_RIGHT;
    }

    public boolean isEscape() {
        return key == GLFW.GLFW_KEY_ESCAPE;
    }
}
