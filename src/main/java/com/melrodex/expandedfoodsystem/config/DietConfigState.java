/*
 * Keeps diet settings as static fields shared by all callers and turns how often a food was eaten
 * before into a multiplier. The fields start at the same values that resetToDefaults passes. set
 * replaces every field at once and clamps each one to a valid range, so the getters never return
 * out-of-range values whatever the input.
 */
package com.melrodex.expandedfoodsystem.config;

public final class DietConfigState {
    private static boolean enabled = true;
    private static int historySize = 8;
    private static int repeatThreshold = 3;
    private static float penaltyPerRepeat = 0.25F;
    private static float minMultiplier = 0.25F;
    private static boolean varietyBonusEnabled = true;
    private static int varietyBonusThreshold = 5;
    private static float varietyBonusMultiplier = 1.25F;

    private DietConfigState() {
    }

    public static void set(
        boolean enabled,
        int historySize,
        int repeatThreshold,
        float penaltyPerRepeat,
        float minMultiplier,
        boolean varietyBonusEnabled,
        int varietyBonusThreshold,
        float varietyBonusMultiplier
    ) {
        DietConfigState.enabled = enabled;
        // Counts are floored at 1, so zero or negative input becomes 1.
        DietConfigState.historySize = Math.max(1, historySize);
        DietConfigState.repeatThreshold = Math.max(1, repeatThreshold);
        DietConfigState.penaltyPerRepeat = Math.max(0.0F, penaltyPerRepeat);
        // Clamped into 0 to 1, so 1.5 becomes 1.0 and -0.2 becomes 0.0.
        DietConfigState.minMultiplier = Math.max(0.0F, Math.min(1.0F, minMultiplier));
        DietConfigState.varietyBonusEnabled = varietyBonusEnabled;
        DietConfigState.varietyBonusThreshold = Math.max(1, varietyBonusThreshold);
        // Held at 1.0 or more, so this multiplier never drops below 1.0.
        DietConfigState.varietyBonusMultiplier = Math.max(1.0F, varietyBonusMultiplier);
    }

    public static void resetToDefaults() {
        set(true, 8, 3, 0.25F, 0.25F, true, 5, 1.25F);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static int getHistorySize() {
        return historySize;
    }

    public static int getRepeatThreshold() {
        return repeatThreshold;
    }

    public static float getPenaltyPerRepeat() {
        return penaltyPerRepeat;
    }

    public static float getMinMultiplier() {
        return minMultiplier;
    }

    public static boolean isVarietyBonusEnabled() {
        return varietyBonusEnabled;
    }

    public static int getVarietyBonusThreshold() {
        return varietyBonusThreshold;
    }

    public static float getVarietyBonusMultiplier() {
        return varietyBonusMultiplier;
    }

    public static float getRepeatMultiplier(int previousCount) {
        // When the system is disabled, repeats cost nothing whatever the count.
        if (!enabled) {
            return 1.0F;
        }

        // previousCount leaves out the current eating, hence the plus one; with the default
        // threshold of 3, a food eaten twice before (previousCount 2) reaches the threshold now.
        int timesEaten = previousCount + 1;
        if (timesEaten < repeatThreshold) {
            return 1.0F;
        }

        // Each eating at or past the threshold lowers the multiplier by one penalty step, down to the minimum.
        int steps = timesEaten - repeatThreshold + 1;
        // With the defaults, previousCount 2 gives steps 1 and 0.75; previousCount 4 gives steps 3
        // and 1 - 0.75 = 0.25, which is the floor; larger counts would go negative without the
        // floor.
        return Math.max(minMultiplier, 1.0F - (penaltyPerRepeat * steps));
    }
}
