/*
 * Wraps the two hydrating item types in drinkable subclasses that pass every constructor argument
 * unchanged to their parent and override only the use animation.
 */
package com.melrodex.expandedfoodsystem.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;

public final class DrinkItems {
    /**
     * Private constructor prevents instantiation, since the class only groups the nested types.
     */
    private DrinkItems() {}

    public static class Hydrating extends HydratingItem {
        public Hydrating(Item.Properties properties, String descriptionKey, int hydration, boolean isHotDrink) {
            super(properties, descriptionKey, hydration, isHotDrink);
        }

        /**
         * Forces the drinking animation regardless of what HydratingItem returns.
         */
        @Override
        public ItemUseAnimation getUseAnimation(ItemStack stack) {
            return ItemUseAnimation.DRINK;
        }
    }

    public static class BuffHydrating extends BuffHydratingItem {
        public BuffHydrating(Item.Properties properties, String enabledDescriptionKey, String disabledDescriptionKey,
                int hydration, boolean isHotDrink, BuffFoodEffect buffFoodEffect) {
            super(properties, enabledDescriptionKey, disabledDescriptionKey, hydration, isHotDrink, buffFoodEffect);
        }

        /**
         * Same override as in Hydrating, so both variants animate identically while being used.
         */
        @Override
        public ItemUseAnimation getUseAnimation(ItemStack stack) {
            return ItemUseAnimation.DRINK;
        }
    }
}
