// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item;

/** A recipe for a stack (item and count) that makes a fresh ItemStack each time. */
public record ItemStackTemplate(Item item, int count) {
    public ItemStackTemplate(Item item) {
        this(item, 1);
    }

    public ItemStack create() {
        return new ItemStack(item, count);
    }
}
