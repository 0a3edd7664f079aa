// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.eventbus.api.bus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

/** The listeners of one event class in one bus group, run in the order they were added. */
public class EventBus<T> {
    final List<Predicate<T>> listeners = new ArrayList<>();

    EventBus() {
    }

    /** The bus of {@code eventClass} in the default group (game events' static BUS). */
    public static <T> EventBus<T> create(Class<T> eventClass) {
        return create(BusGroup.DEFAULT, eventClass);
    }

    /** The bus of {@code eventClass} in {@code group}; the same bus each time it is asked for. */
    @SuppressWarnings("unchecked")
    public static <T> EventBus<T> create(BusGroup group, Class<T> eventClass) {
        return (EventBus<T>) group.buses.computeIfAbsent(eventClass, c -> new EventBus<>());
    }

    public void addListener(Consumer<T> listener) {
        listeners.add(event -> {
            listener.accept(event);
            return false;
        });
    }

    /** Runs the listeners; returns true if one cancelled the event (only cancellable buses can). */
    public boolean post(T event) {
        for (Predicate<T> listener : List.copyOf(listeners)) {
            if (listener.test(event)) {
                return true;
            }
        }
        return false;
    }
}
