/*
 * Describes one cooking pot recipe: whether it needs water, separate food and spice ingredient
 * lists, the output item and count, a quality grade, and an optional season. The six-argument
 * constructor leaves the season null.
 */
package com.melrodex.expandedfoodsystem.recipe;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;

/**
 * 锅具配方数据记录。
 */
public record CookingPotRecipe(boolean needsWater, List<Item> foodIngredients,
        List<Item> spiceIngredients, Item output, int outputCount, Quality quality,
        String requiredSeason) {

    /** 无季节要求的构造器。 */
    public CookingPotRecipe(boolean needsWater, List<Item> foodIngredients,
            List<Item> spiceIngredients, Item output, int outputCount, Quality quality) {
        this(needsWater, foodIngredients, spiceIngredients, output, outputCount, quality, null);
    }

    /** 是否为季节限定配方。 */
    public boolean isSeasonal() {
        // A null or blank requiredSeason both mean the recipe has no season.
        return requiredSeason != null && !requiredSeason.isBlank();
    }

    /**
     * 烹饪产物品质等级。
     */
    public enum Quality {
        /**
         * Each grade carries its GUI translation key, which translationKey() returns.
         */
        BASIC("gui.expandedfoodsystem.cooking_pot.quality.basic"),
        GOOD("gui.expandedfoodsystem.cooking_pot.quality.good"),
        PERFECT("gui.expandedfoodsystem.cooking_pot.quality.perfect"),
        LEGENDARY("gui.expandedfoodsystem.cooking_pot.quality.legendary");

        private final String translationKey;

        Quality(String translationKey) {
            this.translationKey = translationKey;
        }

        public String translationKey() {
            return translationKey;
        }
    }

    /**
     * 返回配方包含的全部原料物品。
     */
    public List<Item> allIngredients() {
        // Food items come first, then spices. List.copyOf returns an unmodifiable list and throws
        // if either list contains a null.
        List<Item> ingredients = new ArrayList<>(this.foodIngredients);
        ingredients.addAll(this.spiceIngredients);
        return List.copyOf(ingredients);
    }
}
