// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.multiplayer;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickType;

/** Applies the player's inventory clicks on the client menu and sends them to the server. */
public class MultiPlayerGameMode {
    private final ClientPacketListener connection;

    public MultiPlayerGameMode(ClientPacketListener connection) {
        this.connection = connection;
    }

    public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType, Player player) {
        if (player.containerMenu.containerId != containerId) {
            return;
        }
        player.containerMenu.clicked(slotId, button, clickType, player);
        connection.sendContainerClick(containerId, slotId, button, clickType);
    }
}
