// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerSynchronizer;

import org.jetbrains.annotations.Nullable;

/** The server side of a player: opens menus and keeps them in sync through its synchronizer. */
public class ServerPlayer extends Player {
    /** Non-null only while logged in (set by the host). */
    public @Nullable ServerGamePacketListenerImpl connection;
    /** Receives the open menu's screen opening, slot and data changes; the host points it at the client. */
    public ContainerSynchronizer containerSynchronizer = ContainerSynchronizer.NONE;
    private int containerCounter;
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    /** Ticks the player, then syncs the open menu and closes it when it is no longer valid. */
    @Override
    public void tick() {
        super.tick();
        containerMenu.broadcastChanges();
        if (containerMenu != inventoryMenu && !containerMenu.stillValid(this)) {
            closeContainer();
        }
    }

    /** Creates the provider's server menu, keeps it as containerMenu and announces it to the synchronizer. */
    @Override
    public OptionalInt openMenu(@Nullable MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        if (containerMenu != inventoryMenu) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) {
            return OptionalInt.empty();
        }
        containerMenu = menu;
        containerSynchronizer.sendOpenScreen(menu, provider.getDisplayName());
        menu.setSynchronizer(containerSynchronizer);
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        containerSynchronizer.sendClose(containerMenu);
        super.closeContainer();
    }
}
