// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.bus.EventBus;

/** The local client joining / leaving a server; the host posts them around a client session. */
public final class ClientPlayerNetworkEvent {
    public record LoggingIn() {
        public static final EventBus<LoggingIn> BUS = EventBus.create(LoggingIn.class);
    }

    public record LoggingOut() {
        public static final EventBus<LoggingOut> BUS = EventBus.create(LoggingOut.class);
    }
}
