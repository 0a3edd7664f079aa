// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.eventbus.api.bus;

import java.util.HashMap;
import java.util.Map;

/** A named group of event buses, one bus per event class (the mod bus group is one per mod). */
public final class BusGroup {
    public static final BusGroup DEFAULT = create("default");

    final Map<Class<?>, EventBus<?>> buses = new HashMap<>();

    private BusGroup(String name) {
    }

    public static BusGroup create(String name) {
        return new BusGroup(name);
    }
}
