/*
 * Connects an oven's container and synced values to its screen: six filtered ingredient slots, a
 * fuel slot and a take-only output slot, then the player's inventory. The server passes the block
 * entity's container and data, and the client passes blank ones that syncing fills. quickMoveStack
 * uses the oven's slot constants as menu indexes, so the oven slots must come first and in
 * container order.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.OvenBlockEntity;
import com.melrodex.expandedfoodsystem.recipe.OvenRecipeHelper;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class OvenMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public OvenMenu(int syncId, Inventory playerInventory) {
        this(syncId, playerInventory, new SimpleContainer(OvenBlockEntity.SLOT_COUNT), new SimpleContainerData(OvenBlockEntity.DATA_COUNT));
    }

    public OvenMenu(int syncId, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.OVEN_MENU, syncId);
        this.container = container;
        this.data = data;

        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 3; column++) {
                // Container index is INGREDIENT_SLOT_START + row * 3 + column, so row 1, column 2
                // gives start + 5, drawn at x 62, y 40.
                this.addSlot(new Slot(container, OvenBlockEntity.INGREDIENT_SLOT_START + row * 3 + column, 26 + column * 18, 22 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return OvenRecipeHelper.isKnownIngredient(stack);
                    }
                });
            }
        }
        this.addSlot(new Slot(container, OvenBlockEntity.FUEL_SLOT, 44, 66) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return OvenBlockEntity.isFuel(stack);
            }
        });
        this.addSlot(new Slot(container, OvenBlockEntity.OUTPUT_SLOT, 128, 40) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });

        // The player's slots follow the oven's, and addDataSlots makes the data values sync to the
        // client for the getters below.
        this.addStandardInventorySlots(playerInventory, 8, 98);
        this.addDataSlots(data);
    }

    public boolean isLit() {
        return this.data.get(0) > 0;
    }

    public float getLitProgress() {
        // Value 0 over value 1, e.g. 50 / 200 = 0.25; Math.max turns a zero total into 1, giving 0
        // instead of NaN.
        return this.data.get(0) / (float) Math.max(1, this.data.get(1));
    }

    public float getBakeProgress() {
        return this.data.get(2) / (float) Math.max(1, this.data.get(3));
    }

    public boolean hasRecipe() {
        return this.data.get(4) != 0;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        if (index < OvenBlockEntity.SLOT_COUNT) {
            // Oven slots empty into the player's slots, filling from the end backwards; EMPTY
            // means nothing fit.
            if (!this.moveItemStackTo(stack, OvenBlockEntity.SLOT_COUNT, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, OvenBlockEntity.INGREDIENT_SLOT_START, OvenBlockEntity.OUTPUT_SLOT, false)) {
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // Vanilla repeats the quick move while this copy matches the item left in the slot;
        // returning EMPTY stops it.
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }
}
