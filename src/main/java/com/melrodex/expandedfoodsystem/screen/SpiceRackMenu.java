/*
 * Opens the spice rack as a StorageMenu grid of three rows of three slots starting at x 62, with
 * the player inventory placed from y 104.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.SpiceRackBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class SpiceRackMenu extends StorageMenu {
    public SpiceRackMenu(int syncId, Inventory playerInventory) {
        // The client builds the menu over a blank container of the rack's size, which slot syncing
        // then fills.
        this(syncId, playerInventory, new SimpleContainer(SpiceRackBlockEntity.SIZE));
    }

    public SpiceRackMenu(int syncId, Inventory playerInventory, Container container) {
        super(ModMenus.SPICE_RACK_MENU, syncId, playerInventory, container, 3, 3, 62, 104);
    }
}
