// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.event.network;

import net.minecraft.server.level.ServerPlayer;

public final class CustomPayloadEvent {
    /** What a payload handler gets besides the payload. */
    public static final class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The sending player for serverbound payloads; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }
    }
}
