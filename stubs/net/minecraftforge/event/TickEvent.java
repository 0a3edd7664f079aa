// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.event;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Tick events; the host posts Post after each server / client tick. */
public final class TickEvent {
    public static final class ServerTickEvent {
        public record Post(MinecraftServer server) {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
        }
    }

    public static final class ClientTickEvent {
        public record Post() {
            public static final EventBus<Post> BUS = EventBus.create(Post.class);
        }
    }
}
