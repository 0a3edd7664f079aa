// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

/** One trade: cost, result, how often it can be used, xp and price multiplier. */
public class MerchantOffer {
    private final ItemCost baseCostA;
    private final ItemStack result;

    public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
        this.baseCostA = baseCostA;
        this.result = result;
    }

    public ItemStack getCostA() {
        return baseCostA.itemStack();
    }

    public ItemStack getResult() {
        return result;
    }
}
