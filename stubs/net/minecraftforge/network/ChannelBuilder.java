// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.network;

import net.minecraft.resources.Identifier;
import net.minecraftforge.network.payload.PayloadProtocol;

public final class ChannelBuilder {
    private final Identifier name;
    private int protocolVersion;
    private boolean optional;

    private ChannelBuilder(Identifier name) {
        this.name = name;
    }

    public static ChannelBuilder named(Identifier name) {
        return new ChannelBuilder(name);
    }

    public ChannelBuilder networkProtocolVersion(int version) {
        this.protocolVersion = version;
        return this;
    }

    /** The channel may be missing on the other side (clients without the mod can still join). */
    public ChannelBuilder optional() {
        this.optional = true;
        return this;
    }

    /** A channel of CustomPacketPayloads with play-phase buffers. */
    public PayloadProtocol payloadChannel() {
        return new PayloadProtocol(name, protocolVersion, optional);
    }
}
