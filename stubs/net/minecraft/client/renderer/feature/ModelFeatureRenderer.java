// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    /** Block-breaking progress (0..9) drawn over a block. */
    public record CrumblingOverlay(int progress) {
    }
}
