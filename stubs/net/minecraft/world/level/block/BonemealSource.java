// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.block;

/** What applied bone meal to a block. */
public enum BonemealSource {
    ITEM, DISPENSER
}
