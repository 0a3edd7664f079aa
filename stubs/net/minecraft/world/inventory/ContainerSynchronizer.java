// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.inventory;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Where a server menu sends its state (a ServerPlayer's containerSynchronizer). The stand-in host points it at the
 * in-JVM client: open the client form of the menu, then apply slot and data changes to it.
 */
public interface ContainerSynchronizer {
    ContainerSynchronizer NONE = new ContainerSynchronizer() {
    };

    /** The server opened {@code menu} (its type and containerId say which client menu to create). */
    default void sendOpenScreen(AbstractContainerMenu menu, Component title) {
    }

    default void sendClose(AbstractContainerMenu menu) {
    }

    default void sendInitialData(AbstractContainerMenu menu, List<ItemStack> items, ItemStack carried, int[] data) {
    }

    default void sendSlotChange(AbstractContainerMenu menu, int slot, ItemStack stack) {
    }

    default void sendCarriedChange(AbstractContainerMenu menu, ItemStack stack) {
    }

    default void sendDataChange(AbstractContainerMenu menu, int id, int value) {
    }
}
