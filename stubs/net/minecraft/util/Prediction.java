// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.util;

/** Which side predicts an action such as dropping an item. */
public enum Prediction {
    SERVER_ONLY
}
