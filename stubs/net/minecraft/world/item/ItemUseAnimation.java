// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    NONE, EAT, DRINK, BLOCK, BOW
}
