/*
 * Container menu for the fermentation barrel: a 2x2 input grid and an output slot, then the player
 * inventory and synced data. On the client, the short constructor creates an empty container and
 * data for menu sync to fill. The getters turn data values 0 and 1 into a recipe flag and a
 * progress fraction, and quickMoveStack moves stacks between the barrel and the player.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.FermentationBarrelBlockEntity;
import com.melrodex.expandedfoodsystem.recipe.FermentationRecipeHelper;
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

public class FermentationBarrelMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public FermentationBarrelMenu(int syncId, Inventory playerInventory) {
        // The sizes come from FermentationBarrelBlockEntity so that indices match the server's
        // menu.
        this(syncId, playerInventory, new SimpleContainer(FermentationBarrelBlockEntity.SLOT_COUNT), new SimpleContainerData(FermentationBarrelBlockEntity.DATA_COUNT));
    }

    public FermentationBarrelMenu(int syncId, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.FERMENTATION_BARREL_MENU, syncId);
        this.container = container;
        this.data = data;

        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 2; column++) {
                // Container index is INPUT_SLOT_START + row * 2 + column; for example, row 1,
                // column 1 is start + 3, drawn at (53, 45).
                this.addSlot(new Slot(container, FermentationBarrelBlockEntity.INPUT_SLOT_START + row * 2 + column, 35 + column * 18, 27 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return FermentationRecipeHelper.isKnownIngredient(stack);
                    }
                });
            }
        }
        // The output slot refuses all placement.
        this.addSlot(new Slot(container, FermentationBarrelBlockEntity.OUTPUT_SLOT, 120, 36) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });

        // The barrel slots come first so that quickMoveStack can detect them by index <
        // SLOT_COUNT.
        this.addStandardInventorySlots(playerInventory, 8, 98);
        this.addDataSlots(data);
    }

    // Both values are synced in seconds; the total is 0 while no recipe matches.
    public boolean hasRecipe() {
        return this.data.get(1) > 0;
    }

    public float getFermentProgress() {
        // For example, 45 of 180 seconds gives 0.25; a total of 0 is raised to a divisor of 1.
        return this.data.get(0) / (float) Math.max(1, this.data.get(1));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // From the barrel, a stack goes to the player slots, filling from the end; from the
        // player, it goes to INPUT_SLOT_START up to but not including OUTPUT_SLOT, so only input
        // slots are tried.
        if (index < FermentationBarrelBlockEntity.SLOT_COUNT) {
            if (!this.moveItemStackTo(stack, FermentationBarrelBlockEntity.SLOT_COUNT, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, FermentationBarrelBlockEntity.INPUT_SLOT_START, FermentationBarrelBlockEntity.OUTPUT_SLOT, false)) {
            return ItemStack.EMPTY;
        }

        // The source slot is cleared or marked changed, and the pre-move copy is returned.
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
