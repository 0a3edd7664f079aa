// Stand-in for GeckoLib: plain replacement written from the mod's calls.
package com.geckolib.animatable.manager;

public final class AnimatableManager {
    /** Receives an animatable's animation controllers (the mod's models are static, so it registers none). */
    public static final class ControllerRegistrar {
    }
}
