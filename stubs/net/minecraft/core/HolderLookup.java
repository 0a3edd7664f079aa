// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.core;

public interface HolderLookup<T> {
    /** Access to the registries while saving and loading. */
    interface Provider {
    }
}
