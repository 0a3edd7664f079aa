// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

/** Which screen opens on which menu type. */
public final class MenuScreens {
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    // The game's own screens for its menu types.
    static {
        register(MenuType.GENERIC_9x3, ContainerScreen::new);
    }

    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(
            MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        if (SCREENS.put(type, factory) != null) {
            throw new IllegalStateException("Duplicate screen registration for " + type);
        }
    }

    public static boolean hasScreen(MenuType<?> type) {
        return SCREENS.containsKey(type);
    }

    /** What the client does when the server opens a menu: make the client-side menu, its screen, and show it. */
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> void create(MenuType<T> type, Minecraft minecraft, int containerId, Component title) {
        ScreenConstructor<T, ?> factory = (ScreenConstructor<T, ?>) SCREENS.get(type);
        if (factory == null) {
            throw new IllegalStateException("No screen registered for menu type " + type);
        }
        Inventory inventory = minecraft.player.getInventory();
        T menu = type.create(containerId, inventory);
        Screen screen = factory.create(menu, inventory, title);
        minecraft.player.containerMenu = menu;
        minecraft.gui.setScreen(screen);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        U create(T menu, Inventory inventory, Component title);
    }
}
