/*
 * Opens the kitchen shelf as a StorageMenu grid of two rows of nine slots starting at x 8, with
 * the player inventory placed from y 86.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.KitchenShelfBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class KitchenShelfMenu extends StorageMenu {
    public KitchenShelfMenu(int syncId, Inventory playerInventory) {
        // The client builds the menu over a blank container of the shelf's size, which slot
        // syncing then fills.
        this(syncId, playerInventory, new SimpleContainer(KitchenShelfBlockEntity.SIZE));
    }

    public KitchenShelfMenu(int syncId, Inventory playerInventory, Container container) {
        super(ModMenus.KITCHEN_SHELF_MENU, syncId, playerInventory, container, 2, 9, 8, 86);
    }
}
