// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level;

/** A readable world (the level, as block placement rules see it). */
public interface LevelReader extends BlockGetter {
    boolean isClientSide();
}
