/*
 * Carries a diet history list as a network payload identified by diet_history_sync. Read must
 * decode with the same string codec and order that write encodes with, or the list will not
 * round-trip.
 */
package com.melrodex.expandedfoodsystem.network;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;

import java.util.List;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record DietHistorySyncPayload(List<String> history) {
    public static final class_2960 ID = ExpandedFoodsystemMod.id("diet_history_sync");

    public void write(class_2540 buf) {
        buf.method_34062(history, (buf2, s) -> buf2.method_10814(s));
    }

    public static DietHistorySyncPayload read(class_2540 buf) {
        // Elements are decoded in the order write sent them, so list order is preserved.
        return new DietHistorySyncPayload(buf.method_34066(class_2540::method_19772));
    }
}
