// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE, MODEL
}
