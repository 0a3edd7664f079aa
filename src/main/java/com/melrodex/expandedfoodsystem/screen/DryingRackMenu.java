/*
 * Drying rack menu built on ProcessingMenu: it supplies the rack's slot count, an input filter and
 * the value 142, and exposes the base class's time, total time and work flag under drying names.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.DryingRackBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class DryingRackMenu extends ProcessingMenu {
    public DryingRackMenu(int syncId, Inventory playerInventory) {
        // Client-side constructor: an empty container and data sized to the rack and to
        // ProcessingMenu's DATA_COUNT.
        this(syncId, playerInventory, new SimpleContainer(DryingRackBlockEntity.SLOT_COUNT), new SimpleContainerData(DATA_COUNT));
    }

    public DryingRackMenu(int syncId, Inventory playerInventory, Container container, ContainerData data) {
        // A stack is accepted when DryingRackBlockEntity.getResult returns a non-empty stack for
        // it.
        super(ModMenus.DRYING_RACK_MENU, syncId, playerInventory, container, data,
                stack -> !DryingRackBlockEntity.getResult(stack).isEmpty(), 142);
    }

    public int getDryTime() {
        return time();
    }

    public int getTotalDryTime() {
        return totalTime();
    }

    public boolean canDry() {
        return canWork();
    }
}
