/*
 * Holds the fixed fermentation recipe list and matches it against a range of container slots.
 * findRecipe walks the list in order and returns the first recipe that
 * IngredientListMatcher.matchesExactly accepts for the slot range given by startSlot and endSlot;
 * no container item is involved. isKnownIngredient checks one stack against the ingredients of
 * every recipe. getScaledFermentTime applies the configured fermentation multiplier to a recipe's
 * base time.
 */
package com.melrodex.expandedfoodsystem.recipe;

import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 发酵配方辅助类。
 */
public final class FermentationRecipeHelper {
    /**
     * Base time shared by four recipes: pickles, cider, hot sauce and black tea leaves. The others
     * give 9000 or 12000 directly.
     */
    private static final int FIVE_MINUTES = 6000;

    /**
     * findRecipe returns the first match, so list order decides between any two recipes the
     * matcher accepts for the same slots.
     */
    private static final List<FermentationRecipe> RECIPES = List.of(
            new FermentationRecipe(
                    List.of(ModItems.CUCUMBER, ModItems.CUCUMBER, ModItems.SALT, ModItems.DRIED_HERBS),
                    ModItems.PICKLES, 4, FIVE_MINUTES),
            new FermentationRecipe(
                    List.of(ModItems.LETTUCE, ModItems.CHILI_POWDER, ModItems.GARLIC_PASTE, ModItems.SALT),
                    ModItems.KIMCHI, 2, 9000),
            new FermentationRecipe(
                    List.of(ModItems.CHEESE, ModItems.SALT),
                    ModItems.AGED_CHEESE, 1, 12000),
            new FermentationRecipe(
                    List.of(Items.APPLE, Items.APPLE, Items.SUGAR),
                    ModItems.CIDER, 2, FIVE_MINUTES),
            new FermentationRecipe(
                    List.of(Items.HONEY_BOTTLE, Items.SWEET_BERRIES),
                    ModItems.MEAD, 2, 9000),
            new FermentationRecipe(
                    List.of(ModItems.CHILI, ModItems.CHILI, ModItems.SALT, ModItems.GARLIC),
                    ModItems.HOT_SAUCE, 2, FIVE_MINUTES),
            new FermentationRecipe(
                    List.of(ModItems.TEA_LEAVES, ModItems.TEA_LEAVES),
                    ModItems.BLACK_TEA_LEAVES, 2, FIVE_MINUTES),
            new FermentationRecipe(
                    List.of(ModItems.GRAPES, ModItems.GRAPES, ModItems.GRAPES, Items.SUGAR),
                    ModItems.WINE, 2, 12000),
            new FermentationRecipe(
                    List.of(Items.WHEAT, Items.WHEAT, ModItems.HOPS),
                    ModItems.BEER, 2, 9000),
            new FermentationRecipe(
                    List.of(Items.SUGAR_CANE, Items.SUGAR_CANE, Items.SUGAR),
                    ModItems.RUM, 2, 12000));

    public static List<FermentationRecipe> getRecipes() {
        return RECIPES;
    }

    public static Optional<FermentationRecipe> findRecipe(Container container, int startSlot, int endSlot) {
        for (FermentationRecipe recipe : RECIPES) {
            if (IngredientListMatcher.matchesExactly(recipe.ingredients(), container, startSlot, endSlot)) {
                return Optional.of(recipe);
            }
        }
        return Optional.empty();
    }

    public static boolean isKnownIngredient(ItemStack stack) {
        // An empty stack never counts. Otherwise any item listed in any recipe is known; salt, for
        // example, appears in pickles, kimchi, aged cheese and hot sauce.
        if (stack.isEmpty())
            return false;
        Item item = stack.getItem();
        return RECIPES.stream().anyMatch(recipe -> recipe.ingredients().contains(item));
    }

    public static int getScaledFermentTime(FermentationRecipe recipe) {
        // Scales, rounds and keeps a floor of 20: wine's 12000 becomes 18000 at multiplier 1.5 and
        // 6000 at 0.5.
        return Math.max(20, Math.round(
                recipe.fermentTime() * ExpandedFoodsystemConfig.getFermentationTimeMultiplier()));
    }

    private FermentationRecipeHelper() {
    }
}
