/*
 * Sends a hydration level and an enabled flag as a network payload under hydration_sync. Read must
 * consume the fields in the order write produced them.
 */
package com.melrodex.expandedfoodsystem.network;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;

import net.minecraft.class_2540;
import net.minecraft.class_2960;

public record HydrationSyncPayload(int hydration, boolean enabled) {
    public static final class_2960 ID = ExpandedFoodsystemMod.id("hydration_sync");

    public void write(class_2540 buf) {
        buf.method_10804(hydration);
        buf.writeBoolean(enabled);
    }

    public static HydrationSyncPayload read(class_2540 buf) {
        // Java evaluates arguments left to right, so the int is read before the boolean, matching
        // write.
        return new HydrationSyncPayload(buf.method_10816(), buf.readBoolean());
    }
}
