// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.network.payload;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.Identifier;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.Channel;

/** Collects payload registrations per direction, then builds the channel. */
public final class PayloadFlow {
    private final Identifier name;
    private final int protocolVersion;
    private final boolean optional;
    private final Map<CustomPacketPayload.Type<?>, Channel.Registration<?>> registrations = new LinkedHashMap<>();
    private boolean clientbound = true;

    PayloadFlow(Identifier name, int protocolVersion, boolean optional) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.optional = optional;
    }

    /** The following payloads go server to client. */
    public PayloadFlow clientbound() {
        clientbound = true;
        return this;
    }

    /** The following payloads go client to server. */
    public PayloadFlow serverbound() {
        clientbound = false;
        return this;
    }

    public <T extends CustomPacketPayload> PayloadFlow addMain(CustomPacketPayload.Type<T> type,
            StreamCodec<? super RegistryFriendlyByteBuf, T> codec, BiConsumer<T, CustomPayloadEvent.Context> handler) {
        if (registrations.containsKey(type)) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice on " + name);
        }
        registrations.put(type, new Channel.Registration<>(clientbound, codec, handler));
        return this;
    }

    public Channel<CustomPacketPayload> build() {
        return new Channel<>(name, protocolVersion, optional, registrations);
    }
}
