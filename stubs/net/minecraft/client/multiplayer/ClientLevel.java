// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.multiplayer;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The client's copy of the world (isClientSide() is true). Players are the Player entities added to it. */
public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    @Override
    public List<Player> players() {
        return getAllEntities().stream().filter(Player.class::isInstance).map(Player.class::cast).toList();
    }
}
