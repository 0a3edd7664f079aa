/*
 * Maps raw meats, skewers and some vegetables and fillets to grilled results through a fixed list,
 * each with its own base time. findRecipe returns the first recipe whose input item the stack
 * holds, isGrillable is that lookup as a boolean, and getScaledTime applies the grill multiplier.
 */
package com.melrodex.expandedfoodsystem.recipe;

import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 烤架配方辅助类。
 */
public final class GrillRecipeHelper {
    private static final List<GrillRecipe> RECIPES = List.of(
            new GrillRecipe(Items.BEEF, ModItems.GRILLED_STEAK, 200),
            new GrillRecipe(Items.PORKCHOP, ModItems.GRILLED_PORKCHOP, 200),
            new GrillRecipe(Items.CHICKEN, ModItems.GRILLED_CHICKEN, 200),
            new GrillRecipe(Items.MUTTON, ModItems.GRILLED_MUTTON, 200),
            new GrillRecipe(ModItems.MEAT_SKEWER, ModItems.GRILLED_MEAT_SKEWER, 240),
            new GrillRecipe(ModItems.VEGETABLE_SKEWER, ModItems.GRILLED_VEGETABLE_SKEWER, 180),
            new GrillRecipe(ModItems.CORN, ModItems.ROASTED_CORN, 160),
            new GrillRecipe(Items.POTATO, Items.BAKED_POTATO, 160),
            new GrillRecipe(ModItems.COD_FILLET, ModItems.FRIED_COD_FILLET, 140),
            new GrillRecipe(ModItems.SALMON_FILLET, ModItems.FRIED_SALMON_FILLET, 140));

    public static List<GrillRecipe> getRecipes() {
        return RECIPES;
    }

    public static Optional<GrillRecipe> findRecipe(ItemStack input) {
        // An empty stack gets no recipe, and so isGrillable is false for it.
        if (input.isEmpty()) {
            return Optional.empty();
        }

        return RECIPES.stream().filter(recipe -> input.is(recipe.input())).findFirst();
    }

    public static boolean isGrillable(ItemStack stack) {
        return findRecipe(stack).isPresent();
    }

    public static int getScaledTime(GrillRecipe recipe) {
        // Rounds after scaling and keeps a floor of 20: the meat skewer's 240 becomes 120 at
        // multiplier 0.5, and at 0.05 it becomes 12, which is raised to 20.
        return Math.max(20, Math.round(recipe.grillTime() * ExpandedFoodsystemConfig.getGrillTimeMultiplier()));
    }

    private GrillRecipeHelper() {
    }
}
