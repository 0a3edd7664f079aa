/*
 * Accessors for four hydration values: a level, a loss counter and an effect counter taking tick
 * counts, and an enabled flag. Callers read or overwrite each value on its own.
 */
package com.melrodex.expandedfoodsystem.hydration;

public interface HydrationDataAccess {
    int expandedfoodsystem$getHydration();
    void expandedfoodsystem$setHydration(int level);
    int expandedfoodsystem$getLossCounter();
    void expandedfoodsystem$setLossCounter(int ticks);
    int expandedfoodsystem$getEffectCounter();
    void expandedfoodsystem$setEffectCounter(int ticks);
    boolean expandedfoodsystem$isHydrationEnabled();
    void expandedfoodsystem$setHydrationEnabled(boolean enabled);
}
