package com.melrodex.expandedfoodsystem.compat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.platform.Platform;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;

/**
 * Optional bridge to the Season System mod. The API is reached only by reflection, so this class
 * loads and runs whether or not that mod is present, and every failure falls back to vanilla
 * behaviour.
 */
public final class SeasonSystemCompat {
    private static final String SEASON_SYSTEM_MOD_ID = "seasonsystem";
    private static final String SEASON_SYSTEM_API_CLASS = "com.melrodex.seasonsystem.api.SeasonSystemApi";
    private static final String SEASON_SYSTEM_CROP_CONFIG_FILE_NAME = "seasonsystem-crops.json";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    private static boolean initialized;
    private static boolean available;
    private static boolean warningLogged;
    private static Method hasCropProfileMethod;
    private static Method canCropGrowMethod;
    private static Method getCropGrowthMultiplierMethod;
    private static Method reloadCropProfilesMethod;
    private static Method getCurrentSeasonMethod;
    /**
     * Weak keys let an unloaded level be collected without an explicit remove.
     */
    private static final Map<ServerLevel, CachedSeason> SEASON_CACHE = new WeakHashMap<>();

    private SeasonSystemCompat() {
    }

    public static void initialize() {
        if (initialized) {
            return;
        }

        // Set before the checks so that a disabled, missing or broken integration is never
        // retried; available then stays false for the whole run.
        initialized = true;
        if (!ExpandedFoodsystemConfig.isSeasonSystemIntegrationEnabled()) {
            ExpandedFoodsystemMod.LOGGER.info("Season System integration is disabled in Expanded Foodsystem config.");
            return;
        }

        if (!Platform.isModLoaded(SEASON_SYSTEM_MOD_ID)) {
            ExpandedFoodsystemMod.LOGGER.info("Season System not loaded. Expanded Foodsystem crops use vanilla growth.");
            return;
        }

        try {
            Class<?> apiClass = Class.forName(SEASON_SYSTEM_API_CLASS);
            hasCropProfileMethod = apiClass.getMethod("hasCropProfile", String.class);
            canCropGrowMethod = apiClass.getMethod("canCropGrow", ServerLevel.class, BlockPos.class, String.class);
            getCropGrowthMultiplierMethod = apiClass.getMethod(
                    "getCropGrowthMultiplier",
                    ServerLevel.class,
                    BlockPos.class,
                    String.class);
            reloadCropProfilesMethod = apiClass.getMethod("reloadCropProfiles");
            getCurrentSeasonMethod = apiClass.getMethod("getCurrentSeason", ServerLevel.class);
            // Must be set before the export and reload below, because reloadCropProfiles returns
            // early unless isActive is true.
            available = true;
            if (ExpandedFoodsystemConfig.shouldAutoExportSeasonCropProfiles()) {
                // The profile file is merged first so that the reload right after picks up the new
                // entries.
                exportCropProfilesIfMissing();
                reloadCropProfiles();
            }
            ExpandedFoodsystemMod.LOGGER.info("Season System integration enabled for Expanded Foodsystem crops.");
        } catch (ReflectiveOperationException exception) {
            available = false;
            ExpandedFoodsystemMod.LOGGER.warn(
                    "Season System is loaded, but the expected API could not be found. Expanded Foodsystem crops use vanilla growth.",
                    exception);
        }
    }

    /**
     * The config is checked on every call, so turning integration off takes effect at once.
     * Turning it on later does nothing, since initialize never runs twice.
     */
    public static boolean isActive() {
        return available && ExpandedFoodsystemConfig.isSeasonSystemIntegrationEnabled();
    }

    public static boolean isSummer(ServerLevel level) {
        return isActive() && getCurrentSeasonCode(level) == getSeasonCode("summer");
    }

    public static boolean isWinter(ServerLevel level) {
        return isActive() && getCurrentSeasonCode(level) == getSeasonCode("winter");
    }

    public static boolean areSeasonalRecipesAvailable() {
        return isActive() && ExpandedFoodsystemConfig.areSeasonalRecipesEnabled();
    }

    public static boolean isSeasonalRecipeActive(ServerLevel level, String requiredSeason) {
        // A recipe with no season requirement is always active, even when the integration is off.
        if (requiredSeason == null || requiredSeason.isBlank()) {
            return true;
        }

        if (!areSeasonalRecipesAvailable()) {
            return false;
        }

        return getSeasonCode(requiredSeason) == getCurrentSeasonCode(level);
    }

    public static int getCurrentSeasonCode(ServerLevel level) {
        return getSeasonCode(getCurrentSeasonName(level));
    }

    /**
     * Matching ignores case and surrounding spaces, and "fall" is treated as "autumn". Any other
     * name, including "", maps to 0.
     */
    public static int getSeasonCode(String seasonName) {
        return switch (normalizeSeasonName(seasonName)) {
            case "spring" -> 1;
            case "summer" -> 2;
            case "autumn" -> 3;
            case "winter" -> 4;
            default -> 0;
        };
    }

    public static String getCurrentSeasonName(ServerLevel level) {
        if (!isActive() || level == null) {
            return "";
        }

        // The season lookup is cached per level for one second of game time (20 ticks).
        long cacheSecond = level.getGameTime() / 20L;
        // WeakHashMap is not thread-safe, so every access is locked. The lock is not held during
        // the API call, so two threads may both query the same second; the last put wins.
        synchronized (SEASON_CACHE) {
            CachedSeason cached = SEASON_CACHE.get(level);
            if (cached != null && cached.cacheSecond == cacheSecond) {
                return cached.seasonName;
            }
        }

        String seasonName;
        try {
            Object season = getCurrentSeasonMethod.invoke(null, level);
            if (season instanceof Enum<?> enumSeason) {
                seasonName = normalizeSeasonName(enumSeason.name());
            } else {
                seasonName = normalizeSeasonName(String.valueOf(season));
            }
        } catch (IllegalAccessException | InvocationTargetException exception) {
            logApiWarning(exception);
            seasonName = "";
        }

        synchronized (SEASON_CACHE) {
            SEASON_CACHE.put(level, new CachedSeason(cacheSecond, seasonName));
        }

        return seasonName;
    }

    private static String normalizeSeasonName(String seasonName) {
        String normalized = seasonName == null ? "" : seasonName.trim().toLowerCase(Locale.ROOT);
        if ("fall".equals(normalized)) {
            return "autumn";
        }
        return normalized;
    }

    public static String getItemId(Item item) {
        // Produces the "namespace:path" form used both as the crop id sent to the API and as the
        // key in the profile file.
        return BuiltInRegistries.ITEM.getKey(item).toString();
    }

    public static void runSeasonAwareGrowth(
            BlockStateGrowthAction growthAction,
            ServerLevel level,
            BlockPos pos,
            Item seedItem,
            RandomSource random) {
        String cropItemId = getItemId(seedItem);
        float multiplier = getCropGrowthMultiplier(level, pos, cropItemId);

        if (multiplier <= 0.0F) {
            return;
        }

        // nextFloat is in [0, 1), so a multiplier of 0.4 grows one stage on about 40% of calls.
        if (multiplier < 1.0F && random.nextFloat() > multiplier) {
            return;
        }

        growthAction.grow();
        // Whole parts of the multiplier above 1 grow extra stages; the remainder is a chance for one more.
        float extraGrowth = multiplier - 1.0F;
        while (extraGrowth >= 1.0F) {
            growthAction.grow();
            extraGrowth -= 1.0F;
        }

        if (extraGrowth > 0.0F && random.nextFloat() < extraGrowth) {
            growthAction.grow();
        }
    }

    public static boolean canCropGrow(ServerLevel level, BlockPos pos, Item seedItem) {
        if (!isActive()) {
            return true;
        }

        String cropItemId = getItemId(seedItem);
        // Crops with no profile in the Season System keep vanilla growth rules.
        if (!hasCropProfile(cropItemId)) {
            return true;
        }

        try {
            Object result = canCropGrowMethod.invoke(null, level, pos, cropItemId);
            // Anything other than a Boolean counts as allowed, as does a failed call, so growth is
            // only blocked by an explicit false.
            return !(result instanceof Boolean canGrow) || canGrow;
        } catch (IllegalAccessException | InvocationTargetException exception) {
            logApiWarning(exception);
            return true;
        }
    }

    private static float getCropGrowthMultiplier(ServerLevel level, BlockPos pos, String cropItemId) {
        if (!isActive() || !hasCropProfile(cropItemId)) {
            return 1.0F;
        }

        try {
            Object result = getCropGrowthMultiplierMethod.invoke(null, level, pos, cropItemId);
            if (!(result instanceof Number number)) {
                return 1.0F;
            }

            // Negative results are clamped to 0, which makes runSeasonAwareGrowth skip growth
            // entirely. A non-numeric result counts as the neutral 1.0.
            return Math.max(0.0F, number.floatValue());
        } catch (IllegalAccessException | InvocationTargetException exception) {
            logApiWarning(exception);
            return 1.0F;
        }
    }

    private static boolean hasCropProfile(String cropItemId) {
        if (!isActive()) {
            return false;
        }

        try {
            Object result = hasCropProfileMethod.invoke(null, cropItemId);
            return result instanceof Boolean hasProfile && hasProfile;
        } catch (IllegalAccessException | InvocationTargetException exception) {
            logApiWarning(exception);
            return false;
        }
    }

    private static void reloadCropProfiles() {
        if (!isActive()) {
            return;
        }

        try {
            reloadCropProfilesMethod.invoke(null);
        } catch (IllegalAccessException | InvocationTargetException exception) {
            logApiWarning(exception);
        }
    }

    private static void exportCropProfilesIfMissing() {
        Path cropProfilePath = Platform.getConfigDir().resolve(SEASON_SYSTEM_CROP_CONFIG_FILE_NAME);
        JsonObject root = readJsonObject(cropProfilePath);
        // A null result means the existing file could not be read or is not a JSON object. It is
        // left untouched rather than overwritten.
        if (root == null) {
            return;
        }
        boolean changed = false;

        Map<String, JsonObject> defaultProfiles = createDefaultCropProfiles();
        // The legacy map covers only the first seven crops. The other crops are added when missing
        // but never replaced.
        Map<String, JsonObject> legacyProfiles = createLegacyCropProfiles();

        for (Map.Entry<String, JsonObject> entry : defaultProfiles.entrySet()) {
            String cropId = entry.getKey();
            JsonObject balancedProfile = entry.getValue();

            if (!root.has(cropId)) {
                root.add(cropId, balancedProfile);
                changed = true;
                continue;
            }

            // Profiles still equal to an older default are replaced; user-edited ones are kept.
            if (legacyProfiles.containsKey(cropId) && root.get(cropId).equals(legacyProfiles.get(cropId))) {
                root.add(cropId, balancedProfile);
                changed = true;
            }
        }

        // The file is written only when an entry was added or replaced, so unchanged configs keep
        // their timestamp and formatting.
        if (!changed) {
            return;
        }

        try {
            Files.createDirectories(cropProfilePath.getParent());
            Files.writeString(cropProfilePath, GSON.toJson(root) + System.lineSeparator(), StandardCharsets.UTF_8);
            ExpandedFoodsystemMod.LOGGER.info(
                    "Updated Season System crop profiles with Expanded Foodsystem crops: {}",
                    cropProfilePath);
        } catch (IOException exception) {
            ExpandedFoodsystemMod.LOGGER.warn(
                    "Could not write Season System crop profiles for Expanded Foodsystem crops.",
                    exception);
        }
    }

    private static JsonObject readJsonObject(Path path) {
        // A missing or blank file yields an empty object, so every default profile is written.
        if (!Files.exists(path)) {
            return new JsonObject();
        }

        try {
            String json = Files.readString(path, StandardCharsets.UTF_8);
            if (json.isBlank()) {
                return new JsonObject();
            }

            if (JsonParser.parseString(json).isJsonObject()) {
                return JsonParser.parseString(json).getAsJsonObject();
            }
        } catch (Exception exception) {
            ExpandedFoodsystemMod.LOGGER.warn(
                    "Could not read existing Season System crop profile config. Missing Expanded Foodsystem profiles will not be merged this run.",
                    exception);
        }

        return null;
    }

    private static Map<String, JsonObject> createDefaultCropProfiles() {
        Map<String, JsonObject> profiles = new LinkedHashMap<>();
        profiles.put(getItemId(ModItems.LETTUCE_SEEDS), profile("spring", new String[] { "spring", "autumn" }, false, false));
        profiles.put(getItemId(ModItems.ONION_SEEDS), profile("autumn", new String[] { "spring", "summer", "autumn" }, false, false));
        profiles.put(getItemId(ModItems.RICE_SEEDS), profile("summer", new String[] { "spring", "summer", "autumn" }, true, false));
        profiles.put(getItemId(ModItems.PEPPER_SEEDS), profile("summer", new String[] { "summer" }, true, false));
        profiles.put(getItemId(ModItems.TOMATO_SEEDS), profile("summer", new String[] { "spring", "summer", "autumn" }, true, false));
        profiles.put(getItemId(ModItems.CUCUMBER_SEEDS), profile("summer", new String[] { "spring", "summer" }, true, false));
        profiles.put(getItemId(ModItems.CORN_SEEDS), profile("summer", new String[] { "summer", "autumn" }, true, false));
        profiles.put(getItemId(ModItems.STRAWBERRY_SEEDS), profile("spring", new String[] { "spring", "summer" }, true, false));
        profiles.put(getItemId(ModItems.TEA_SEEDS), profile("spring", new String[] { "spring", "summer", "autumn" }, false, false));
        profiles.put(getItemId(ModItems.COFFEE_BEANS), profile("summer", new String[] { "spring", "summer", "autumn" }, true, false));
        profiles.put(getItemId(ModItems.GRAPE_SEEDS), profile("summer", new String[] { "spring", "summer", "autumn" }, true, false));
        profiles.put(getItemId(ModItems.HOP_SEEDS), profile("spring", new String[] { "spring", "summer" }, false, false));
        return profiles;
    }

    private static Map<String, JsonObject> createLegacyCropProfiles() {
        Map<String, JsonObject> profiles = new LinkedHashMap<>();
        profiles.put(getItemId(ModItems.LETTUCE_SEEDS), profile("spring", new String[] { "spring", "autumn" }, false, false));
        profiles.put(getItemId(ModItems.ONION_SEEDS), profile("spring", new String[] { "spring", "autumn" }, false, false));
        profiles.put(getItemId(ModItems.RICE_SEEDS), profile("summer", new String[] { "spring", "summer", "autumn" }, true, false));
        profiles.put(getItemId(ModItems.PEPPER_SEEDS), profile("summer", new String[] { "spring", "summer" }, true, false));
        profiles.put(getItemId(ModItems.TOMATO_SEEDS), profile("summer", new String[] { "spring", "summer" }, true, false));
        profiles.put(getItemId(ModItems.CUCUMBER_SEEDS), profile("summer", new String[] { "spring", "summer" }, true, false));
        profiles.put(getItemId(ModItems.CORN_SEEDS), profile("summer", new String[] { "spring", "summer", "autumn" }, true, false));
        return profiles;
    }

    /**
     * Seasons in grows keep the order given, which also decides whether a stored profile equals a
     * legacy one.
     */
    private static JsonObject profile(
            String best,
            String[] grows,
            boolean needsMoistureInSummer,
            boolean winterGrowth) {
        JsonObject object = new JsonObject();
        object.addProperty("best", best);

        JsonArray growsArray = new JsonArray();
        for (String season : grows) {
            growsArray.add(season);
        }
        object.add("grows", growsArray);

        object.addProperty("needs_moisture_in_summer", needsMoistureInSummer);
        object.addProperty("winter_growth", winterGrowth);
        return object;
    }

    private static void logApiWarning(Exception exception) {
        // Only the first API failure is logged. Later failures are silent, but each call still
        // returns its own fallback value.
        if (warningLogged) {
            return;
        }

        warningLogged = true;
        ExpandedFoodsystemMod.LOGGER.warn(
                "Season System API call failed. Expanded Foodsystem crops will fall back to vanilla growth for this session.",
                exception);
    }

    @FunctionalInterface
    public interface BlockStateGrowthAction {
        void grow();
    }

    private record CachedSeason(long cacheSecond, String seasonName) {
    }
}
