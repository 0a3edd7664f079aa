/*
 * Holds the fixed list of blender recipes and answers lookups against it. findRecipe walks the
 * list in order and needs two things for a recipe to match: the container stack must hold the
 * recipe's container item, and the ingredient slots must pass
 * IngredientListMatcher.matchesExactly. isKnownIngredient and isContainer check a single stack,
 * and getScaledTime turns a recipe's base blendTime into the configured duration. The only state
 * is the immutable static list, so the class has no instances and no calls have to come in a set
 * order.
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
 * 搅拌机配方辅助类。
 */
public final class BlenderRecipeHelper {
    /**
     * Base durations: every glass-bottle recipe uses SHORT and every bowl recipe uses LONG, and
     * getScaledTime scales both before use.
     */
    private static final int SHORT = 100;
    private static final int LONG = 160;

    /**
     * List order matters because findRecipe returns the first match, and List.of makes the list
     * immutable, so getRecipes can return it directly.
     */
    private static final List<BlenderRecipe> RECIPES = List.of(
            new BlenderRecipe(List.of(ModItems.STRAWBERRIES, ModItems.STRAWBERRIES, Items.SUGAR), Items.GLASS_BOTTLE, ModItems.STRAWBERRY_SMOOTHIE, SHORT),
            new BlenderRecipe(List.of(Items.APPLE, Items.APPLE), Items.GLASS_BOTTLE, ModItems.APPLE_JUICE, SHORT),
            new BlenderRecipe(List.of(Items.MELON_SLICE, Items.MELON_SLICE, Items.MELON_SLICE), Items.GLASS_BOTTLE, ModItems.MELON_JUICE, SHORT),
            new BlenderRecipe(List.of(Items.CARROT, Items.CARROT), Items.GLASS_BOTTLE, ModItems.CARROT_JUICE, SHORT),
            new BlenderRecipe(List.of(Items.COCOA_BEANS, ModItems.CREAM, Items.SUGAR), Items.GLASS_BOTTLE, ModItems.CHOCOLATE_MILKSHAKE, SHORT),
            new BlenderRecipe(List.of(ModItems.STRAWBERRIES, ModItems.CREAM, Items.SUGAR), Items.GLASS_BOTTLE, ModItems.STRAWBERRY_MILKSHAKE, SHORT),
            new BlenderRecipe(List.of(ModItems.GROUND_COFFEE, ModItems.CREAM, Items.ICE), Items.GLASS_BOTTLE, ModItems.ICED_COFFEE, SHORT),
            new BlenderRecipe(List.of(ModItems.CREAM, ModItems.CREAM, Items.SUGAR), Items.BOWL, ModItems.VANILLA_ICE_CREAM_BASE, LONG),
            new BlenderRecipe(List.of(ModItems.CREAM, ModItems.CREAM, Items.SUGAR, Items.COCOA_BEANS), Items.BOWL, ModItems.CHOCOLATE_ICE_CREAM_BASE, LONG),
            new BlenderRecipe(List.of(ModItems.CREAM, ModItems.CREAM, Items.SUGAR, ModItems.STRAWBERRIES), Items.BOWL, ModItems.STRAWBERRY_ICE_CREAM_BASE, LONG),
            new BlenderRecipe(List.of(ModItems.GROUND_COFFEE, ModItems.CREAM, Items.SUGAR, ModItems.BREAD_SLICE), Items.BOWL, ModItems.TIRAMISU_BASE, LONG));

    public static List<BlenderRecipe> getRecipes() {
        return RECIPES;
    }

    public static Optional<BlenderRecipe> findRecipe(Container container, int startSlot, int endSlot, ItemStack containerStack) {
        for (BlenderRecipe recipe : RECIPES) {
            // The container item is checked first, so ingredient matching only runs for recipes
            // whose bottle or bowl is in place.
            if (containerStack.is(recipe.container())
                    && IngredientListMatcher.matchesExactly(recipe.ingredients(), container, startSlot, endSlot)) {
                return Optional.of(recipe);
            }
        }

        return Optional.empty();
    }

    /**
     * Returns true when the item appears in any recipe's ingredient list, whatever count or
     * container that recipe needs; cream, for example, is known through several recipes.
     */
    public static boolean isKnownIngredient(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        Item item = stack.getItem();
        return RECIPES.stream().anyMatch(recipe -> recipe.ingredients().contains(item));
    }

    /**
     * Hard-codes the two container items the recipe list uses, so a recipe with a new container
     * item has to be added here as well.
     */
    public static boolean isContainer(ItemStack stack) {
        return stack.is(Items.GLASS_BOTTLE) || stack.is(Items.BOWL);
    }

    public static int getScaledTime(BlenderRecipe recipe) {
        // Scales, then rounds, with a floor of 20: a SHORT recipe at multiplier 0.5 gives 50,
        // while at 0.1 it gives 10, which is raised to 20.
        return Math.max(20, Math.round(recipe.blendTime() * ExpandedFoodsystemConfig.getBlenderTimeMultiplier()));
    }

    private BlenderRecipeHelper() {
    }
}
