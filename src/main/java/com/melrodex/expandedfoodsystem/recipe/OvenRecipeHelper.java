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
 * Lookup helper for the oven's hand-rolled recipe system.  Matching is exact-identity only —
 * the slot contents must hold at least the listed count of each ingredient Item, and no items
 * that are not listed.  {@link #findRecipe(Container, int, int)} checks the slot range passed in
 * against the recipe list.
 */
public final class OvenRecipeHelper {

    /**
     * A match needs the set of item types in the slots to equal a recipe's set. So order only
     * decides between recipes that list the same items, and the first listed wins. The meat pie
     * entries differ only in their meat, so each is matched separately. Bread matches only when
     * the slots hold nothing but dough.
     */
    private static final List<OvenRecipe> RECIPES = List.of(
        // Savory
        new OvenRecipe(List.of(ModItems.DOUGH, ModItems.TOMATO, ModItems.CHEESE),
            ModItems.PIZZA, 1, 300),
        new OvenRecipe(List.of(ModItems.RAW_PASTA, Items.BEEF, ModItems.TOMATO, ModItems.CHEESE),
            ModItems.LASAGNA, 1, 360),
        new OvenRecipe(List.of(ModItems.RAW_PASTA, ModItems.CHEESE, ModItems.CREAM),
            ModItems.MAC_AND_CHEESE, 1, 260),

        // Cakes and pies
        new OvenRecipe(List.of(ModItems.DOUGH, ModItems.STRAWBERRIES, ModItems.CREAM, Items.SUGAR, Items.EGG),
            ModItems.STRAWBERRY_CAKE, 2, 400),
        new OvenRecipe(List.of(ModItems.DOUGH, Items.COCOA_BEANS, ModItems.CREAM, Items.SUGAR, Items.EGG),
            ModItems.CHOCOLATE_CAKE, 2, 400),
        new OvenRecipe(List.of(ModItems.DOUGH, ModItems.CHEESE, ModItems.CREAM, Items.SUGAR, Items.EGG),
            ModItems.CHEESECAKE, 2, 380),
        new OvenRecipe(List.of(ModItems.DOUGH, Items.APPLE, Items.SUGAR, ModItems.CINNAMON_POWDER),
            ModItems.APPLE_PIE, 1, 320),
        new OvenRecipe(List.of(ModItems.DOUGH, Items.SWEET_BERRIES, Items.SUGAR),
            ModItems.BERRY_PIE, 1, 280),
        new OvenRecipe(List.of(ModItems.DOUGH, Items.BEEF, ModItems.ONION, Items.CARROT),
            ModItems.MEAT_PIE, 1, 360),
        new OvenRecipe(List.of(ModItems.DOUGH, Items.PORKCHOP, ModItems.ONION, Items.CARROT),
            ModItems.MEAT_PIE, 1, 360),
        new OvenRecipe(List.of(ModItems.DOUGH, Items.MUTTON, ModItems.ONION, Items.CARROT),
            ModItems.MEAT_PIE, 1, 360),
        new OvenRecipe(List.of(ModItems.DOUGH, Items.CHICKEN, ModItems.ONION, Items.CARROT),
            ModItems.MEAT_PIE, 1, 360),

        // Savory
        new OvenRecipe(List.of(Items.POTATO, ModItems.CHEESE, ModItems.CREAM),
            ModItems.POTATO_GRATIN, 1, 300),

        // Bread
        new OvenRecipe(List.of(ModItems.BREAD_SLICE, ModItems.GARLIC_PASTE, ModItems.BUTTER),
            ModItems.GARLIC_BREAD, 2, 160),
        new OvenRecipe(List.of(ModItems.DOUGH, ModItems.CORN, ModItems.BUTTER),
            ModItems.CORNBREAD, 2, 240),

        // Classic bakes — all need dough as structure
        new OvenRecipe(List.of(ModItems.DOUGH, Items.PUMPKIN, Items.SUGAR, Items.EGG),
            Items.PUMPKIN_PIE, 2, 280),
        new OvenRecipe(List.of(ModItems.DOUGH, Items.COCOA_BEANS, Items.SUGAR),
            Items.COOKIE, 8, 200),
        new OvenRecipe(List.of(ModItems.DOUGH),
            Items.BREAD, 1, 160)
    );

    /**
     * The list comes from List.of, so callers cannot modify it.
     */
    public static List<OvenRecipe> getRecipes() {
        return RECIPES;
    }

    /**
     * Find the first recipe whose ingredient set exactly matches the contents of the container's listed slots.
     * Returns an empty Optional if none matches.
     */
    public static Optional<OvenRecipe> findRecipe(Container container, int startSlot, int endSlot) {
        // This is a linear scan that rescans every slot for each recipe. It returns the first
        // recipe in list order that matches.
        for (OvenRecipe recipe : RECIPES) {
            if (IngredientListMatcher.matchesExactly(recipe.ingredients(), container, startSlot, endSlot)) {
                return Optional.of(recipe);
            }
        }
        return Optional.empty();
    }

    /** True if the stack is an ingredient in ANY recipe. */
    public static boolean isKnownIngredient(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }
        Item item = stack.getItem();
        // This checks membership across every recipe on each call. It ignores counts and which
        // other items sit in the slots.
        return RECIPES.stream().anyMatch(recipe -> recipe.ingredients().contains(item));
    }

    public static int getScaledBakeTime(OvenRecipe recipe) {
        // The base time is scaled by the config multiplier and rounded. The result never drops
        // below 20. For example, 300 × 0.5 gives 150, and 160 × 0.1 gives 16, which is raised to
        // 20.
        return Math.max(20, Math.round(recipe.bakeTime() * ExpandedFoodsystemConfig.getOvenBakeTimeMultiplier()));
    }

    private OvenRecipeHelper() {
    }
}
