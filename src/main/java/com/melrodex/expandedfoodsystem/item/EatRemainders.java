/*
 * Keeps a static registry mapping an eaten item to the leftover item it gives back. Pairs are
 * registered through set, and apply is then called with the eaten item's result stack to hand out
 * the registered leftover.
 */
package com.melrodex.expandedfoodsystem.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class EatRemainders {
    /**
     * Shared by every caller; a second set for the same eaten item replaces the earlier leftover.
     */
    private static final Map<class_1792, class_1792> REMAINDERS = new HashMap<>();

    /**
     * Returns the eaten item unchanged so registration can wrap the item expression inline.
     */
    public static class_1792 set(class_1792 eatenItem, class_1792 leftover) {
        REMAINDERS.put(eatenItem, leftover);
        return eatenItem;
    }

    public static class_1799 apply(class_1792 eatenItem, class_1799 result, class_1309 user) {
        class_1792 returned = REMAINDERS.get(eatenItem);
        // Items with no registered leftover pass the result through untouched.
        if (returned == null) return result;
        // Players in creative mode get no leftover
        if (user instanceof class_1657 player && player.method_31549().field_7477) return result;
        // An emptied result stack is replaced by the leftover itself. Otherwise a player gets it
        // in the inventory, or dropped when insertion fails, and a non-player user gets none.
        if (result.method_7960()) return new class_1799(returned);
        if (user instanceof class_1657 player && !player.method_31548().method_7394(new class_1799(returned))) {
            player.method_7328(new class_1799(returned), false);
        }
        return result;
    }

    private EatRemainders() {}
}
