// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

/** The players logged in to a server. */
public class PlayerList {
    private final List<ServerPlayer> players = new ArrayList<>();

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    /** Logs the player in: listed here and added to its level. */
    public void placeNewPlayer(ServerPlayer player) {
        if (!players.contains(player)) {
            players.add(player);
        }
        ((ServerLevel) player.level()).addNewPlayer(player);
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
        ((ServerLevel) player.level()).removePlayer(player);
    }
}
