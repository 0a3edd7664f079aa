/*
 * Mortar menu built on ProcessingMenu. Its slot filter accepts a stack only when
 * MortarBlockEntity.getResult gives a non-empty result for it, and it exposes the shared progress
 * values under process-time names.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.MortarBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class MortarMenu extends ProcessingMenu {
    public MortarMenu(int syncId, Inventory playerInventory) {
        // Empty container and blank data sized like the mortar's, giving the same slot layout
        // without a block entity.
        this(syncId, playerInventory, new SimpleContainer(MortarBlockEntity.SLOT_COUNT), new SimpleContainerData(DATA_COUNT));
    }

    public MortarMenu(int syncId, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.MORTAR_MENU, syncId, playerInventory, container, data,
                stack -> !MortarBlockEntity.getResult(stack).isEmpty(), 102);
    }

    public int getProcessTime() {
        return time();
    }

    public int getTotalProcessTime() {
        return totalTime();
    }

    public boolean canProcess() {
        return canWork();
    }
}
