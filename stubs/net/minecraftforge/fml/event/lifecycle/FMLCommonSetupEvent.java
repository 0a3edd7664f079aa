// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.fml.event.lifecycle;

import java.util.concurrent.CompletableFuture;

import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Mod-bus event after registration; the host posts it on the mod's bus group. */
public final class FMLCommonSetupEvent {
    public static EventBus<FMLCommonSetupEvent> getBus(BusGroup modBusGroup) {
        return EventBus.create(modBusGroup, FMLCommonSetupEvent.class);
    }

    /** Work for the main thread; the stand-in host is single-threaded, so it runs right away. */
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
