// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.network.protocol.game;

/** The client side of the play phase. */
public interface ClientGamePacketListener {
}
