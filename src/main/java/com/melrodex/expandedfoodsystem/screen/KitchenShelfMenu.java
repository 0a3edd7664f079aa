package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.KitchenShelfBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.StorageRules;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class KitchenShelfMenu extends AbstractContainerMenu {
    private static final int ROWS = 2;
    private static final int COLUMNS = 9;

    private final Container container;

    public KitchenShelfMenu(int syncId, Inventory playerInventory) {
        this(syncId, playerInventory, new SimpleContainer(KitchenShelfBlockEntity.SIZE));
    }

    public KitchenShelfMenu(int syncId, Inventory playerInventory, Container container) {
        super(ModMenus.KITCHEN_SHELF_MENU, syncId);
        this.container = container;
        container.startOpen(playerInventory.player);

        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < COLUMNS; column++) {
                this.addSlot(new Slot(container, column + row * COLUMNS, 8 + column * 18, 25 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return StorageRules.canStore(stack);
                    }
                });
            }
        }

        this.addStandardInventorySlots(playerInventory, 8, 86);
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        int size = this.container.getContainerSize();
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        if (index < size) {
            if (!this.moveItemStackTo(stack, size, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, 0, size, false)) {
            return ItemStack.EMPTY;
        }

        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        this.container.stopOpen(player);
    }
}
