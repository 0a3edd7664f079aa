package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.MortarBlockEntity;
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

public class MortarMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public MortarMenu(int syncId, Inventory playerInventory) {
        this(syncId, playerInventory, new SimpleContainer(MortarBlockEntity.SLOT_COUNT), new SimpleContainerData(3));
    }

    public MortarMenu(int syncId, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.MORTAR_MENU, syncId);
        this.container = container;
        this.data = data;

        this.addSlot(new Slot(container, MortarBlockEntity.INPUT_SLOT, 56, 37) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return !MortarBlockEntity.getResult(stack).isEmpty();
            }
        });
        this.addSlot(new Slot(container, MortarBlockEntity.OUTPUT_SLOT, 104, 37) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });

        this.addStandardInventorySlots(playerInventory, 8, 102);
        this.addDataSlots(data);
    }

    public int getProcessTime() {
        return this.data.get(0);
    }

    public int getTotalProcessTime() {
        return Math.max(1, this.data.get(1));
    }

    public boolean canProcess() {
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
        if (index < MortarBlockEntity.SLOT_COUNT) {
            if (!this.moveItemStackTo(stack, MortarBlockEntity.SLOT_COUNT, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, MortarBlockEntity.INPUT_SLOT, MortarBlockEntity.OUTPUT_SLOT, false)) {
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
}
