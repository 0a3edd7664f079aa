// Stand-in for GeckoLib: plain replacement written from the mod's calls.
package com.geckolib.animatable.instance;

import com.geckolib.animatable.GeoAnimatable;

/** Per-animatable animation bookkeeping; here only which animatable it belongs to. */
public class AnimatableInstanceCache {
    /**
     * Keeps nothing, while GeckoLib's cache holds its animatable.
     */
    public AnimatableInstanceCache(GeoAnimatable animatable) {
    }
}
