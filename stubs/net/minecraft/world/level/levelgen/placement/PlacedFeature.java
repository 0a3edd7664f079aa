// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.levelgen.placement;

/** A configured feature with its placement (world generation is not simulated). */
public final class PlacedFeature {
}
