// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.network;

import io.netty.buffer.Unpooled;

import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * A built channel. send() encodes the payload with its registered codec into a buffer, decodes it again and
 * hands the decoded copy to the other side in this JVM: clientbound to the target player's connection
 * (recorded there; the handler runs if it is the local client), serverbound to the handler with
 * getSender() = the local client's server player.
 */
public final class Channel<T> {
    private final Identifier name;
    private final int protocolVersion;
    private final boolean optional;
    private final Map<CustomPacketPayload.Type<?>, Registration<?>> registrations;

    public record Registration<P extends CustomPacketPayload>(boolean clientbound,
            StreamCodec<? super RegistryFriendlyByteBuf, P> codec, BiConsumer<P, CustomPayloadEvent.Context> handler) {
    }

    public Channel(Identifier name, int protocolVersion, boolean optional,
            Map<CustomPacketPayload.Type<?>, Registration<?>> registrations) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.optional = optional;
        this.registrations = Map.copyOf(registrations);
    }

    public void send(T message, PacketDistributor.PacketTarget target) {
        CustomPacketPayload payload = (CustomPacketPayload) message;
        Registration<?> registration = registrations.get(payload.type());
        if (registration == null) {
            throw new IllegalArgumentException("Payload " + payload.type().id() + " is not registered on " + this);
        }
        if (registration.clientbound() != target.clientbound()) {
            throw new IllegalStateException("Payload " + payload.type().id() + " can't be sent "
                    + (target.clientbound() ? "to a client" : "to the server") + " on " + this);
        }
        ServerGamePacketListenerImpl connection = target.connection();
        if (connection == null) {
            return;
        }
        deliver(registration, payload, connection);
    }

    @SuppressWarnings("unchecked")
    private static <P extends CustomPacketPayload> void deliver(Registration<P> registration,
            CustomPacketPayload payload, ServerGamePacketListenerImpl connection) {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf(Unpooled.buffer());
        P received;
        try {
            registration.codec().encode(buffer, (P) payload);
            received = registration.codec().decode(buffer);
            if (buffer.isReadable()) {
                throw new IllegalStateException(buffer.readableBytes() + " bytes left after decoding " + payload.type().id());
            }
        } finally {
            buffer.release();
        }
        if (registration.clientbound()) {
            connection.receivedPayloads.add(received);
            if (!connection.isLocalClient()) {
                return;
            }
            // The handler runs at once inside the send call, on the sender's thread. Forge instead
            // sends the packet over the connection, so the handler runs later on the receiving
            // side's network thread.
            registration.handler().accept(received, new CustomPayloadEvent.Context(null));
        } else {
            registration.handler().accept(received, new CustomPayloadEvent.Context(connection.player));
        }
    }

    @Override
    public String toString() {
        return "Channel[" + name + " v" + protocolVersion + (optional ? ", optional" : "") + "]";
    }
}
