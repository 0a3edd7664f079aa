// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item.component;

import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;

/** What is left after using an item up (a bowl, a bottle). */
public record UseRemainder(ItemStackTemplate convertInto) {
    /** An emptied stack becomes the remainder; otherwise the remainder goes to {@code extraItems}. */
    public ItemStack convertIntoRemainder(ItemStack result, int originalCount, boolean infiniteMaterials,
                                          Consumer<ItemStack> extraItems) {
        if (infiniteMaterials) {
            return result;
        }
        if (result.getCount() >= originalCount) {
            return result;
        }
        ItemStack remainder = convertInto.create();
        if (result.isEmpty()) {
            return remainder;
        }
        extraItems.accept(remainder);
        return result;
    }
}
