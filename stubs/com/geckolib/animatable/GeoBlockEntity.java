// Stand-in for GeckoLib: plain replacement written from the mod's calls.
package com.geckolib.animatable;

/** A block entity drawn by a GeoBlockRenderer. */
public interface GeoBlockEntity extends GeoAnimatable {
}
