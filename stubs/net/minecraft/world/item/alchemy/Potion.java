// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item.alchemy;

/** A brew; the stand-in's potions carry only their name. */
public record Potion(String name) {
}
