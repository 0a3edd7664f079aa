/*
 * On each server-side login, gives a player the guide book at most once per world. The UUIDs of
 * players who were given the book are recorded in a JSON file under the world's data folder.
 * grantIfNeeded re-reads that file on every login. It stops if the file is unreadable, then
 * records and saves the player before creating any item. It also skips the item when the inventory
 * already holds a guide book. Saving writes a temporary file and moves it over the real one, so a
 * reader sees either the old list or the new one.
 */
package com.melrodex.expandedfoodsystem.guide;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.AtomicMoveNotSupportedException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Prediction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.LevelResource;
import net.minecraftforge.event.entity.player.PlayerEvent;

/** Persists first-join delivery of the guide book. */
public final class GuideBookGrantManager {
    private static final String FILE_NAME = "expandedfoodsystem-guidebook-grants.json";
    private static final String PLAYER_LIST_KEY = "granted_players";
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();

    public static void initialize() {
        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                grantIfNeeded(player, player.level().getServer());
            }
        });
    }

    private static void grantIfNeeded(ServerPlayer player, MinecraftServer server) {
        if (!ExpandedFoodsystemConfig.isGuideBookAutoGrantEnabled()) {
            return;
        }

        // The file is read fresh on every login; there is no in-memory cache between logins.
        var statePath = server.getWorldPath(LevelResource.DATA).resolve(FILE_NAME);
        var grantedPlayers = loadGrantedPlayers(statePath);
        // Null means the state could not be read; granting stops here, on every login, until the
        // file is readable again.
        if (grantedPlayers == null) {
            return;
        }

        var playerId = player.getUUID().toString();
        if (grantedPlayers.contains(playerId)) {
            return;
        }

        // Record the delivery before handing out an item. Therefore a crash or rejected write cannot
        // create duplicates on every later login.
        grantedPlayers.add(playerId);
        // If the save fails, no book is given, so an unsaved grant cannot repeat at the next
        // login.
        if (!saveGrantedPlayers(statePath, grantedPlayers)) {
            return;
        }

        // A player who already carries a book is still recorded as granted but gets no second
        // copy.
        if (player.getInventory().contains(new ItemStack(ModItems.GUIDE_BOOK))) {
            return;
        }

        var guideBook = new ItemStack(ModItems.GUIDE_BOOK);
        // addItem returns false when the stack did not fit, for example with a full inventory; the
        // book is then dropped at the player.
        if (!player.addItem(guideBook)) {
            player.drop(guideBook, false, Prediction.SERVER_ONLY);
        }
    }

    /**
     * Returns an empty set when the file is missing or has no player array, and null when the file
     * cannot be parsed or its root is not an object.
     */
    private static Set<String> loadGrantedPlayers(Path statePath) {
        var grantedPlayers = new HashSet<String>();
        if (!Files.isRegularFile(statePath)) {
            return grantedPlayers;
        }

        try {
            var rootElement = JsonParser.parseString(Files.readString(statePath, StandardCharsets.UTF_8));
            if (!rootElement.isJsonObject()) {
                ExpandedFoodsystemMod.LOGGER.error("Guide book grant state is not a JSON object: {}", statePath);
                return null;
            }

            var playerArray = rootElement.getAsJsonObject().getAsJsonArray(PLAYER_LIST_KEY);
            if (playerArray == null) {
                return grantedPlayers;
            }

            for (var element : playerArray) {
                // Non-string entries are ignored rather than failing the whole load.
                if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
                    grantedPlayers.add(element.getAsString());
                }
            }
            return grantedPlayers;
        } catch (Exception exception) {
            ExpandedFoodsystemMod.LOGGER.error("Could not read guide book grant state. Automatic guide delivery is skipped to avoid duplicate books.", exception);
            return null;
        }
    }

    private static boolean saveGrantedPlayers(Path statePath, Set<String> grantedPlayers) {
        var root = new JsonObject();
        var players = new JsonArray();
        // Sorting gives a stable order in the file, independent of HashSet iteration order.
        grantedPlayers.stream().sorted().forEach(players::add);
        root.add(PLAYER_LIST_KEY, players);

        // The temporary file sits next to the target, for example the grants file name with ".tmp"
        // appended, so the move stays within one directory.
        var temporaryPath = statePath.resolveSibling(statePath.getFileName() + ".tmp");
        try {
            Files.createDirectories(statePath.getParent());
            Files.writeString(temporaryPath, GSON.toJson(root) + System.lineSeparator(), StandardCharsets.UTF_8);
            try {
                // An atomic move is tried first; if the file system does not support it, a plain
                // replacing move is used.
                Files.move(temporaryPath, statePath, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
            } catch (AtomicMoveNotSupportedException ignored) {
                Files.move(temporaryPath, statePath, StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        } catch (IOException exception) {
            ExpandedFoodsystemMod.LOGGER.error("Could not save guide book grant state. Automatic guide delivery is skipped for this player.", exception);
            try {
                // Removes a half-written temporary file; a failure here is ignored because the
                // save has already failed.
                Files.deleteIfExists(temporaryPath);
            } catch (IOException ignored) {
            }
            return false;
        }
    }

    private GuideBookGrantManager() {}
}
