/*
 * Decides which cooking pot recipe a set of ingredients produces, and whether an item can be used
 * in the pot at all. A fixed table of built-in recipes can be preceded by recipes from
 * WildCreaturesCompat, and that combined list is built once and cached in a volatile field. Each
 * findRecipe overload works out a season code and a recipe list, then passes a match predicate to
 * mostSpecific, which scans in list order and keeps the match with the most ingredients. Matching
 * checks the seasonal gate first, then the water requirement, then the food and spice lists,
 * either against the pot's slots or against stack lists the caller supplies.
 */
package com.melrodex.expandedfoodsystem.recipe;

import com.melrodex.expandedfoodsystem.blockentity.CookingPotBlockEntity;
import com.melrodex.expandedfoodsystem.compat.SeasonSystemCompat;
import com.melrodex.expandedfoodsystem.compat.WildCreaturesCompat;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipe.Quality;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Holds only static members, and the private constructor at the end prevents instances, so all
 * state lives in the two static fields below.
 */
public final class CookingPotRecipeHelper {

    /**
     * Lazily built list of WildCreaturesCompat recipes followed by RECIPES. It stays null until
     * the first request with includeWildCreatures true and is never rebuilt afterwards. It is
     * volatile so the unlocked fast-path read in getAllRecipes sees a fully built list.
     */
    private static volatile List<CookingPotRecipe> recipesWithWildCreatures;

    /**
     * List order matters because mostSpecific keeps the first of equally sized matches. Several
     * outputs appear twice with different spice sets and a different Quality: TOMATO_SOUP with
     * SALT and BASIL_PASTE comes before TOMATO_SOUP with SALT and BASIL, both with four
     * ingredients, so a pot holding all of them yields the earlier one. Simpler recipes such as
     * LETTUCE_SOUP sit near the end and lose to richer recipes that use the same items plus more.
     */
    private static final List<CookingPotRecipe> RECIPES = List.of(
            new CookingPotRecipe(true,
                    List.of(ModItems.RICE, ModItems.MUSHROOM_PIECES, ModItems.CHEESE),
                    List.of(ModItems.SALT), ModItems.MUSHROOM_RISOTTO, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(ModItems.RICE, ModItems.CREAM, Items.SUGAR),
                    List.of(ModItems.CINNAMON_POWDER), ModItems.RICE_PUDDING, 1, Quality.PERFECT),
            new CookingPotRecipe(false,
                    List.of(ModItems.COOKED_RICE, Items.EGG, ModItems.ONION, Items.CARROT),
                    List.of(ModItems.SALT), ModItems.FRIED_RICE, 1, Quality.PERFECT),
            new CookingPotRecipe(false,
                    List.of(ModItems.COOKED_RICE, ModItems.SALMON_FILLET, Items.DRIED_KELP),
                    List.of(), ModItems.SUSHI, 2, Quality.GOOD),
            new CookingPotRecipe(false,
                    List.of(ModItems.COOKED_RICE, ModItems.COD_FILLET, Items.DRIED_KELP),
                    List.of(), ModItems.SUSHI, 2, Quality.GOOD),
            // Pasta
            new CookingPotRecipe(true,
                    List.of(ModItems.RAW_PASTA, Items.BEEF, ModItems.TOMATO, ModItems.ONION),
                    List.of(ModItems.SALT), ModItems.SPAGHETTI_BOLOGNESE, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(ModItems.RAW_PASTA, Items.EGG, Items.PORKCHOP, ModItems.CHEESE),
                    List.of(ModItems.SALT), ModItems.PASTA_CARBONARA, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(ModItems.RAW_PASTA, ModItems.TOMATO),
                    List.of(ModItems.SALT), ModItems.TOMATO_PASTA, 1, Quality.GOOD),
            // Coffee
            new CookingPotRecipe(true,
                    List.of(ModItems.GROUND_COFFEE, ModItems.CREAM),
                    List.of(), ModItems.CAPPUCCINO, 1, Quality.GOOD),
            new CookingPotRecipe(true,
                    List.of(ModItems.GROUND_COFFEE),
                    List.of(), ModItems.COFFEE, 1, Quality.BASIC),
            // Tea variants
            new CookingPotRecipe(true,
                    List.of(ModItems.DRIED_TEA_LEAVES),
                    List.of(), ModItems.GREEN_TEA, 1, Quality.GOOD),
            new CookingPotRecipe(true,
                    List.of(ModItems.BLACK_TEA_LEAVES),
                    List.of(), ModItems.BLACK_TEA, 1, Quality.GOOD),
            // Cheese
            new CookingPotRecipe(true,
                    List.of(Items.MILK_BUCKET),
                    List.of(ModItems.SALT), ModItems.CHEESE, 1, Quality.GOOD),
            // Caprese
            new CookingPotRecipe(false,
                    List.of(ModItems.CHEESE, ModItems.TOMATO),
                    List.of(ModItems.BASIL_PASTE), ModItems.CAPRESE_SALAD, 1, Quality.PERFECT),
            new CookingPotRecipe(false,
                    List.of(ModItems.DRIED_HERBS),
                    List.of(ModItems.SALT, ModItems.GROUND_ROSEMARY), ModItems.SEASONING_MIX, 1, Quality.PERFECT),
            new CookingPotRecipe(false,
                    List.of(ModItems.LETTUCE, ModItems.CUCUMBER),
                    List.of(ModItems.GROUND_HERBS, ModItems.GROUND_MINT), ModItems.SPRING_SALAD, 1, Quality.PERFECT,
                    "spring"),
            new CookingPotRecipe(true,
                    List.of(ModItems.TOMATO, ModItems.PEPPER),
                    List.of(ModItems.SALT, ModItems.BASIL_PASTE), ModItems.SUMMER_TOMATO_SOUP, 1, Quality.LEGENDARY,
                    "summer"),
            new CookingPotRecipe(true,
                    List.of(ModItems.ONION, ModItems.CORN, ModItems.MUSHROOM_PIECES, Items.POTATO),
                    List.of(ModItems.SALT, ModItems.GROUND_THYME, ModItems.GARLIC_PASTE), ModItems.AUTUMN_HARVEST_STEW,
                    1, Quality.LEGENDARY, "autumn"),
            new CookingPotRecipe(true,
                    List.of(),
                    List.of(ModItems.GROUND_MINT, ModItems.CINNAMON_POWDER, ModItems.GINGER_PASTE),
                    ModItems.WINTER_HERBAL_TEA, 1, Quality.PERFECT, "winter"),
            new CookingPotRecipe(true,
                    List.of(ModItems.TOMATO, ModItems.CORN, ModItems.RICE, ModItems.LETTUCE),
                    List.of(ModItems.BASIL_PASTE, ModItems.GROUND_ROSEMARY, ModItems.TURMERIC_POWDER, ModItems.GINGER_PASTE),
                    ModItems.LEGENDARY_HARVEST_FEAST, 1, Quality.LEGENDARY),
            new CookingPotRecipe(true,
                    List.of(Items.GOLDEN_CARROT),
                    List.of(ModItems.GROUND_MINT, ModItems.GINGER_PASTE), ModItems.GOLDEN_TEA, 1, Quality.LEGENDARY),
            new CookingPotRecipe(true,
                    List.of(Items.SWEET_BERRIES),
                    List.of(ModItems.GROUND_MINT), ModItems.BERRY_JUICE, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(ModItems.TOMATO, ModItems.CUCUMBER),
                    List.of(ModItems.SALT, ModItems.GARLIC_PASTE), ModItems.VEGETABLE_JUICE, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(ModItems.VEGETABLE_BROTH),
                    List.of(ModItems.CHILI_POWDER, ModItems.GARLIC_PASTE), ModItems.SPICY_BROTH, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(ModItems.RICE, ModItems.CORN),
                    List.of(ModItems.SALT, ModItems.TURMERIC_POWDER, ModItems.GINGER_PASTE), ModItems.GOLDEN_SPICE_RICE, 1,
                    Quality.LEGENDARY),
            new CookingPotRecipe(true,
                    List.of(ModItems.TOMATO, ModItems.ONION),
                    List.of(ModItems.SALT, ModItems.BASIL_PASTE), ModItems.TOMATO_SOUP, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(ModItems.MUSHROOM_PIECES, ModItems.ONION),
                    List.of(ModItems.SALT, ModItems.GROUND_THYME, ModItems.GARLIC_PASTE), ModItems.MUSHROOM_STEW, 1,
                    Quality.PERFECT),
            new CookingPotRecipe(false,
                    List.of(ModItems.LETTUCE, ModItems.CUCUMBER, ModItems.TOMATO),
                    List.of(ModItems.BASIL_PASTE, ModItems.GROUND_HERBS), ModItems.GARDEN_SALAD, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(),
                    List.of(ModItems.GROUND_MINT, ModItems.GINGER_PASTE), ModItems.HERBAL_TEA, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(),
                    List.of(ModItems.GROUND_MINT), ModItems.MINT_TEA, 1, Quality.GOOD),
            new CookingPotRecipe(true,
                    List.of(ModItems.LETTUCE),
                    List.of(ModItems.SALT, ModItems.GROUND_HERBS), ModItems.HERBAL_LETTUCE_SOUP, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(Items.CARROT, Items.POTATO),
                    List.of(ModItems.SALT, ModItems.GROUND_HERBS, ModItems.GARLIC_PASTE), ModItems.HEARTY_VEGETABLE_SOUP,
                    1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(ModItems.CACTUS_FLESH),
                    List.of(ModItems.GROUND_MINT), ModItems.REFRESHING_CACTUS_JUICE, 1, Quality.PERFECT),
            new CookingPotRecipe(false,
                    List.of(ModItems.RICE, ModItems.CACTUS_FLESH),
                    List.of(ModItems.SALT, ModItems.GROUND_ROSEMARY), ModItems.SEASONED_CACTUS_RICE_BOWL, 1, Quality.LEGENDARY),
            new CookingPotRecipe(false,
                    List.of(ModItems.RICE, Items.CARROT),
                    List.of(ModItems.SALT, ModItems.CHILI_POWDER, ModItems.GARLIC_PASTE), ModItems.SPICY_VEGETABLE_RICE, 1,
                    Quality.LEGENDARY),
            new CookingPotRecipe(false,
                    List.of(ModItems.LETTUCE, ModItems.CUCUMBER),
                    List.of(ModItems.HERBS, ModItems.MINT), ModItems.SPRING_SALAD, 1, Quality.GOOD, "spring"),
            new CookingPotRecipe(true,
                    List.of(ModItems.TOMATO, ModItems.PEPPER),
                    List.of(ModItems.SALT, ModItems.BASIL), ModItems.SUMMER_TOMATO_SOUP, 1, Quality.PERFECT, "summer"),
            new CookingPotRecipe(true,
                    List.of(ModItems.ONION, ModItems.CORN, ModItems.MUSHROOM_PIECES, Items.POTATO),
                    List.of(ModItems.SALT, ModItems.THYME), ModItems.AUTUMN_HARVEST_STEW, 1, Quality.PERFECT, "autumn"),
            new CookingPotRecipe(true,
                    List.of(),
                    List.of(ModItems.MINT, ModItems.CINNAMON, ModItems.GINGER), ModItems.WINTER_HERBAL_TEA, 1, Quality.GOOD,
                    "winter"),
            new CookingPotRecipe(true,
                    List.of(ModItems.TOMATO, ModItems.CORN, ModItems.RICE, ModItems.LETTUCE),
                    List.of(ModItems.SALT, ModItems.BASIL, ModItems.ROSEMARY, ModItems.TURMERIC), ModItems.LEGENDARY_HARVEST_FEAST,
                    1, Quality.LEGENDARY),
            new CookingPotRecipe(true,
                    List.of(Items.GOLDEN_CARROT),
                    List.of(ModItems.MINT, ModItems.GINGER), ModItems.GOLDEN_TEA, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(Items.SWEET_BERRIES),
                    List.of(ModItems.MINT), ModItems.BERRY_JUICE, 1, Quality.GOOD),
            new CookingPotRecipe(true,
                    List.of(ModItems.TOMATO, ModItems.CUCUMBER),
                    List.of(ModItems.SALT), ModItems.VEGETABLE_JUICE, 1, Quality.GOOD),
            new CookingPotRecipe(true,
                    List.of(ModItems.VEGETABLE_BROTH),
                    List.of(ModItems.CHILI, ModItems.GARLIC), ModItems.SPICY_BROTH, 1, Quality.GOOD),
            new CookingPotRecipe(true,
                    List.of(ModItems.RICE, ModItems.CORN),
                    List.of(ModItems.SALT, ModItems.TURMERIC, ModItems.GINGER), ModItems.GOLDEN_SPICE_RICE, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(ModItems.TOMATO, ModItems.ONION),
                    List.of(ModItems.SALT, ModItems.BASIL), ModItems.TOMATO_SOUP, 1, Quality.GOOD),
            new CookingPotRecipe(true,
                    List.of(ModItems.MUSHROOM_PIECES, ModItems.ONION),
                    List.of(ModItems.SALT, ModItems.THYME), ModItems.MUSHROOM_STEW, 1, Quality.GOOD),
            new CookingPotRecipe(false,
                    List.of(ModItems.LETTUCE, ModItems.CUCUMBER, ModItems.TOMATO),
                    List.of(ModItems.BASIL), ModItems.GARDEN_SALAD, 1, Quality.GOOD),
            new CookingPotRecipe(true,
                    List.of(),
                    List.of(ModItems.MINT, ModItems.GINGER), ModItems.HERBAL_TEA, 1, Quality.GOOD),
            new CookingPotRecipe(true,
                    List.of(),
                    List.of(ModItems.MINT), ModItems.MINT_TEA, 1, Quality.BASIC),
            new CookingPotRecipe(true,
                    List.of(ModItems.LETTUCE),
                    List.of(ModItems.SALT, ModItems.HERBS), ModItems.HERBAL_LETTUCE_SOUP, 1, Quality.GOOD),
            new CookingPotRecipe(true,
                    List.of(Items.CARROT, Items.POTATO),
                    List.of(ModItems.SALT, ModItems.HERBS), ModItems.HEARTY_VEGETABLE_SOUP, 1, Quality.GOOD),
            new CookingPotRecipe(true,
                    List.of(ModItems.CACTUS_FLESH),
                    List.of(ModItems.MINT), ModItems.REFRESHING_CACTUS_JUICE, 1, Quality.GOOD),
            new CookingPotRecipe(false,
                    List.of(ModItems.RICE, ModItems.CACTUS_FLESH),
                    List.of(ModItems.SALT, ModItems.PEPPER), ModItems.SEASONED_CACTUS_RICE_BOWL, 1, Quality.PERFECT),
            new CookingPotRecipe(false,
                    List.of(ModItems.RICE, Items.CARROT),
                    List.of(ModItems.SALT, ModItems.CHILI), ModItems.SPICY_VEGETABLE_RICE, 1, Quality.PERFECT),
            new CookingPotRecipe(true,
                    List.of(ModItems.LETTUCE),
                    List.of(ModItems.SALT), ModItems.LETTUCE_SOUP, 1, Quality.BASIC),
            new CookingPotRecipe(true,
                    List.of(Items.CARROT, Items.POTATO),
                    List.of(ModItems.SALT), ModItems.VEGETABLE_SOUP, 1, Quality.BASIC),
            new CookingPotRecipe(true, List.of(ModItems.RICE), List.of(), ModItems.COOKED_RICE, 1, Quality.BASIC),
            new CookingPotRecipe(true, List.of(ModItems.CACTUS_FLESH), List.of(), ModItems.CACTUS_JUICE, 1, Quality.BASIC),
            new CookingPotRecipe(false,
                    List.of(ModItems.RICE, ModItems.CACTUS_FLESH),
                    List.of(ModItems.SALT), ModItems.CACTUS_RICE_BOWL, 1, Quality.BASIC),
            new CookingPotRecipe(false,
                    List.of(ModItems.RICE, Items.CARROT),
                    List.of(ModItems.SALT), ModItems.VEGETABLE_RICE, 1, Quality.BASIC),
            new CookingPotRecipe(true, List.of(Items.GLASS_BOTTLE), List.of(), ModItems.PURIFIED_WATER_BOTTLE, 1, Quality.BASIC)
    );

    /**
     * Recipe list for callers with no level or season. Wild creature recipes are included when
     * that compat reports loaded. Every seasonal recipe is dropped unless seasonal recipes are
     * available, and when they are, all four seasons are kept whatever the current one is.
     */
    public static List<CookingPotRecipe> getRecipes() {
        List<CookingPotRecipe> recipes = getAllRecipes(WildCreaturesCompat.isLoaded());
        if (!SeasonSystemCompat.areSeasonalRecipesAvailable()) {
            return recipes.stream()
                    .filter(recipe -> !recipe.isSeasonal())
                    .toList();
        }
        // Returns the shared list itself, either RECIPES or the cached copy, which is
        // unmodifiable; the filtered branch returns a new list from Stream.toList, which is also
        // unmodifiable.
        return recipes;
    }

    /**
     * Keeps non-seasonal recipes plus the seasonal ones that
     * SeasonSystemCompat.isSeasonalRecipeActive accepts for this level; passing null instead falls
     * back to the availability check alone.
     */
    public static List<CookingPotRecipe> getRecipes(ServerLevel level) {
        return getAllRecipes(WildCreaturesCompat.isLoaded()).stream()
                .filter(recipe -> isRecipeEnabled(recipe, level))
                .toList();
    }

    /**
     * Reads the wild creature flag from the compat at call time.
     */
    public static List<CookingPotRecipe> getRecipes(int currentSeasonCode) {
        return getRecipes(currentSeasonCode, WildCreaturesCompat.isLoaded());
    }

    /**
     * Filters by season code through isRecipeEnabled(recipe, int). When seasons are available, a
     * code of 0 or below keeps every seasonal recipe, and a positive code keeps only recipes whose
     * season maps to that code.
     */
    public static List<CookingPotRecipe> getRecipes(int currentSeasonCode, boolean includeWildCreatures) {
        return getAllRecipes(includeWildCreatures).stream()
                .filter(recipe -> isRecipeEnabled(recipe, currentSeasonCode))
                .toList();
    }

    /**
     * Used by the ingredient lookups so they see the same list the pot matches against.
     */
    private static List<CookingPotRecipe> getAllRecipes() {
        return getAllRecipes(WildCreaturesCompat.isLoaded());
    }

    private static List<CookingPotRecipe> getAllRecipes(boolean includeWildCreatures) {
        // Without the compat the built-in list is returned directly and the cache is left alone,
        // so a call with false never makes the compat build its recipes.
        if (!includeWildCreatures) {
            return RECIPES;
        }

        // Fast path: once the cache is set, this is a single volatile read with no lock.
        List<CookingPotRecipe> cached = recipesWithWildCreatures;
        if (cached != null) {
            return cached;
        }

        // Double-checked locking: re-reading under the class lock means only one thread builds the
        // list, even if several missed the cache at the same time.
        synchronized (CookingPotRecipeHelper.class) {
            cached = recipesWithWildCreatures;
            if (cached == null) {
                // Compat recipes go first, so when ingredient counts tie, mostSpecific prefers
                // them over a built-in recipe.
                List<CookingPotRecipe> recipes = new ArrayList<>(WildCreaturesCompat.getCookingPotRecipes(true));
                recipes.addAll(RECIPES);
                // List.copyOf gives an unmodifiable list and throws on any null element, so a null
                // recipe from the compat fails here rather than later during matching.
                cached = List.copyOf(recipes);
                // Assigned only after the list is complete, so the fast path never sees a partial
                // list.
                recipesWithWildCreatures = cached;
            }
        }
        return cached;
    }

    /**
     * Accepts the item if either check passes; this does not distinguish food slots from spice
     * slots.
     */
    public static boolean isKnownIngredient(ItemStack stack) {
        return isKnownFoodIngredient(stack) || isKnownSpiceIngredient(stack);
    }

    /**
     * Empty stacks are rejected up front. Otherwise every call walks the food list of every recipe
     * in the current list and compares Items by identity.
     */
    public static boolean isKnownFoodIngredient(ItemStack stack) {
        if (stack.isEmpty()) return false;
        Item item = stack.getItem();
        return getAllRecipes().stream()
                .flatMap(recipe -> recipe.foodIngredients().stream())
                .anyMatch(ingredient -> ingredient == item);
    }

    /**
     * Tests a fixed set of raw and processed spices first, then any item listed as a spice in a
     * recipe, which covers compat recipes whose spices are outside the fixed set. Because of
     * short-circuiting, the recipe scan runs only for items not in that set.
     */
    public static boolean isKnownSpiceIngredient(ItemStack stack) {
        if (stack.isEmpty()) return false;
        Item item = stack.getItem();
        return item == ModItems.SALT
                || item == ModItems.PEPPER
                || item == ModItems.HERBS
                || item == ModItems.CHILI
                || item == ModItems.MINT
                || item == ModItems.GARLIC
                || item == ModItems.CINNAMON
                || item == ModItems.GINGER
                || item == ModItems.TURMERIC
                || item == ModItems.ROSEMARY
                || item == ModItems.BASIL
                || item == ModItems.THYME
                || item == ModItems.GROUND_HERBS
                || item == ModItems.CHILI_POWDER
                || item == ModItems.CINNAMON_POWDER
                || item == ModItems.GARLIC_PASTE
                || item == ModItems.GINGER_PASTE
                || item == ModItems.TURMERIC_POWDER
                || item == ModItems.GROUND_ROSEMARY
                || item == ModItems.BASIL_PASTE
                || item == ModItems.GROUND_THYME
                || item == ModItems.GROUND_MINT
                || getAllRecipes().stream()
                .flatMap(recipe -> recipe.spiceIngredients().stream())
                .anyMatch(ingredient -> ingredient == item);
    }

    public static Optional<CookingPotRecipe> findRecipe(CookingPotBlockEntity cookingPot) {
        int currentSeasonCode = 0;
        if (cookingPot.getLevel() instanceof ServerLevel serverLevel && SeasonSystemCompat.areSeasonalRecipesAvailable()) {
            currentSeasonCode = SeasonSystemCompat.getCurrentSeasonCode(serverLevel);
        }

        // Copied into a final local because the lambda below may capture only effectively final
        // variables. The code stays 0 when the pot's level is not a ServerLevel or seasons are
        // unavailable.
        final int seasonCode = currentSeasonCode;
        // Example: on a client level with seasons available, the code is 0, so isRecipeEnabled
        // admits all four seasonal variants. With seasons unavailable, every seasonal recipe is
        // rejected before the 0 check is reached.
        return mostSpecific(getAllRecipes(WildCreaturesCompat.isLoaded()), r -> matches(r, seasonCode, cookingPot));
    }

    public static Optional<CookingPotRecipe> findRecipe(int waterLevel, List<ItemStack> foodStacks, List<ItemStack> spiceStacks) {
        // Passing null selects the ServerLevel overload of matches, whose seasonal gate then only
        // asks whether seasonal recipes are available. The list is already filtered by
        // getRecipes(), so a seasonal recipe from any season can match.
        return mostSpecific(getRecipes(), r -> matches(r, null, waterLevel, foodStacks, spiceStacks));
    }

    /** Returns the match with the most total ingredients.
     *  Tiebreak keeps the earlier entry in the list. */
    private static Optional<CookingPotRecipe> mostSpecific(List<CookingPotRecipe> recipes,
                                                           Predicate<CookingPotRecipe> matches) {
        CookingPotRecipe best = null;
        for (CookingPotRecipe recipe : recipes) {
            if (!matches.test(recipe)) continue;
            // Matching alone is not enough because extra items never block a match. A pot with
            // LETTUCE, SALT and HERBS matches both HERBAL_LETTUCE_SOUP (3 ingredients) and
            // LETTUCE_SOUP (2), and the count picks HERBAL_LETTUCE_SOUP.
            if (best == null || ingredientCount(recipe) > ingredientCount(best)) {
                best = recipe;
            }
        }
        // Empty when no recipe matched.
        return Optional.ofNullable(best);
    }

    /**
     * Repeated items count separately; this uses list sizes and ignores stack counts.
     */
    private static int ingredientCount(CookingPotRecipe recipe) {
        return recipe.foodIngredients().size() + recipe.spiceIngredients().size();
    }

    public static Optional<CookingPotRecipe> findRecipe(int currentSeasonCode, int waterLevel, List<ItemStack> foodStacks, List<ItemStack> spiceStacks) {
        return findRecipe(currentSeasonCode, WildCreaturesCompat.isLoaded(), waterLevel, foodStacks, spiceStacks);
    }

    /**
     * The list passed in is unfiltered, so all seasonal gating happens inside matches.
     */
    public static Optional<CookingPotRecipe> findRecipe(int currentSeasonCode, boolean includeWildCreatures, int waterLevel, List<ItemStack> foodStacks, List<ItemStack> spiceStacks) {
        return mostSpecific(
                getAllRecipes(includeWildCreatures),
                r -> matches(r, currentSeasonCode, waterLevel, foodStacks, spiceStacks)
        );
    }

    public static Optional<CookingPotRecipe> findRecipe(ServerLevel level, int waterLevel, List<ItemStack> foodStacks, List<ItemStack> spiceStacks) {
        // Uses code 0 when seasons are unavailable; matches then rejects every seasonal recipe,
        // because the availability check comes before the code check.
        int currentSeasonCode = SeasonSystemCompat.areSeasonalRecipesAvailable()
                ? SeasonSystemCompat.getCurrentSeasonCode(level)
                : 0;
        return findRecipe(currentSeasonCode, WildCreaturesCompat.isLoaded(), waterLevel, foodStacks, spiceStacks);
    }

    /**
     * Same order of checks as the season-code variant, except that the seasonal gate defers to
     * SeasonSystemCompat with the level.
     */
    private static boolean matches(CookingPotRecipe recipe, ServerLevel level, int waterLevel, List<ItemStack> foodStacks, List<ItemStack> spiceStacks) {
        if (!isRecipeEnabled(recipe, level)) {
            return false;
        }

        // A recipe that needs water fails when the water level is 0 or less; recipes that do not
        // need water ignore the level.
        if (recipe.needsWater() && waterLevel <= 0) {
            return false;
        }

        return containsRequiredItems(recipe.foodIngredients(), foodStacks)
                && containsRequiredItems(recipe.spiceIngredients(), spiceStacks);
    }

    private static boolean isRecipeEnabled(CookingPotRecipe recipe, ServerLevel level) {
        if (!recipe.isSeasonal()) {
            return true;
        }

        // With no level there is no season to compare, so any seasonal recipe passes as long as
        // the season system is available.
        if (level == null) {
            return SeasonSystemCompat.areSeasonalRecipesAvailable();
        }

        return SeasonSystemCompat.isSeasonalRecipeActive(level, recipe.requiredSeason());
    }

    /**
     * Matches against the pot directly; the water level is read from the pot instead of being
     * passed in.
     */
    private static boolean matches(CookingPotRecipe recipe, int currentSeasonCode, CookingPotBlockEntity cookingPot) {
        if (!isRecipeEnabled(recipe, currentSeasonCode)) {
            return false;
        }

        if (recipe.needsWater() && cookingPot.getWaterLevel() <= 0) {
            return false;
        }

        // Food ingredients sit in slots 0-11, spices in slots 12-15.
        return containsRequiredItems(recipe.foodIngredients(), cookingPot, CookingPotBlockEntity.FOOD_SLOT_START, CookingPotBlockEntity.FOOD_SLOT_END)
                && containsRequiredItems(recipe.spiceIngredients(), cookingPot, CookingPotBlockEntity.SPICE_SLOT_START, CookingPotBlockEntity.SPICE_SLOT_END);
    }

    /**
     * Greedily assigns each required item to a distinct slot in [startSlot, endSlot), where the
     * end is exclusive. usedSlots is a bitmask of claimed slots relative to startSlot, so one slot
     * satisfies at most one requirement. The bits stay distinct only while the range spans at most
     * 32 slots.
     */
    private static boolean containsRequiredItems(List<Item> requiredItems, CookingPotBlockEntity cookingPot, int startSlot, int endSlot) {
        // A recipe with no items of this kind always passes; WINTER_HERBAL_TEA, for example, has
        // an empty food list.
        if (requiredItems.isEmpty()) {
            return true;
        }

        int usedSlots = 0;
        for (Item requiredItem : requiredItems) {
            boolean found = false;
            for (int slot = startSlot; slot < endSlot; slot++) {
                // Example: for required [TOMATO, TOMATO] with tomatoes in the first two slots, the
                // first requirement claims bit 1 and the second skips that slot and claims bit 2.
                // A single stack of many tomatoes still satisfies only one entry, because stack
                // size is never checked.
                int slotBit = 1 << (slot - startSlot);
                if ((usedSlots & slotBit) != 0) {
                    continue;
                }

                ItemStack stack = cookingPot.getItem(slot);
                if (!stack.isEmpty() && stack.getItem() == requiredItem) {
                    usedSlots |= slotBit;
                    found = true;
                    break;
                }
            }

            // Fails as soon as one requirement finds no free matching slot; extra items in the
            // range are ignored.
            if (!found) {
                return false;
            }
        }

        return true;
    }

    /**
     * Used by the season-code findRecipe overloads, with the water level and stacks supplied by
     * the caller.
     */
    private static boolean matches(CookingPotRecipe recipe, int currentSeasonCode, int waterLevel, List<ItemStack> foodStacks, List<ItemStack> spiceStacks) {
        if (!isRecipeEnabled(recipe, currentSeasonCode)) {
            return false;
        }

        if (recipe.needsWater() && waterLevel <= 0) {
            return false;
        }

        return containsRequiredItems(recipe.foodIngredients(), foodStacks)
                && containsRequiredItems(recipe.spiceIngredients(), spiceStacks);
    }

    private static boolean isRecipeEnabled(CookingPotRecipe recipe, int currentSeasonCode) {
        if (!recipe.isSeasonal()) {
            return true;
        }

        // Checked before the code so that a code of 0 cannot enable seasonal recipes when the
        // season system is unavailable.
        if (!SeasonSystemCompat.areSeasonalRecipesAvailable()) {
            return false;
        }

        // A non-positive code means the season is unknown, so every seasonal recipe is allowed.
        if (currentSeasonCode <= 0) {
            return true;
        }

        // Example: with a current code of 2, a recipe whose required season maps to 2 passes and
        // seasonal recipes mapped to any other code fail.
        return SeasonSystemCompat.getSeasonCode(recipe.requiredSeason()) == currentSeasonCode;
    }

    private static boolean containsRequiredItems(List<Item> requiredItems, List<ItemStack> stacks) {
        // Works on a copy so the recipe's list is not changed. Each non-empty stack removes at
        // most one entry, because List.remove drops the first equal element. Example: required
        // [RICE, CORN] with stacks [RICE, RICE, CORN]: the first RICE removes RICE, the second
        // finds nothing, and CORN empties the list. An empty required list returns true, even for
        // an empty stack list.
        List<Item> remainingItems = new ArrayList<>(requiredItems);
        for (ItemStack stack : stacks) {
            if (stack.isEmpty()) {
                continue;
            }

            remainingItems.remove(stack.getItem());
            // Stops once every requirement is met; any remaining stacks are not inspected.
            if (remainingItems.isEmpty()) {
                return true;
            }
        }
        return remainingItems.isEmpty();
    }

    private CookingPotRecipeHelper() {
    }
}
