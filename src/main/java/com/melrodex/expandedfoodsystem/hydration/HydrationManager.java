/*
 * Tracks each player's hydration in PlayerFoodData under the keys "hydration",
 * "hydration_enabled", "hydration_loss_counter" and "hydration_effect_counter". initialize wires
 * it into the game: on every server tick, each online player is ticked and then synced to the
 * client if their data is dirty. Clone, login and logout handlers carry the data across respawns,
 * force a sync on join and drop it on leave. Reads and writes go through clamp, so the value seen
 * here stays between 0 and the configured maximum. tickPlayer drains hydration on a configurable
 * interval and calls tickEffects, which adjusts food exhaustion every 100 ticks.
 */
package com.melrodex.expandedfoodsystem.hydration;

import com.melrodex.expandedfoodsystem.compat.SeasonSystemCompat;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.data.PlayerFoodData;
import com.melrodex.expandedfoodsystem.network.ModNetworking;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

public final class HydrationManager {
    public static void initialize() {
        // tickPlayer runs before consumeDirty, so changes made during this tick are caught by the
        // same dirty check and synced without a one-tick delay.
        TickEvent.ServerTickEvent.Post.BUS.addListener((TickEvent.ServerTickEvent.Post event) -> {
            for (ServerPlayer player : event.server().getPlayerList().getPlayers()) {
                tickPlayer(player);
                if (PlayerFoodData.consumeDirty(player)) {
                    ModNetworking.syncPlayerFoodData(player);
                }
            }
        });

        // Copies the food data from the old player entity to the new one when the player is
        // cloned, as on respawn, so hydration is kept.
        PlayerEvent.Clone.BUS.addListener((PlayerEvent.Clone event) -> PlayerFoodData.copy(event.getOriginal(), event.getEntity()));

        // Marking the player dirty on join makes the next server tick send a full sync to the
        // client.
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener((PlayerEvent.PlayerLoggedInEvent event) -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                PlayerFoodData.markDirty(player);
            }
        });

        // Drops the cached data for the leaving player's UUID.
        PlayerEvent.PlayerLoggedOutEvent.BUS.addListener((PlayerEvent.PlayerLoggedOutEvent event) -> {
            PlayerFoodData.forget(event.getEntity().getUUID());
        });
    }

    /**
     * Needs both the global config switch and the per-player flag; tickPlayer rewrites that flag
     * every tick from the config.
     */
    public static boolean isEnabled(ServerPlayer player) {
        return ExpandedFoodsystemConfig.isHydrationSystemEnabled() && isHydrationEnabled(player);
    }

    public static boolean isHydrationEnabled(Player player) {
        return PlayerFoodData.getBoolean(player, "hydration_enabled", false);
    }

    /**
     * Falls back to the configured start value when nothing is stored, and clamps so a lowered
     * maximum caps older stored values on read.
     */
    public static int getHydration(Player player) {
        return clamp(PlayerFoodData.getInt(player, "hydration", ExpandedFoodsystemConfig.getHydrationStartValue()));
    }

    /**
     * A negative amount adds nothing, so this never lowers hydration. Example: amount 4 for a warm
     * drink in winter with a bonus of 2 gives 6, then the result is clamped to the maximum. The
     * call also sets the per-player enabled flag.
     */
    public static void addHydration(ServerPlayer player, int amount, boolean warmDrink) {
        if (!ExpandedFoodsystemConfig.isHydrationSystemEnabled()) {
            return;
        }

        int finalAmount = amount;
        if (warmDrink && ExpandedFoodsystemConfig.areHydrationSeasonSystemEffectsEnabled()
                && player.level() instanceof ServerLevel serverLevel
                && SeasonSystemCompat.isWinter(serverLevel)) {
            finalAmount += ExpandedFoodsystemConfig.getHydrationWinterWarmDrinkBonus();
        }

        setHydration(player, getHydration(player) + Math.max(0, finalAmount));
        PlayerFoodData.setBoolean(player, "hydration_enabled", true);
    }

    public static void setHydration(ServerPlayer player, int hydration) {
        PlayerFoodData.setInt(player, "hydration", clamp(hydration), true);
    }

    /**
     * The enabled flag is written even for creative and spectator players, but they return early,
     * so their loss and effect counters stay frozen.
     */
    private static void tickPlayer(ServerPlayer player) {
        boolean enabled = ExpandedFoodsystemConfig.isHydrationSystemEnabled();
        PlayerFoodData.setBoolean(player, "hydration_enabled", enabled);
        if (!enabled || player.isCreative() || player.isSpectator()) {
            return;
        }

        int counter = PlayerFoodData.getInt(player, "hydration_loss_counter", 0) + 1;
        // The interval has a floor of 20 ticks. Example: with an interval of 600, the counter
        // reaches 600 on the 600th tick, one loss is applied and the counter restarts at 0.
        int interval = Math.max(20, ExpandedFoodsystemConfig.getHydrationLossIntervalTicks());
        if (counter >= interval) {
            counter = 0;
            int loss = getSeasonAdjustedLoss(player, ExpandedFoodsystemConfig.getHydrationLossAmount());
            if (loss > 0) {
                setHydration(player, getHydration(player) - loss);
            }
        }
        PlayerFoodData.setInt(player, "hydration_loss_counter", counter, false);
        tickEffects(player);
    }

    /**
     * A base loss of zero or less disables draining. In summer the result is rounded but never
     * below 1. Example: base 1 × 1.5 rounds to 2, and base 1 × 0.2 rounds to 0, which is raised to
     * 1.
     */
    private static int getSeasonAdjustedLoss(ServerPlayer player, int baseLoss) {
        if (baseLoss <= 0) {
            return 0;
        }
        if (ExpandedFoodsystemConfig.areHydrationSeasonSystemEffectsEnabled()
                && player.level() instanceof ServerLevel serverLevel
                && SeasonSystemCompat.isSummer(serverLevel)) {
            return Math.max(1, Math.round(baseLoss * ExpandedFoodsystemConfig.getHydrationSummerLossMultiplier()));
        }
        return baseLoss;
    }

    /**
     * Runs its body once every 100 ticks. Full hydration removes 0.2 exhaustion. The critical
     * threshold is checked before the low one, so a thirsty player gets either 1.2 or 0.4, never
     * both.
     */
    private static void tickEffects(ServerPlayer player) {
        int counter = PlayerFoodData.getInt(player, "hydration_effect_counter", 0) + 1;
        if (counter < 100) {
            PlayerFoodData.setInt(player, "hydration_effect_counter", counter, false);
            return;
        }
        PlayerFoodData.setInt(player, "hydration_effect_counter", 0, false);

        int hydration = getHydration(player);
        if (ExpandedFoodsystemConfig.areHydrationPositiveEffectsEnabled() && hydration >= ExpandedFoodsystemConfig.getHydrationMax()) {
            player.getFoodData().addExhaustion(-0.2F);
        }

        if (ExpandedFoodsystemConfig.areHydrationNegativeEffectsEnabled()) {
            if (hydration <= ExpandedFoodsystemConfig.getHydrationCriticalThreshold()) {
                player.getFoodData().addExhaustion(1.2F);
            } else if (hydration <= ExpandedFoodsystemConfig.getHydrationLowThreshold()) {
                player.getFoodData().addExhaustion(0.4F);
            }
        }
    }

    /**
     * Clamps to the range from 0 to the configured maximum.
     */
    private static int clamp(int value) {
        return Math.max(0, Math.min(ExpandedFoodsystemConfig.getHydrationMax(), value));
    }

    private HydrationManager() {
    }
}
