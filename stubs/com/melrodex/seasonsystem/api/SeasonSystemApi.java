// Stand-in for the Season System mod: plain replacement written from the calls of the mod's SeasonSystemCompat.
package com.melrodex.seasonsystem.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * The season (set by the host with setCurrentSeason) and the crop profiles of
 * config/seasonsystem-crops.json: {"ns:item": {"best": season, "grows": [seasons],
 * "needs_moisture_in_summer": bool, "winter_growth": bool}}. A crop grows in its "grows" seasons
 * (in winter also with "winter_growth"), faster in its "best" season; without a profile it grows as usual.
 */
public final class SeasonSystemApi {
    public enum Season {
        SPRING, SUMMER, AUTUMN, WINTER
    }

    private record CropProfile(Season best, Set<Season> grows, boolean needsMoistureInSummer, boolean winterGrowth) {
    }

    private static final String CROP_FILE = "seasonsystem-crops.json";
    private static final float BEST_SEASON_MULTIPLIER = 1.5F;
    private static final float WINTER_GROWTH_MULTIPLIER = 0.5F;
    private static final float DRY_SUMMER_MULTIPLIER = 0.5F;

    private static Season currentSeason = Season.SPRING;
    private static Map<String, CropProfile> profiles;

    public static void setCurrentSeason(Season season) {
        currentSeason = season;
    }

    public static Season getCurrentSeason(ServerLevel level) {
        return currentSeason;
    }

    public static boolean hasCropProfile(String cropItemId) {
        return profiles().containsKey(cropItemId);
    }

    public static boolean canCropGrow(ServerLevel level, BlockPos pos, String cropItemId) {
        return getCropGrowthMultiplier(level, pos, cropItemId) > 0.0F;
    }

    /** Looked up by name in the mod's SeasonSystemCompat.initialize and asked on each random tick of its crops. */
    public static float getCropGrowthMultiplier(ServerLevel level, BlockPos pos, String cropItemId) {
        CropProfile profile = profiles().get(cropItemId);
        if (profile == null) {
            return 1.0F;
        }
        Season season = getCurrentSeason(level);
        float multiplier;
        if (profile.grows().contains(season)) {
            multiplier = season == profile.best() ? BEST_SEASON_MULTIPLIER : 1.0F;
        } else if (season == Season.WINTER && profile.winterGrowth()) {
            multiplier = WINTER_GROWTH_MULTIPLIER;
        } else {
            return 0.0F;
        }
        // Thirsty crops grow slower in a dry summer (no rain reaching them).
        if (season == Season.SUMMER && profile.needsMoistureInSummer() && !level.isRainingAt(pos.above())) {
            multiplier *= DRY_SUMMER_MULTIPLIER;
        }
        return multiplier;
    }

    /** Reads the crop profiles again from the config folder. */
    public static void reloadCropProfiles() {
        Map<String, CropProfile> loaded = new HashMap<>();
        Path path = FMLPaths.CONFIGDIR.get().resolve(CROP_FILE);
        if (Files.isRegularFile(path)) {
            try {
                JsonElement root = JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8));
                if (root.isJsonObject()) {
                    for (Map.Entry<String, JsonElement> entry : root.getAsJsonObject().entrySet()) {
                        if (entry.getValue().isJsonObject()) {
                            loaded.put(entry.getKey(), parse(entry.getValue().getAsJsonObject()));
                        }
                    }
                }
            } catch (IOException | RuntimeException exception) {
                throw new IllegalStateException("Could not read " + path, exception);
            }
        }
        profiles = loaded;
    }

    private static Map<String, CropProfile> profiles() {
        if (profiles == null) {
            reloadCropProfiles();
        }
        return profiles;
    }

    private static CropProfile parse(JsonObject json) {
        Set<Season> grows = new HashSet<>();
        if (json.has("grows")) {
            json.getAsJsonArray("grows").forEach(season -> grows.add(season(season.getAsString())));
        }
        Season best = json.has("best") ? season(json.get("best").getAsString()) : null;
        return new CropProfile(best, grows,
                json.has("needs_moisture_in_summer") && json.get("needs_moisture_in_summer").getAsBoolean(),
                json.has("winter_growth") && json.get("winter_growth").getAsBoolean());
    }

    private static Season season(String name) {
        String normalized = name.trim().toUpperCase(Locale.ROOT);
        return Season.valueOf("FALL".equals(normalized) ? "AUTUMN" : normalized);
    }
}
