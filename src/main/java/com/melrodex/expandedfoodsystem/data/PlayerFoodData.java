/*
 * Keeps the mod's per-player values under one compound in the player's persistent NBT on the
 * server. On the client, it answers reads from static fields that applyClientSync fills. Every
 * read checks whether the player's level is client-side and picks one of these two sources. Server
 * setters add the player's UUID to a shared dirty set when a value is written, so a sync step can
 * call consumeDirty to find which players to send and forget to drop a player.
 */
package com.melrodex.expandedfoodsystem.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * Typed facade over Forge persistent player data.
 *
 * <p>Values live below one root tag. Server updates mark their player as dirty so that only
 * changed players need to be synced.</p>
 */
public final class PlayerFoodData {
    public static final String ROOT_KEY = "expandedfoodsystem";

    public static final String HYDRATION = "hydration";
    public static final String HYDRATION_ENABLED = "hydration_enabled";
    public static final String LOSS_COUNTER = "hydration_loss_counter";
    public static final String EFFECT_COUNTER = "hydration_effect_counter";

    public static final String DIET_HISTORY = "diet_history";

    /**
     * UUIDs of players marked since their last consumeDirty; a concurrent set, so adds and removes
     * from different threads need no outer lock.
     */
    private static final Set<UUID> DIRTY_PLAYERS = ConcurrentHashMap.newKeySet();

    /**
     * Client-side copies of the server values, written only through applyClientSync; volatile so a
     * reader on another thread sees the latest assignment.
     */
    private static volatile int clientHydration;
    private static volatile boolean clientHydrationEnabled;
    private static volatile List<String> clientDietHistory = List.of();

    private static CompoundTag root(Player player) {
        var persistent = player.getPersistentData();

        // Storing the root compound before fetching it makes later puts land in the tag held by
        // the player's data, not in a detached empty tag.
        if (!persistent.contains(ROOT_KEY)) {
            persistent.put(ROOT_KEY, new CompoundTag());
        }

        return persistent.getCompoundOrEmpty(ROOT_KEY);
    }

    public static int getInt(Player player, String key, int fallback) {
        if (player.level().isClientSide()) {
            // The client caches only the hydration key; any other key returns the fallback.
            return HYDRATION.equals(key) ? clientHydration : fallback;
        }

        return root(player).getIntOr(key, fallback);
    }

    public static void setInt(ServerPlayer player, String key, int value, boolean syncToClient) {
        var root = root(player);

        // Integer.MIN_VALUE marks a missing key, so an absent key compares unequal to any other
        // value and gets written; an unchanged value skips both the write and the dirty mark.
        if (root.getIntOr(key, Integer.MIN_VALUE) == value) {
            return;
        }

        root.putInt(key, value);

        if (syncToClient) {
            markDirty(player);
        }
    }

    public static boolean getBoolean(Player player, String key, boolean fallback) {
        if (player.level().isClientSide()) {
            return HYDRATION_ENABLED.equals(key) ? clientHydrationEnabled : fallback;
        }

        return root(player).getBooleanOr(key, fallback);
    }

    public static void setBoolean(ServerPlayer player, String key, boolean value) {
        var root = root(player);

        // Returns early only when the key is already stored with the same value; a first write is
        // stored and marks the player dirty even if it matches a default.
        if (root.contains(key) && root.getBooleanOr(key, !value) == value) {
            return;
        }

        root.putBoolean(key, value);
        markDirty(player);
    }

    public static List<String> getDietHistory(Player player) {
        if (player.level().isClientSide()) {
            return clientDietHistory;
        }

        var history = new ArrayList<String>();

        // Entries that are not string tags are skipped; the result is immutable, so callers build
        // a new list and pass it to setDietHistory.
        for (var tag : root(player).getListOrEmpty(DIET_HISTORY)) {
            tag.asString().ifPresent(history::add);
        }

        return List.copyOf(history);
    }

    public static void setDietHistory(ServerPlayer player, List<String> history) {
        var list = new ListTag();

        for (var id : history) {
            list.add(StringTag.valueOf(id));
        }

        // Replaces the whole list and marks the player dirty even when the contents are unchanged.
        root(player).put(DIET_HISTORY, list);
        markDirty(player);
    }

    public static void copy(Player original, Player clone) {
        // Copies the root compound so the clone does not share a tag with the original; an
        // original without a root gives the clone an empty one.
        var source = original.getPersistentData().getCompoundOrEmpty(ROOT_KEY);
        clone.getPersistentData().put(ROOT_KEY, source.copy());

        if (clone instanceof ServerPlayer serverClone) {
            markDirty(serverClone);
        }
    }

    public static void markDirty(ServerPlayer player) {
        DIRTY_PLAYERS.add(player.getUUID());
    }

    /**
     * Returns true at most once per mark and clears it; a second call without a new mark returns
     * false.
     */
    public static boolean consumeDirty(ServerPlayer player) {
        return DIRTY_PLAYERS.remove(player.getUUID());
    }

    public static void forget(UUID playerId) {
        DIRTY_PLAYERS.remove(playerId);
    }

    public static void applyClientSync(int hydration, boolean hydrationEnabled, List<String> dietHistory) {
        clientHydration = hydration;
        clientHydrationEnabled = hydrationEnabled;
        // List.copyOf detaches the client view from the caller's list, so later changes to that
        // list are not seen.
        clientDietHistory = List.copyOf(dietHistory);
    }

    public static void resetClient() {
        applyClientSync(0, false, List.of());
    }

    private PlayerFoodData() {
    }
}
