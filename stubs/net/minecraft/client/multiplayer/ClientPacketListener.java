// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.multiplayer;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;

/** The client's end of the connection to the integrated server in this JVM: it knows the server-side player. */
public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /** A container click reaches the server's menu of the same id. */
    public void sendContainerClick(int containerId, int slotId, int button, ClickType clickType) {
        if (serverPlayer.containerMenu != null && serverPlayer.containerMenu.containerId == containerId) {
            serverPlayer.containerMenu.clicked(slotId, button, clickType, serverPlayer);
        }
    }
}
