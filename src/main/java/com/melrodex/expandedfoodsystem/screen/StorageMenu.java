/*
 * Turns a storage container into a grid menu followed by the player's inventory, calling the
 * container's startOpen when built and stopOpen when closed. Every grid slot accepts only what
 * StorageRules.canStore allows, shift-clicks included. quickMoveStack treats the first
 * getContainerSize() menu slots as the grid, so rows times columns needs to equal the container
 * size.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.StorageRules;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Menu of the kitchen storage blocks (jute bag, spice rack, kitchen shelf): a grid of slots that StorageRules guards. */
public abstract class StorageMenu extends AbstractContainerMenu {
    private final Container container;

    protected StorageMenu(MenuType<?> type, int syncId, Inventory playerInventory, Container container,
            int rows, int columns, int gridLeft, int inventoryTop) {
        super(type, syncId);
        this.container = container;
        container.startOpen(playerInventory.player);

        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // Indexes run row by row: with 9 columns, row 1, column 2 is container slot 11,
                // drawn at gridLeft + 36, y 43.
                this.addSlot(new Slot(container, column + row * columns, gridLeft + column * 18, 25 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return StorageRules.canStore(stack);
                    }
                });
            }
        }

        this.addStandardInventorySlots(playerInventory, 8, inventoryTop);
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
            // Grid items go to the player's slots starting from the end; inventory items fill the
            // grid from index 0.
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
        // The copy lets vanilla repeat the move while the same item remains; EMPTY stops it.
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return this.container.stillValid(player);
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // Pairs with the startOpen call in the constructor, once per opened menu.
        this.container.stopOpen(player);
    }
}
