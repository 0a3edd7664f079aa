/*
 * Holds one static flag, shared by all callers and starting enabled, that says whether buff food
 * effects apply; callers read and replace it through the two accessors.
 */
package com.melrodex.expandedfoodsystem.config;

public final class BuffFoodConfigState {
    private static boolean buffFoodEffectsEnabled = true;

    private BuffFoodConfigState() {
    }

    public static boolean areBuffFoodEffectsEnabled() {
        return buffFoodEffectsEnabled;
    }

    public static void setBuffFoodEffectsEnabled(boolean enabled) {
        buffFoodEffectsEnabled = enabled;
    }
}
