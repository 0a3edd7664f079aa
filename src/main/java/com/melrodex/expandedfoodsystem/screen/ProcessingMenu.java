/*
 * Shared base for the two-slot stations: each subclass supplies its menu type, an input filter and
 * the y where the player inventory starts, then reads the synced values through the protected
 * getters. Menu and container indexes match for the two station slots, and the player's slots
 * start at menu index 2.
 */
package com.melrodex.expandedfoodsystem.screen;

import java.util.function.Predicate;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Menu of the two-slot stations (mortar, drying rack, herb planter): an input slot, a take-only output slot
 * and three synced values: time, total time, whether the station can work.
 */
public abstract class ProcessingMenu extends AbstractContainerMenu {
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;
    public static final int SLOT_COUNT = 2;
    public static final int DATA_COUNT = 3;

    private final Container container;
    private final ContainerData data;

    protected ProcessingMenu(MenuType<?> type, int syncId, Inventory playerInventory, Container container,
            ContainerData data, Predicate<ItemStack> acceptsInput, int inventoryTop) {
        super(type, syncId);
        this.container = container;
        this.data = data;

        // acceptsInput is tested on every placement, including shift-clicks into the input slot.
        this.addSlot(new Slot(container, INPUT_SLOT, 56, 37) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return acceptsInput.test(stack);
            }
        });
        this.addSlot(new Slot(container, OUTPUT_SLOT, 104, 37) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });

        this.addStandardInventorySlots(playerInventory, 8, inventoryTop);
        this.addDataSlots(data);
    }

    protected int time() {
        return this.data.get(0);
    }

    protected int totalTime() {
        // Never below 1, so progress math that divides by it gets 0 before the first sync (0 / 1)
        // instead of dividing by zero.
        return Math.max(1, this.data.get(1));
    }

    protected boolean canWork() {
        return this.data.get(2) != 0;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        if (index < SLOT_COUNT) {
            // Station slots empty into the player's slots, filling from the end.
            if (!this.moveItemStackTo(stack, SLOT_COUNT, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, INPUT_SLOT, OUTPUT_SLOT, false)) {
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        // The copy lets vanilla repeat the move while the slot holds the same item; EMPTY ends it.
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }
}
