// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.eventbus.api.bus;

import java.util.function.Predicate;

/** A bus whose predicate listeners cancel the event by returning true; later listeners then don't run. */
public final class CancellableEventBus<T> extends EventBus<T> {
    private CancellableEventBus() {
    }

    @SuppressWarnings("unchecked")
    public static <T> CancellableEventBus<T> create(Class<T> eventClass) {
        return (CancellableEventBus<T>) BusGroup.DEFAULT.buses.computeIfAbsent(eventClass, c -> new CancellableEventBus<>());
    }

    public void addListener(Predicate<T> listener) {
        listeners.add(listener);
    }
}
