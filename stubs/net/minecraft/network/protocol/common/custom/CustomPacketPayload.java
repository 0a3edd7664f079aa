// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.network.protocol.common.custom;

import net.minecraft.resources.Identifier;

/** A mod payload sent over a custom channel; its {@link Type} picks the registered codec and handler. */
public interface CustomPacketPayload {
    Type<? extends CustomPacketPayload> type();

    record Type<T extends CustomPacketPayload>(Identifier id) {
    }
}
