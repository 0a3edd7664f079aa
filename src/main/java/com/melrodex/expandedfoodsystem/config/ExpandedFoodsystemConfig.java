/*
 * Reads the mod's options from a properties file in the platform config directory, clamps each to
 * its range, keeps the results in static fields and rewrites the file with every option's
 * explanation, default, range and effective value. load wraps the parsed Properties in one
 * ConfigFile. Each bool, integer, decimal or list call returns a field's value and appends that
 * option's text, and section adds headings, so the written file follows call order. Some ranges
 * use earlier results (hydrationMax and dietHistorySize), so those must be read first. The getters
 * return what the last load stored, or the initializers' defaults before any load.
 */
package com.melrodex.expandedfoodsystem.config;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.platform.Platform;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public final class ExpandedFoodsystemConfig {
    /**
     * Resolved against the directory returned by Platform.getConfigDir; the same path is read
     * first and then overwritten at the end of load.
     */
    private static final String CONFIG_FILE_NAME = "expandedfoodsystem.properties";
    /**
     * Each KEY_ constant is the property name used both to look the option up and to write it
     * back. Renaming one makes load ignore the old line. Because the file is then rewritten with
     * only the current keys, the user's old value is dropped.
     */
    private static final String KEY_SEASON_SYSTEM_INTEGRATION = "season_system_integration";
    private static final String KEY_SEASON_SYSTEM_AUTO_EXPORT_PROFILES = "season_system_auto_export_crop_profiles";
    private static final String KEY_SEASON_SYSTEM_SEASONAL_RECIPES = "season_system_seasonal_recipes";
    private static final String KEY_HYDRATION_SYSTEM_ENABLED = "hydration_system_enabled";
    private static final String KEY_HYDRATION_MAX = "hydration_max";
    private static final String KEY_HYDRATION_START_VALUE = "hydration_start_value";
    private static final String KEY_HYDRATION_LOSS_INTERVAL_TICKS = "hydration_loss_interval_ticks";
    private static final String KEY_HYDRATION_LOSS_AMOUNT = "hydration_loss_amount";
    private static final String KEY_HYDRATION_POSITIVE_EFFECTS = "hydration_positive_effects_enabled";
    private static final String KEY_HYDRATION_NEGATIVE_EFFECTS = "hydration_negative_effects_enabled";
    private static final String KEY_HYDRATION_LOW_THRESHOLD = "hydration_low_threshold";
    private static final String KEY_HYDRATION_CRITICAL_THRESHOLD = "hydration_critical_threshold";
    private static final String KEY_HYDRATION_SEASON_SYSTEM_EFFECTS = "hydration_season_system_effects";
    private static final String KEY_HYDRATION_SUMMER_LOSS_MULTIPLIER = "hydration_summer_loss_multiplier";
    private static final String KEY_HYDRATION_WINTER_WARM_DRINK_BONUS = "hydration_winter_warm_drink_bonus";
    private static final String KEY_HERB_PLANTER_GROW_TIME_TICKS = "herb_planter_grow_time_ticks";
    private static final String KEY_BUFF_FOOD_EFFECTS_ENABLED = "buff_food_effects_enabled";
    private static final String KEY_GUIDE_BOOK_AUTO_GRANT_ENABLED = "guide_book_auto_grant_enabled";
    private static final String KEY_DIET_SYSTEM_ENABLED = "diet_system_enabled";
    private static final String KEY_DIET_HISTORY_SIZE = "diet_history_size";
    private static final String KEY_DIET_REPEAT_THRESHOLD = "diet_repeat_threshold";
    private static final String KEY_DIET_PENALTY_PER_REPEAT = "diet_penalty_per_repeat";
    private static final String KEY_DIET_MIN_MULTIPLIER = "diet_min_multiplier";
    private static final String KEY_DIET_VARIETY_BONUS_ENABLED = "diet_variety_bonus_enabled";
    private static final String KEY_DIET_VARIETY_BONUS_THRESHOLD = "diet_variety_bonus_threshold";
    private static final String KEY_DIET_VARIETY_BONUS_MULTIPLIER = "diet_variety_bonus_saturation_multiplier";
    private static final String KEY_DIRTY_WATER_EFFECTS_ENABLED = "dirty_water_effects_enabled";
    private static final String KEY_DIRTY_WATER_SICKNESS_CHANCE = "dirty_water_sickness_chance";
    private static final String KEY_HAND_DRINKING_ENABLED = "hand_drinking_enabled";
    private static final String KEY_HAND_DRINKING_HYDRATION = "hand_drinking_hydration";
    private static final String KEY_PURIFIED_WATER_HYDRATION = "purified_water_hydration";
    private static final String KEY_CANTEEN_CAPACITY = "canteen_capacity";
    private static final String KEY_CANTEEN_SIP_HYDRATION = "canteen_sip_hydration";
    private static final String KEY_RAIN_COLLECTOR_FILL_CHANCE = "rain_collector_fill_chance";
    private static final String KEY_OVEN_BAKE_TIME_MULTIPLIER = "oven_bake_time_multiplier";
    private static final String KEY_FERMENTATION_TIME_MULTIPLIER = "fermentation_time_multiplier";
    private static final String KEY_GRILL_TIME_MULTIPLIER = "grill_time_multiplier";
    private static final String KEY_BLENDER_TIME_MULTIPLIER = "blender_time_multiplier";
    private static final String KEY_FRIDGE_CHILL_TIME_MULTIPLIER = "fridge_chill_time_multiplier";
    private static final String KEY_SINK_RAIN_COLLECTOR_TRANSFER = "sink_draws_from_rain_collectors";

    private static final String KEY_FOOD_PLACEMENT_ENABLED = "food_placement_enabled";
    private static final String KEY_FOOD_PLACEMENT_EXTRA_ITEMS = "food_placement_extra_items";
    private static final String KEY_FOOD_PLACEMENT_EXTRA_SURFACES = "food_placement_extra_surfaces";

    /**
     * load assigns every one of these fields, so their initial values only matter for calls made
     * before load runs.
     */
    private static boolean seasonSystemIntegrationEnabled = true;
    private static boolean seasonSystemAutoExportCropProfiles = true;
    private static boolean seasonSystemSeasonalRecipes = true;
    private static boolean hydrationSystemEnabled = true;
    private static int hydrationMax = 100;
    private static int hydrationStartValue = 100;
    private static int hydrationLossIntervalTicks = 1_200;
    private static int hydrationLossAmount = 1;
    private static boolean hydrationPositiveEffectsEnabled = true;
    private static boolean hydrationNegativeEffectsEnabled = true;
    private static int hydrationLowThreshold = 30;
    private static int hydrationCriticalThreshold = 10;
    private static boolean hydrationSeasonSystemEffects = true;
    private static float hydrationSummerLossMultiplier = 1.5F;
    private static int hydrationWinterWarmDrinkBonus = 10;
    private static int herbPlanterGrowTimeTicks = 2_400;
    private static boolean buffFoodEffectsEnabled = true;
    private static boolean guideBookAutoGrantEnabled = true;

    private static boolean dietSystemEnabled = true;
    private static int dietHistorySize = 8;
    private static int dietRepeatThreshold = 3;
    private static float dietPenaltyPerRepeat = 0.25F;
    private static float dietMinMultiplier = 0.25F;
    private static boolean dietVarietyBonusEnabled = true;
    private static int dietVarietyBonusThreshold = 5;
    private static float dietVarietyBonusMultiplier = 1.25F;

    private static boolean dirtyWaterEffectsEnabled = true;
    private static float dirtyWaterSicknessChance = 0.3F;
    private static boolean handDrinkingEnabled = true;
    private static int handDrinkingHydration = 5;
    private static int purifiedWaterHydration = 35;
    private static int canteenCapacity = 5;
    private static int canteenSipHydration = 20;
    private static float rainCollectorFillChance = 1.0F;
    private static float ovenBakeTimeMultiplier = 1.0F;
    private static float fermentationTimeMultiplier = 1.0F;
    private static float grillTimeMultiplier = 1.0F;
    private static float blenderTimeMultiplier = 1.0F;
    private static float fridgeChillTimeMultiplier = 1.0F;
    private static boolean sinkRainCollectorTransfer = true;

    private static boolean foodPlacementEnabled = true;
    /**
     * Empty until load; after it they hold the unmodifiable list built by ConfigFile.list.
     */
    private static List<String> foodPlacementExtraItems = List.of();
    private static List<String> foodPlacementExtraSurfaces = List.of();

    /**
     * Holds only static state and static methods, so it is never instantiated.
     */
    private ExpandedFoodsystemConfig() {
    }

    /**
     * Reads, validates and rewrites the config in one pass. It must run before the getters are
     * relied on, since until then they return the field initializers. Calling it again re-reads
     * the file and replaces every field.
     */
    public static void load() {
        Path configPath = Platform.getConfigDir().resolve(CONFIG_FILE_NAME);
        Properties properties = new Properties();

        // Without a file the Properties stay empty, so every option takes its fallback and the
        // write at the end creates the file with all defaults.
        if (Files.exists(configPath)) {
            try (InputStream inputStream = Files.newInputStream(configPath)) {
                properties.load(inputStream);
            } catch (IOException exception) {
                // A read error is only logged. Parsing below still runs on whatever the Properties
                // object holds, and keys it lacks fall back to their defaults.
                ExpandedFoodsystemMod.LOGGER.warn(
                        "Could not read Expanded Foodsystem config. Using defaults.",
                        exception
                );
            }
        }

        // The ConfigFile starts out holding the header text, and every read below appends to it,
        // so reordering these calls reorders the written file.
        ConfigFile file = new ConfigFile(properties);
        // Section calls only add heading text; they do not namespace the keys, which stay flat in
        // the file.
        file.section("Season System integration", "Only used when the Season System mod is installed.");
        seasonSystemIntegrationEnabled = file.bool(KEY_SEASON_SYSTEM_INTEGRATION, true,
                "Lets Season System control when the crops of this mod can grow.");
        seasonSystemAutoExportCropProfiles = file.bool(KEY_SEASON_SYSTEM_AUTO_EXPORT_PROFILES, true,
                "Writes the crop profiles of this mod into the Season System config on startup if they are missing.",
                "Existing profiles are never overwritten, so your own changes are kept.");
        seasonSystemSeasonalRecipes = file.bool(KEY_SEASON_SYSTEM_SEASONAL_RECIPES, true,
                "Enables the seasonal cooking pot recipes (spring salad, summer tomato soup, autumn stew, winter tea).",
                "They can only be cooked in their season.");

        file.section("Hydration", "Thirst system with its own bar above the hunger bar.");
        hydrationSystemEnabled = file.bool(KEY_HYDRATION_SYSTEM_ENABLED, true,
                "Turns the whole thirst system on or off. When off, drinks still work as food but give no hydration.");
        // Read before every option whose upper bound is hydrationMax. With hydration_max=50, the
        // start value, loss amount, both thresholds, winter bonus and the three water hydration
        // values are all clamped to 0..50.
        hydrationMax = file.integer(KEY_HYDRATION_MAX, 100, 1, 1_000,
                "Hydration of a fully quenched player. All other hydration values use this scale.");
        // The fallback is the hydrationMax just read, so a missing key starts players full at
        // whatever scale is configured: hydration_max=40 gives a start value of 40.
        hydrationStartValue = file.integer(KEY_HYDRATION_START_VALUE, hydrationMax, 0, hydrationMax,
                "Hydration a player starts with the first time.");
        // The 20 to 24000 range means, at 20 ticks per second, the shortest interval is one second
        // and the longest twenty minutes.
        hydrationLossIntervalTicks = file.integer(KEY_HYDRATION_LOSS_INTERVAL_TICKS, 1_200, 20, 24_000,
                "How often hydration goes down, in ticks (20 ticks = 1 second, 1200 = 1 minute).");
        hydrationLossAmount = file.integer(KEY_HYDRATION_LOSS_AMOUNT, 1, 0, hydrationMax,
                "How much hydration is lost each interval. 0 disables thirst loss.");
        hydrationPositiveEffectsEnabled = file.bool(KEY_HYDRATION_POSITIVE_EFFECTS, true,
                "A fully hydrated player gets hungry a little slower.");
        hydrationNegativeEffectsEnabled = file.bool(KEY_HYDRATION_NEGATIVE_EFFECTS, true,
                "A thirsty player gets hungry faster (see the two thresholds below).");
        hydrationLowThreshold = file.integer(KEY_HYDRATION_LOW_THRESHOLD, 30, 0, hydrationMax,
                "At or below this value the player is thirsty: the bar blinks and hunger drains a bit faster.");
        hydrationCriticalThreshold = file.integer(KEY_HYDRATION_CRITICAL_THRESHOLD, 10, 0, hydrationMax,
                "At or below this value the player is dehydrated: hunger drains much faster.");
        hydrationSeasonSystemEffects = file.bool(KEY_HYDRATION_SEASON_SYSTEM_EFFECTS, true,
                "Seasons change thirst: faster loss in summer, bonus for warm drinks in winter. Needs Season System.");
        // The range starts at 1.0, so a value such as 0.5 is raised to 1.0 and summer can never
        // slow thirst loss.
        hydrationSummerLossMultiplier = file.decimal(KEY_HYDRATION_SUMMER_LOSS_MULTIPLIER, 1.5F, 1.0F, 10.0F,
                "Thirst loss multiplier in summer. 1.5 means 50% faster.");
        hydrationWinterWarmDrinkBonus = file.integer(KEY_HYDRATION_WINTER_WARM_DRINK_BONUS, 10, 0, hydrationMax,
                "Extra hydration from warm drinks (teas, soups, coffee) in winter.");

        file.section("Diet", "Eating the same food over and over gives less nutrition, a varied diet gives a bonus.");
        dietSystemEnabled = file.bool(KEY_DIET_SYSTEM_ENABLED, true,
                "Turns the diet system on or off.");
        // Read before the two diet options whose upper bound is dietHistorySize + 1. With the
        // default 8, both the repeat threshold and the variety threshold accept 1 to 9.
        dietHistorySize = file.integer(KEY_DIET_HISTORY_SIZE, 8, 1, 32,
                "How many of the last eaten foods are remembered.");
        dietRepeatThreshold = file.integer(KEY_DIET_REPEAT_THRESHOLD, 3, 1, dietHistorySize + 1,
                "The penalty starts when a food is eaten this many times within the remembered foods.");
        dietPenaltyPerRepeat = file.decimal(KEY_DIET_PENALTY_PER_REPEAT, 0.25F, 0.0F, 1.0F,
                "Nutrition lost for each repeat from the threshold on. 0.25 means -25% per repeat.");
        dietMinMultiplier = file.decimal(KEY_DIET_MIN_MULTIPLIER, 0.25F, 0.0F, 1.0F,
                "Lowest nutrition multiplier a repeated food can drop to. 0.25 means at least 25% nutrition.");
        dietVarietyBonusEnabled = file.bool(KEY_DIET_VARIETY_BONUS_ENABLED, true,
                "Gives extra saturation when the remembered foods are varied.");
        dietVarietyBonusThreshold = file.integer(KEY_DIET_VARIETY_BONUS_THRESHOLD, 5, 1, dietHistorySize + 1,
                "How many different foods the remembered foods must contain for the bonus.");
        dietVarietyBonusMultiplier = file.decimal(KEY_DIET_VARIETY_BONUS_MULTIPLIER, 1.25F, 1.0F, 3.0F,
                "Saturation multiplier of the variety bonus. 1.25 means +25% saturation.");
        // Runs only after all eight diet fields are assigned, so DietConfigState receives this
        // load's values rather than the previous ones.
        applyLocalDietState();

        file.section("Water", "Drinking water, canteens, rain collectors and sinks.");
        dirtyWaterEffectsEnabled = file.bool(KEY_DIRTY_WATER_EFFECTS_ENABLED, true,
                "Untreated water (vanilla water bottles, drinking from rivers) can make players sick.");
        // Clamped to 0.0..1.0, so a value such as 30 meant as a percentage becomes 1.0.
        dirtyWaterSicknessChance = file.decimal(KEY_DIRTY_WATER_SICKNESS_CHANCE, 0.3F, 0.0F, 1.0F,
                "Chance to get sick from untreated water. 0.3 means 30%.");
        handDrinkingEnabled = file.bool(KEY_HAND_DRINKING_ENABLED, true,
                "Lets players drink from water blocks by sneaking and right-clicking with an empty hand.");
        handDrinkingHydration = file.integer(KEY_HAND_DRINKING_HYDRATION, 5, 0, hydrationMax,
                "Hydration per sip when drinking by hand (from water blocks and from sinks).");
        purifiedWaterHydration = file.integer(KEY_PURIFIED_WATER_HYDRATION, 35, 0, hydrationMax,
                "Hydration of a purified water bottle.");
        canteenCapacity = file.integer(KEY_CANTEEN_CAPACITY, 5, 1, 64,
                "How many sips a full canteen holds.");
        canteenSipHydration = file.integer(KEY_CANTEEN_SIP_HYDRATION, 20, 0, hydrationMax,
                "Hydration per canteen sip.");
        rainCollectorFillChance = file.decimal(KEY_RAIN_COLLECTOR_FILL_CHANCE, 1.0F, 0.0F, 1.0F,
                "How fast rain collectors fill up while it rains. 1.0 is normal speed, 0.5 half speed, 0 never.");
        sinkRainCollectorTransfer = file.bool(KEY_SINK_RAIN_COLLECTOR_TRANSFER, true,
                "Sinks automatically draw water from rain collectors that touch them.");

        file.section("Kitchen stations", "Time multipliers: 1.0 is normal, 0.5 twice as fast, 2.0 twice as slow.");
        // Lands under the Kitchen stations heading because the heading is whatever section call
        // came last. A key's position in the file has no effect on reading it.
        herbPlanterGrowTimeTicks = file.integer(KEY_HERB_PLANTER_GROW_TIME_TICKS, 2_400, 20, 72_000,
                "Ticks a herb in the herb planter needs for one growth stage (20 ticks = 1 second).");
        // The lower bounds differ: oven, grill and blender accept 0.05 to 20, while fermentation
        // and fridge accept 0.01 to 20. A value of 0 is raised to the bound rather than rejected.
        ovenBakeTimeMultiplier = file.decimal(KEY_OVEN_BAKE_TIME_MULTIPLIER, 1.0F, 0.05F, 20.0F,
                "Baking time multiplier of the oven.");
        fermentationTimeMultiplier = file.decimal(KEY_FERMENTATION_TIME_MULTIPLIER, 1.0F, 0.01F, 20.0F,
                "Fermentation time multiplier of the fermentation barrel.");
        grillTimeMultiplier = file.decimal(KEY_GRILL_TIME_MULTIPLIER, 1.0F, 0.05F, 20.0F,
                "Grilling time multiplier of the grill.");
        blenderTimeMultiplier = file.decimal(KEY_BLENDER_TIME_MULTIPLIER, 1.0F, 0.05F, 20.0F,
                "Blending time multiplier of the blender.");
        fridgeChillTimeMultiplier = file.decimal(KEY_FRIDGE_CHILL_TIME_MULTIPLIER, 1.0F, 0.01F, 20.0F,
                "Time multiplier for chilling desserts (ice cream, tiramisu) in the fridge.");

        file.section("Placing food",
                "Sneak and right-click the top of a block with a dish to put it down, right-click it to eat it.",
                "All foods of this mod can be placed. The surface needs a full, solid top (no slabs, stairs, fences),",
                "snow, ice and leaves are excluded (block tag expandedfoodsystem:food_placement_denied).");
        foodPlacementEnabled = file.bool(KEY_FOOD_PLACEMENT_ENABLED, true,
                "Turns placing food on blocks on or off.");
        // Entries are kept as the trimmed strings, and nothing here checks that an id or #tag
        // exists. For example, 'minecraft:cake, , #c:foods' becomes [minecraft:cake, #c:foods].
        foodPlacementExtraItems = file.list(KEY_FOOD_PLACEMENT_EXTRA_ITEMS,
                "More items that can be placed, e.g. foods of other mods. Comma separated item ids or #item_tags.",
                "Example: minecraft:cake, farmersdelight:hamburger, #c:foods");
        foodPlacementExtraSurfaces = file.list(KEY_FOOD_PLACEMENT_EXTRA_SURFACES,
                "More blocks food can be placed on even without a full solid top, e.g. tables of other mods.",
                "Comma separated block ids or #block_tags. Example: minecraft:oak_slab, #minecraft:wooden_slabs");

        file.section("General");
        buffFoodEffectsEnabled = file.bool(KEY_BUFF_FOOD_EFFECTS_ENABLED, true,
                "Special dishes give short potion effects (speed, regeneration, ...). When off they are normal food.");
        // Pushed right after reading, so BuffFoodConfigState matches this load's value.
        BuffFoodConfigState.setBuffFoodEffectsEnabled(buffFoodEffectsEnabled);
        guideBookAutoGrantEnabled = file.bool(KEY_GUIDE_BOOK_AUTO_GRANT_ENABLED, true,
                "Gives every player the Expanded Foodsystem guide book once, on their first join.");

        // The file is rewritten on every load, whether or not anything changed. Unknown keys, user
        // comments and invalid values are replaced by the generated text, so a clamped entry such
        // as hydration_max=5000 comes back as 1000.
        try {
            // getParent is the config directory; creating it lets the first run write the file
            // even when that directory does not exist yet.
            Files.createDirectories(configPath.getParent());
            Files.writeString(configPath, file.render(), StandardCharsets.UTF_8);
        } catch (IOException exception) {
            // A failed write undoes nothing: the values loaded above stay in effect for this
            // session.
            ExpandedFoodsystemMod.LOGGER.warn("Could not write Expanded Foodsystem config.", exception);
        }
    }

    public static boolean isSeasonSystemIntegrationEnabled() {
        return seasonSystemIntegrationEnabled;
    }

    public static boolean shouldAutoExportSeasonCropProfiles() {
        return seasonSystemAutoExportCropProfiles;
    }

    public static boolean areSeasonalRecipesEnabled() {
        return seasonSystemSeasonalRecipes;
    }

    public static boolean isHydrationSystemEnabled() {
        return hydrationSystemEnabled;
    }

    /**
     * Between 1 and 1000 after load; the other hydration options were clamped against the value
     * this returns.
     */
    public static int getHydrationMax() {
        return hydrationMax;
    }

    /**
     * When read from the file it is within 0..hydrationMax, and it equals hydrationMax when the
     * key is missing or unreadable.
     */
    public static int getHydrationStartValue() {
        return hydrationStartValue;
    }

    public static int getHydrationLossIntervalTicks() {
        return hydrationLossIntervalTicks;
    }

    public static int getHydrationLossAmount() {
        return hydrationLossAmount;
    }

    public static boolean areHydrationPositiveEffectsEnabled() {
        return hydrationPositiveEffectsEnabled;
    }

    public static boolean areHydrationNegativeEffectsEnabled() {
        return hydrationNegativeEffectsEnabled;
    }

    public static int getHydrationLowThreshold() {
        return hydrationLowThreshold;
    }

    public static int getHydrationCriticalThreshold() {
        return hydrationCriticalThreshold;
    }

    public static boolean areHydrationSeasonSystemEffectsEnabled() {
        // True only when both this option and the general Season System integration are on.
        // Turning integration off also turns off seasonal thirst changes, even if
        // hydration_season_system_effects is true.
        return hydrationSeasonSystemEffects && isSeasonSystemIntegrationEnabled();
    }

    public static float getHydrationSummerLossMultiplier() {
        return hydrationSummerLossMultiplier;
    }

    public static int getHydrationWinterWarmDrinkBonus() {
        return hydrationWinterWarmDrinkBonus;
    }

    public static int getHerbPlanterGrowTimeTicks() {
        return herbPlanterGrowTimeTicks;
    }

    public static boolean areBuffFoodEffectsEnabled() {
        return buffFoodEffectsEnabled;
    }

    public static boolean isGuideBookAutoGrantEnabled() {
        return guideBookAutoGrantEnabled;
    }

    public static boolean isDietSystemEnabled() {
        return dietSystemEnabled;
    }

    /** Pushes the diet config values to the static diet state. */
    public static void applyLocalDietState() {
        // Arguments are positional, so their order must match the parameter order of
        // DietConfigState.set. Swapping the neighbouring history size and repeat threshold, or
        // penalty and minimum multiplier, would still compile. Before load has run, this pushes
        // the field initializers.
        DietConfigState.set(
                dietSystemEnabled,
                dietHistorySize,
                dietRepeatThreshold,
                dietPenaltyPerRepeat,
                dietMinMultiplier,
                dietVarietyBonusEnabled,
                dietVarietyBonusThreshold,
                dietVarietyBonusMultiplier
        );
    }

    public static boolean areDirtyWaterEffectsEnabled() {
        return dirtyWaterEffectsEnabled;
    }

    public static float getDirtyWaterSicknessChance() {
        return dirtyWaterSicknessChance;
    }

    public static boolean isHandDrinkingEnabled() {
        return handDrinkingEnabled;
    }

    public static int getHandDrinkingHydration() {
        return handDrinkingHydration;
    }

    public static int getPurifiedWaterHydration() {
        return purifiedWaterHydration;
    }

    /**
     * Between 1 and 64 after load.
     */
    public static int getCanteenCapacity() {
        return canteenCapacity;
    }

    public static int getCanteenSipHydration() {
        return canteenSipHydration;
    }

    /**
     * Within 0.0 to 1.0 after load; anything above 1.0 in the file reads as 1.0.
     */
    public static float getRainCollectorFillChance() {
        return rainCollectorFillChance;
    }

    public static float getOvenBakeTimeMultiplier() {
        return ovenBakeTimeMultiplier;
    }

    public static float getFermentationTimeMultiplier() {
        return fermentationTimeMultiplier;
    }

    public static boolean doesSinkDrawFromRainCollectors() {
        return sinkRainCollectorTransfer;
    }

    public static float getGrillTimeMultiplier() {
        return grillTimeMultiplier;
    }

    public static float getBlenderTimeMultiplier() {
        return blenderTimeMultiplier;
    }

    public static boolean isFoodPlacementEnabled() {
        return foodPlacementEnabled;
    }

    /**
     * Returns the list built by ConfigFile.list, which Stream.toList made unmodifiable, so callers
     * must copy it to change it. It is empty when the key is missing or blank.
     */
    public static List<String> getFoodPlacementExtraItems() {
        return foodPlacementExtraItems;
    }

    public static List<String> getFoodPlacementExtraSurfaces() {
        return foodPlacementExtraSurfaces;
    }

    public static float getFridgeChillTimeMultiplier() {
        return fridgeChillTimeMultiplier;
    }

    /**
     * Produces the config file text: every option gets its own comment block.
     */
    private static final class ConfigFile {
        /**
         * These methods only read properties and never change it. output grows with every call and
         * becomes the file text through render.
         */
        private final Properties properties;
        private final StringBuilder output = new StringBuilder();

        /**
         * The three header lines are appended first, so every instance starts with them before any
         * section or option.
         */
        private ConfigFile(Properties properties) {
            this.properties = properties;
            this.output.append("# Expanded Foodsystem config\n")
                    .append("# Every option is explained above its line. Changes need a game or server restart.\n")
                    .append("# Delete a line (or the whole file) to get the default value back.\n");
        }

        /**
         * Writes a blank line, a rule of 70 '=' signs, the title, each description line and a
         * second rule, all as '# ' comment lines. With no description, as for General, only the
         * title sits between the rules.
         */
        private void section(String title, String... description) {
            output.append('\n')
                    .append("# ").append("=".repeat(70)).append('\n')
                    .append("# ").append(title).append('\n');
            for (String line : description) {
                output.append("# ").append(line).append('\n');
            }
            output.append("# ").append("=".repeat(70)).append('\n');
        }

        private boolean bool(String key, boolean fallback, String... description) {
            String value = properties.getProperty(key);
            // A missing or blank value yields the fallback. Any other text goes through
            // Boolean.parseBoolean, which is true only for 'true' in any letter case. So 'yes' or
            // '1' become false rather than the fallback, and false is what gets written back.
            boolean result = value == null || value.isBlank() ? fallback : Boolean.parseBoolean(value.trim());
            write(key, Boolean.toString(result), "Default: " + fallback + " (true or false)", description);
            return result;
        }

        private int integer(String key, int fallback, int min, int max, String... description) {
            int result = fallback;
            String value = properties.getProperty(key);
            if (value != null && !value.isBlank()) {
                try {
                    // Parses the trimmed text and clamps it with max(min, min(max, v)): with range
                    // 1 to 1000, '5000' gives 1000 and '-3' gives 1. Text that is not an int
                    // throws NumberFormatException and falls back instead of clamping, including
                    // numbers past the int range such as '99999999999'. Only a parsed value is
                    // clamped; the fallback is returned as given.
                    result = Math.max(min, Math.min(max, Integer.parseInt(value.trim())));
                } catch (NumberFormatException exception) {
                    result = fallback;
                }
            }
            // The comment line shows the fallback and range, while the key line shows the
            // effective result, so the file shows both the default and what is in use.
            write(key, Integer.toString(result), "Default: " + fallback + " | Range: " + min + " to " + max, description);
            return result;
        }

        private List<String> list(String key, String... description) {
            // The '' default makes a missing key yield an empty list: ''.split(',') gives one
            // empty string, which the filter drops.
            String value = properties.getProperty(key, "");
            // For example, ' a:b ,, #c:d ' trims and filters to [a:b, #c:d]; Stream.toList returns
            // an unmodifiable list.
            List<String> result = Arrays.stream(value.split(","))
                    .map(String::trim)
                    .filter(entry -> !entry.isEmpty())
                    .toList();
            // Written back as the entries joined with ', ', so the rewritten line has uniform
            // spacing and no empty entries.
            write(key, String.join(", ", result), "Default: (empty)", description);
            return result;
        }

        private float decimal(String key, float fallback, float min, float max, String... description) {
            float result = fallback;
            String value = properties.getProperty(key);
            if (value != null && !value.isBlank()) {
                try {
                    // Same clamp as integer, using Float.parseFloat: for range 0.0 to 1.0, '1.5'
                    // gives 1.0 and '-0.2' gives 0.0, and unparseable text returns the fallback.
                    result = Math.max(min, Math.min(max, Float.parseFloat(value.trim())));
                } catch (NumberFormatException exception) {
                    result = fallback;
                }
            }
            // Float.toString writes the shortest text that parses back to the same float, so 0.3F
            // is written as 0.3 and reads back unchanged on the next load.
            write(key, Float.toString(result), "Default: " + fallback + " | Range: " + min + " to " + max, description);
            return result;
        }

        /**
         * Each option becomes a blank line, its description lines and the defaults line, all
         * prefixed with '# ', then key=value. Properties.load treats the '#' lines as comments, so
         * only the key line is read on the next load.
         */
        private void write(String key, String value, String defaults, String... description) {
            output.append('\n');
            for (String line : description) {
                output.append("# ").append(line).append('\n');
            }
            output.append("# ").append(defaults).append('\n')
                    .append(key).append('=').append(value).append('\n');
        }

        /**
         * Called at the end of load, after every option has appended its text; calling it earlier
         * would leave out the options read afterwards.
         */
        private String render() {
            return output.toString();
        }
    }
}
