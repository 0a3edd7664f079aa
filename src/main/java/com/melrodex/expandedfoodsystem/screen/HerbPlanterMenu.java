/*
 * Herb planter menu built on ProcessingMenu. Its slot filter accepts only stacks that
 * HerbPlanterBlockEntity.isPlantable allows, and it exposes the shared progress values under
 * grow-time names.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.HerbPlanterBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;

public class HerbPlanterMenu extends ProcessingMenu {
    public HerbPlanterMenu(int syncId, Inventory playerInventory) {
        // Builds an empty container with the block entity's slot count and blank data of
        // DATA_COUNT values, so the layout matches a menu backed by a real planter.
        this(syncId, playerInventory, new SimpleContainer(HerbPlanterBlockEntity.SLOT_COUNT), new SimpleContainerData(DATA_COUNT));
    }

    public HerbPlanterMenu(int syncId, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.HERB_PLANTER_MENU, syncId, playerInventory, container, data, HerbPlanterBlockEntity::isPlantable, 102);
    }

    public int getGrowTime() {
        return time();
    }

    public int getTotalGrowTime() {
        return totalTime();
    }

    public boolean canGrow() {
        return canWork();
    }
}
