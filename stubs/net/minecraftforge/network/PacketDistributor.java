// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.network;

import java.util.function.Function;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;

/** Where a payload goes: a player's client, or the server (from the local client). */
public final class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(player -> player.connection, true);
    public static final PacketDistributor<Void> SERVER =
            new PacketDistributor<>(nothing -> ServerGamePacketListenerImpl.localClient(), false);

    private final Function<T, ServerGamePacketListenerImpl> connection;
    private final boolean clientbound;

    private PacketDistributor(Function<T, ServerGamePacketListenerImpl> connection, boolean clientbound) {
        this.connection = connection;
        this.clientbound = clientbound;
    }

    public PacketTarget with(T argument) {
        return new PacketTarget(connection.apply(argument), clientbound);
    }

    public PacketTarget noArg() {
        return with(null);
    }

    /** The connection the payload travels on (null: nobody to send to) and its direction. */
    public record PacketTarget(ServerGamePacketListenerImpl connection, boolean clientbound) {
    }
}
