// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft;

public interface WorldVersion {
    String name();
}
