/*
 * Maps each ice cream or tiramisu base to its chilled product through a fixed list. findRecipe
 * returns the first recipe whose input item the stack holds, and getScaledTime applies the fridge
 * time multiplier.
 */
package com.melrodex.expandedfoodsystem.recipe;

import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;

/**
 * 冷冻配方辅助类。
 */
public final class ChillingRecipeHelper {
    private static final List<ChillingRecipe> RECIPES = List.of(
            new ChillingRecipe(ModItems.VANILLA_ICE_CREAM_BASE, ModItems.VANILLA_ICE_CREAM, 1200),
            new ChillingRecipe(ModItems.CHOCOLATE_ICE_CREAM_BASE, ModItems.CHOCOLATE_ICE_CREAM, 1200),
            new ChillingRecipe(ModItems.STRAWBERRY_ICE_CREAM_BASE, ModItems.STRAWBERRY_ICE_CREAM, 1200),
            new ChillingRecipe(ModItems.TIRAMISU_BASE, ModItems.TIRAMISU, 1800));

    public static List<ChillingRecipe> getRecipes() {
        return RECIPES;
    }

    public static Optional<ChillingRecipe> findRecipe(ItemStack input) {
        // An empty stack gets no recipe before the list is searched.
        if (input.isEmpty()) {
            return Optional.empty();
        }

        return RECIPES.stream().filter(recipe -> input.is(recipe.input())).findFirst();
    }

    public static int getScaledTime(ChillingRecipe recipe) {
        // Rounds after scaling and never goes below 20: the tiramisu time of 1800 at multiplier
        // 0.5 becomes 900, while a multiplier of 0.01 gives 18, which is raised to 20.
        return Math.max(20, Math.round(recipe.chillTime()
                * ExpandedFoodsystemConfig.getFridgeChillTimeMultiplier()));
    }

    private ChillingRecipeHelper() {
    }
}
