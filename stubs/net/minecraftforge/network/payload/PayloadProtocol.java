// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.network.payload;

import net.minecraft.resources.Identifier;

public final class PayloadProtocol {
    private final Identifier name;
    private final int protocolVersion;
    private final boolean optional;

    public PayloadProtocol(Identifier name, int protocolVersion, boolean optional) {
        this.name = name;
        this.protocolVersion = protocolVersion;
        this.optional = optional;
    }

    /** Payloads of the play phase follow. */
    public PayloadFlow play() {
        return new PayloadFlow(name, protocolVersion, optional);
    }
}
