/*
 * Jute bag storage menu built on StorageMenu; the client constructor creates an empty container of
 * JuteBagBlockEntity.SIZE, and the numeric layout arguments are passed to StorageMenu unchanged.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.JuteBagBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;

public class JuteBagMenu extends StorageMenu {
    public JuteBagMenu(int syncId, Inventory playerInventory) {
        this(syncId, playerInventory, new SimpleContainer(JuteBagBlockEntity.SIZE));
    }

    public JuteBagMenu(int syncId, Inventory playerInventory, Container container) {
        super(ModMenus.JUTE_BAG_MENU, syncId, playerInventory, container, 3, 3, 62, 104);
    }
}
