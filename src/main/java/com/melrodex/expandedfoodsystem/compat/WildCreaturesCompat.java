/*
 * Builds cooking pot and frying pan recipes around meats from the "wildcreatures" mod, looking
 * each item up by id in the game's item registry on every call. Each no-argument getter passes the
 * cached load flag to its boolean overload. That overload returns an empty list when told to
 * exclude the mod, and otherwise adds one recipe for each item that resolves through getItem. If
 * only some items are registered, only their recipes appear. Every result is an unmodifiable copy.
 */
package com.melrodex.expandedfoodsystem.compat;

import com.melrodex.expandedfoodsystem.platform.Platform;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipe;
import com.melrodex.expandedfoodsystem.recipe.FryingPanRecipe;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public final class WildCreaturesCompat {
    private static final String MOD_ID = "wildcreatures";
    /**
     * Computed once, when the class is initialized, so later calls to isLoaded always return this
     * first answer.
     */
    private static final boolean LOADED = Platform.isModLoaded(MOD_ID);

    private WildCreaturesCompat() {
    }

    public static boolean isLoaded() {
        return LOADED;
    }

    public static List<CookingPotRecipe> getCookingPotRecipes() {
        return getCookingPotRecipes(isLoaded());
    }

    /**
     * Passing true does not force recipes in. If the mod is absent, getItem returns empty for
     * every id, so the check below still returns an empty list.
     */
    public static List<CookingPotRecipe> getCookingPotRecipes(boolean includeWildCreatures) {
        if (!includeWildCreatures) {
            return List.of();
        }

        Optional<Item> shark = getItem("raw_shark_meat");
        Optional<Item> crab = getItem("raw_crab_meat");
        Optional<Item> mussel = getItem("raw_mussel_meat");
        Optional<Item> crocodile = getItem("raw_crocodile_meat");
        Optional<Item> duck = getItem("raw_duck_meat");
        Optional<Item> snake = getItem("raw_snake_meat");
        Optional<Item> wild = getItem("raw_wild_meat");
        // When none of the seven meats resolves, the method returns early with the shared empty
        // list instead of copying an empty ArrayList.
        if (shark.isEmpty() && crab.isEmpty() && mussel.isEmpty() && crocodile.isEmpty() && duck.isEmpty()
                && snake.isEmpty() && wild.isEmpty()) {
            return List.of();
        }

        List<CookingPotRecipe> recipes = new ArrayList<>();
        // Each single-meat recipe pairs the meat with two or three main ingredients and three
        // seasonings, and yields one item. Recipes are added in this fixed order, with the feasts
        // last.
        shark.ifPresent(rawShark -> recipes.add(new CookingPotRecipe(
                true,
                List.of(rawShark, Items.POTATO, ModItems.ONION),
                List.of(ModItems.SALT, ModItems.GARLIC_PASTE, ModItems.GROUND_THYME),
                ModItems.SHARK_STEW,
                1,
                CookingPotRecipe.Quality.PERFECT)));
        crab.ifPresent(rawCrab -> recipes.add(new CookingPotRecipe(
                false,
                List.of(rawCrab, ModItems.RICE, ModItems.CORN),
                List.of(ModItems.SALT, ModItems.CHILI_POWDER, ModItems.GARLIC_PASTE),
                ModItems.SPICY_CRAB_RICE,
                1,
                CookingPotRecipe.Quality.LEGENDARY)));
        mussel.ifPresent(rawMussel -> recipes.add(new CookingPotRecipe(
                true,
                List.of(rawMussel, ModItems.TOMATO, ModItems.ONION),
                List.of(ModItems.SALT, ModItems.BASIL_PASTE, ModItems.GROUND_ROSEMARY),
                ModItems.MUSSEL_SOUP,
                1,
                CookingPotRecipe.Quality.PERFECT)));
        crocodile.ifPresent(rawCrocodile -> recipes.add(new CookingPotRecipe(
                true,
                List.of(rawCrocodile, ModItems.RICE, ModItems.CORN),
                List.of(ModItems.SALT, ModItems.TURMERIC_POWDER, ModItems.GINGER_PASTE),
                ModItems.CROCODILE_CURRY,
                1,
                CookingPotRecipe.Quality.LEGENDARY)));
        duck.ifPresent(rawDuck -> recipes.add(new CookingPotRecipe(
                false,
                List.of(rawDuck, ModItems.RICE, ModItems.ONION),
                List.of(ModItems.SALT, ModItems.GROUND_HERBS, ModItems.GARLIC_PASTE),
                ModItems.DUCK_RICE_BOWL,
                1,
                CookingPotRecipe.Quality.PERFECT)));
        snake.ifPresent(rawSnake -> recipes.add(new CookingPotRecipe(
                true,
                List.of(rawSnake, ModItems.TOMATO, ModItems.PEPPER),
                List.of(ModItems.SALT, ModItems.CHILI_POWDER, ModItems.GROUND_THYME),
                ModItems.SNAKE_CHILI,
                1,
                CookingPotRecipe.Quality.PERFECT)));
        wild.ifPresent(rawWild -> recipes.add(new CookingPotRecipe(
                true,
                List.of(rawWild, Items.POTATO, ModItems.ONION, Items.CARROT),
                List.of(ModItems.SALT, ModItems.GROUND_ROSEMARY, ModItems.GARLIC_PASTE),
                ModItems.WILD_MEAT_STEW,
                1,
                CookingPotRecipe.Quality.PERFECT)));

        // The seafood feast needs all three sea meats. If crab meat is missing, shark stew and
        // mussel soup are still added but this recipe is not, and neither is spicy crab rice.
        if (shark.isPresent() && crab.isPresent() && mussel.isPresent()) {
            recipes.add(new CookingPotRecipe(
                    true,
                    List.of(shark.get(), crab.get(), mussel.get(), ModItems.RICE, ModItems.CORN),
                    List.of(ModItems.SALT, ModItems.GROUND_ROSEMARY, ModItems.TURMERIC_POWDER, ModItems.GINGER_PASTE),
                    ModItems.SEAFOOD_FEAST,
                    1,
                    CookingPotRecipe.Quality.LEGENDARY));
        }

        // The hunter feast needs all four land meats, so losing any one of duck, crocodile, snake
        // or wild meat drops it while the other single-meat recipes stay.
        if (duck.isPresent() && crocodile.isPresent() && snake.isPresent() && wild.isPresent()) {
            recipes.add(new CookingPotRecipe(
                    true,
                    List.of(duck.get(), crocodile.get(), snake.get(), wild.get(), ModItems.RICE, ModItems.CORN),
                    List.of(ModItems.SALT, ModItems.GROUND_ROSEMARY, ModItems.CHILI_POWDER, ModItems.TURMERIC_POWDER),
                    ModItems.HUNTER_FEAST,
                    1,
                    CookingPotRecipe.Quality.LEGENDARY));
        }

        // The returned list cannot be modified, so callers cannot add to or remove from the built
        // recipe set.
        return List.copyOf(recipes);
    }

    public static List<FryingPanRecipe> getFryingPanRecipes() {
        return getFryingPanRecipes(isLoaded());
    }

    /**
     * Unlike the cooking pot overload, this one has no early check for all items being absent.
     * Each id is looked up separately here, not shared with the cooking pot lookups. When nothing
     * resolves, the result is an empty copy.
     */
    public static List<FryingPanRecipe> getFryingPanRecipes(boolean includeWildCreatures) {
        if (!includeWildCreatures) {
            return List.of();
        }

        List<FryingPanRecipe> recipes = new ArrayList<>();
        getItem("raw_shark_meat").ifPresent(rawShark -> recipes.add(new FryingPanRecipe(rawShark, ModItems.FRIED_SHARK_MEAT, 1)));
        getItem("raw_crab_meat").ifPresent(rawCrab -> recipes.add(new FryingPanRecipe(rawCrab, ModItems.FRIED_CRAB_MEAT, 1)));
        getItem("raw_mussel_meat").ifPresent(rawMussel -> recipes.add(new FryingPanRecipe(rawMussel, ModItems.FRIED_MUSSEL_MEAT, 1)));
        getItem("raw_crocodile_meat").ifPresent(rawCrocodile -> recipes.add(new FryingPanRecipe(rawCrocodile, ModItems.FRIED_CROCODILE_MEAT, 1)));
        getItem("raw_duck_meat").ifPresent(rawDuck -> recipes.add(new FryingPanRecipe(rawDuck, ModItems.FRIED_DUCK_MEAT, 1)));
        getItem("raw_snake_meat").ifPresent(rawSnake -> recipes.add(new FryingPanRecipe(rawSnake, ModItems.FRIED_SNAKE_MEAT, 1)));
        getItem("raw_wild_meat").ifPresent(rawWild -> recipes.add(new FryingPanRecipe(rawWild, ModItems.FRIED_WILD_MEAT, 1)));
        // Duck egg is the only input here that is not a raw meat. It maps to an omelette rather
        // than a fried form of itself.
        getItem("duck_egg").ifPresent(duckEgg -> recipes.add(new FryingPanRecipe(duckEgg, ModItems.DUCK_OMELETTE, 1)));
        return List.copyOf(recipes);
    }

    /**
     * Resolves a path under the mod's namespace. When the mod is not loaded it returns empty
     * without touching the registry, so no id from the absent mod is ever looked up.
     */
    private static Optional<Item> getItem(String path) {
        if (!isLoaded()) {
            return Optional.empty();
        }

        // The item registry falls back to air for unknown ids.
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath(MOD_ID, path));
        // Null is treated the same as air, so either kind of miss becomes empty. A misspelled path
        // therefore drops its recipe silently instead of raising an error.
        if (item == null || item == Items.AIR) {
            return Optional.empty();
        }

        return Optional.of(item);
    }
}
