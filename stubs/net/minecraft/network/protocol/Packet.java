// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.network.protocol;

/** A vanilla packet handled by a listener of type T. */
public interface Packet<T> {
}
