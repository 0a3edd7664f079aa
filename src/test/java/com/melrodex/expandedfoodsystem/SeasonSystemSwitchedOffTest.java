/*
 * Season System is marked loaded, but the preset config turns off crop profile export, seasonal
 * recipes and season effects on hydration. Each one is checked to stay off.
 */
package com.melrodex.expandedfoodsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.client.compat.jei.JeiRecipeTypes;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipe;
import com.melrodex.seasonsystem.api.SeasonSystemApi.Season;

import host.StartExample;

import java.nio.file.Files;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Season System loaded, but the config file the game starts with switches the seasonal parts off. */
class SeasonSystemSwitchedOffTest {
    @BeforeAll
    static void start() {
        // The file is in place before start, so the first load reads these values. The 20-tick
        // interval fits one loss step into a 20-tick run.
        TestGame.start(Map.of("expandedfoodsystem.properties", String.join("\n",
                "season_system_auto_export_crop_profiles=false",
                "season_system_seasonal_recipes=false",
                "hydration_season_system_effects=false",
                "hydration_loss_interval_ticks=20")), "seasonsystem");
    }

    @Test
    void noProfilesAreWrittenSeasonalRecipesAreHiddenAndSummerThirstIsNormal() {
        assertFalse(Files.exists(TestGame.dir.resolve("config").resolve("seasonsystem-crops.json")));
        assertTrue(StartExample.jei.getRecipes(JeiRecipeTypes.COOKING_POT).stream()
                .noneMatch(CookingPotRecipe::isSeasonal));

        SeasonSystemTest.season(Season.SUMMER);
        HydrationManager.setHydration(TestGame.player, 80);
        TestGame.tick(20);
        // Summer still loses only the default amount of 1 per interval: 80 - 1 = 79.
        assertEquals(79, HydrationManager.getHydration(TestGame.player));
    }
}
