// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.input;

/** A mouse press at GUI coordinates; button 0 = left, 1 = right. */
public record MouseButtonEvent(double x, double y, int button) {
}
