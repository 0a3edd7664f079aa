// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.renderer.texture;

/** The damage-flash/white overlay; only "no overlay" is used. */
public final class OverlayTexture {
    public static final int NO_OVERLAY = 0xA0000;
}
