// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;

/**
 * A logged-in player's connection (ServerPlayer.connection). The host creates one at login and clears
 * ServerPlayer.connection at logout. The connection made with {@code localClient == true} is the
 * in-JVM client: clientbound payloads to it run the client handlers, and serverbound payloads come from it.
 */
public class ServerGamePacketListenerImpl {
    private static ServerGamePacketListenerImpl localClient;

    public final ServerPlayer player;
    private final boolean local;
    /** Every custom payload this player was sent, as decoded on the receiving side. */
    public final List<CustomPacketPayload> receivedPayloads = new ArrayList<>();

    public ServerGamePacketListenerImpl(ServerPlayer player, boolean localClient) {
        this.player = player;
        this.local = localClient;
        if (localClient) {
            ServerGamePacketListenerImpl.localClient = this;
        }
    }

    public boolean isLocalClient() {
        return local;
    }

    /** The local client's connection while its player is still logged in with it, else null. */
    public static ServerGamePacketListenerImpl localClient() {
        ServerGamePacketListenerImpl connection = localClient;
        return connection != null && connection.player.connection == connection ? connection : null;
    }
}
