// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item.component;

/** How an arm swing looks: its length in ticks. */
public record SwingAnimation(int duration) {
    public static final SwingAnimation DEFAULT = new SwingAnimation(6);
}
