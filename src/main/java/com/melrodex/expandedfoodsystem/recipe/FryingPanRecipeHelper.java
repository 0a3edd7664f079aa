/*
 * Finds frying pan recipes for a single ingredient stack and can merge in recipes from the
 * WildCreaturesCompat integration. getRecipes builds the merged list lazily, once, and caches it
 * in a volatile field; when compat recipes are left out, it returns the built-in list. findRecipe
 * tries an exact item match first, then treats any egg-like item as the vanilla egg, so modded
 * eggs fry through the EGG recipe. The overloads without a flag decide from
 * WildCreaturesCompat.isLoaded().
 */
package com.melrodex.expandedfoodsystem.recipe;

import com.melrodex.expandedfoodsystem.compat.WildCreaturesCompat;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 平底锅配方辅助类。
 */
public final class FryingPanRecipeHelper {
        /**
         * Item tags checked by isEggIngredient. A stack in either tag counts as an egg even if its
         * registry path doesn't end in egg.
         */
        private static final TagKey<Item> COMMON_EGGS = TagKey.create(
                        Registries.ITEM,
                        Identifier.fromNamespaceAndPath("c", "eggs"));
        private static final TagKey<Item> EXPANDED_FOODSYSTEM_EGGS = TagKey.create(
                        Registries.ITEM,
                        Identifier.fromNamespaceAndPath("expandedfoodsystem", "eggs"));
        /**
         * Cache of the compat-plus-built-in list. It is null until the first getRecipes(true) call
         * and is never replaced after that.
         */
        private static volatile List<FryingPanRecipe> recipesWithWildCreatures;

        private static final List<FryingPanRecipe> RECIPES = List.of(
                        new FryingPanRecipe(Items.EGG, ModItems.FRIED_EGG, 1),
                        new FryingPanRecipe(ModItems.BREAD_SLICE, ModItems.TOAST, 1),
                        new FryingPanRecipe(ModItems.CHEESE_SLICE, ModItems.CHEESE_TOAST, 1),
                        new FryingPanRecipe(ModItems.COD_FILLET, ModItems.FRIED_COD_FILLET, 1),
                        new FryingPanRecipe(ModItems.SALMON_FILLET, ModItems.FRIED_SALMON_FILLET, 1),
                        new FryingPanRecipe(Items.POTATO, ModItems.FRIED_POTATO_SLICES, 1),
                        new FryingPanRecipe(ModItems.CORN, ModItems.ROASTED_CORN, 1),
                        new FryingPanRecipe(ModItems.MUSHROOM_PIECES, ModItems.FRIED_MUSHROOMS, 1),
                        new FryingPanRecipe(ModItems.COFFEE_BEANS, ModItems.ROASTED_COFFEE_BEANS, 1));

        public static List<FryingPanRecipe> getRecipes() {
                return getRecipes(WildCreaturesCompat.isLoaded());
        }

        public static List<FryingPanRecipe> getRecipes(boolean includeWildCreatures) {
                if (!includeWildCreatures) {
                        return RECIPES;
                }

                // Double-checked locking: the volatile read without a lock handles the common
                // case, and the second read under the class lock stops two threads from both
                // building the list.
                List<FryingPanRecipe> cached = recipesWithWildCreatures;
                if (cached != null) {
                        return cached;
                }

                synchronized (FryingPanRecipeHelper.class) {
                        cached = recipesWithWildCreatures;
                        if (cached == null) {
                                // Compat recipes go first, so findRecipe's first-match search
                                // picks them over a built-in recipe with the same input.
                                List<FryingPanRecipe> recipes = new ArrayList<>(
                                                WildCreaturesCompat.getFryingPanRecipes(true));
                                recipes.addAll(RECIPES);
                                cached = List.copyOf(recipes);
                                recipesWithWildCreatures = cached;
                        }
                }
                return cached;
        }

        public static boolean isKnownIngredient(ItemStack stack) {
                if (stack.isEmpty()) {
                        return false;
                }

                // Egg-like items are accepted before the list is searched, because one may have no
                // recipe of its own and still fry through the EGG fallback.
                if (isEggIngredient(stack)) {
                        return true;
                }

                Item item = stack.getItem();
                return getRecipes().stream().anyMatch(recipe -> recipe.input() == item);
        }

        public static Optional<FryingPanRecipe> findRecipe(ItemStack ingredientStack) {
                return findRecipe(ingredientStack, WildCreaturesCompat.isLoaded());
        }

        public static Optional<FryingPanRecipe> findRecipe(ItemStack ingredientStack, boolean includeWildCreatures) {
                if (ingredientStack.isEmpty()) {
                        return Optional.empty();
                }

                Item ingredient = ingredientStack.getItem();
                Optional<FryingPanRecipe> exactRecipe = getRecipes(includeWildCreatures).stream()
                                .filter(recipe -> recipe.input() == ingredient)
                                .findFirst();
                if (exactRecipe.isPresent()) {
                        return exactRecipe;
                }

                // A modded item with path duck_egg and no recipe misses the exact search, passes
                // isEggIngredient, and gets the first recipe whose input is Items.EGG. That is
                // FRIED_EGG unless a compat recipe for EGG comes earlier.
                if (isEggIngredient(ingredientStack)) {
                        return getRecipes(includeWildCreatures).stream()
                                        .filter(recipe -> recipe.input() == Items.EGG)
                                        .findFirst();
                }

                return Optional.empty();
        }

        private static boolean isEggIngredient(ItemStack stack) {
                if (stack.is(Items.EGG) || stack.is(COMMON_EGGS) || stack.is(EXPANDED_FOODSYSTEM_EGGS)) {
                        return true;
                }

                Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
                String path = id.getPath();
                // Name-based fallback for untagged items: duck_egg passes, creeper_spawn_egg fails
                // the spawn_egg check, and a block item such as turtle_egg is rejected unless one
                // of the tags lists it.
                return path.endsWith("egg") && !path.endsWith("spawn_egg") && !(stack.getItem() instanceof BlockItem);
        }

        private FryingPanRecipeHelper() {
        }
}
