// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft;

public final class SharedConstants {
    /** The Minecraft version this stand-in plays. */
    private static final WorldVersion CURRENT_VERSION = () -> "26.1";

    public static WorldVersion getCurrentVersion() {
        return CURRENT_VERSION;
    }
}
