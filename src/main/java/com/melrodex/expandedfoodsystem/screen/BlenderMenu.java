/*
 * Container menu for the blender: a 2x2 ingredient grid, a container slot and an output slot, then
 * the player inventory and two synced data values. On the client, the short constructor builds an
 * empty local container and data that menu sync fills in. The slot filters use
 * BlenderRecipeHelper, and quickMoveStack shift-clicks stacks between the machine slots and the
 * player inventory.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.BlenderBlockEntity;
import com.melrodex.expandedfoodsystem.recipe.BlenderRecipeHelper;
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

public class BlenderMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public BlenderMenu(int syncId, Inventory playerInventory) {
        // The sizes come from BlenderBlockEntity so that slot and data indices line up with the
        // server's menu.
        this(syncId, playerInventory, new SimpleContainer(BlenderBlockEntity.SLOT_COUNT), new SimpleContainerData(BlenderBlockEntity.DATA_COUNT));
    }

    public BlenderMenu(int syncId, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.BLENDER_MENU, syncId);
        this.container = container;
        this.data = data;

        for (int row = 0; row < 2; row++) {
            for (int column = 0; column < 2; column++) {
                // Container index is INGREDIENT_SLOT_START + row * 2 + column; for example, row 1,
                // column 0 is start + 2, drawn at (35, 44).
                this.addSlot(new Slot(container, BlenderBlockEntity.INGREDIENT_SLOT_START + row * 2 + column, 35 + column * 18, 26 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return BlenderRecipeHelper.isKnownIngredient(stack);
                    }
                });
            }
        }
        this.addSlot(new Slot(container, BlenderBlockEntity.CONTAINER_SLOT, 80, 62) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return BlenderRecipeHelper.isContainer(stack);
            }
        });
        // The output slot refuses all placement, so players can only take from it.
        this.addSlot(new Slot(container, BlenderBlockEntity.OUTPUT_SLOT, 120, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });

        // quickMoveStack treats menu indices below SLOT_COUNT as machine slots, so the machine
        // slots must be added before the player inventory.
        this.addStandardInventorySlots(playerInventory, 8, 98);
        this.addDataSlots(data);
    }

    public float getBlendProgress() {
        // Value 0 is the current progress and value 1 is the total; for example, 30 of 120 gives
        // 0.25. The divisor is raised to at least 1, so a total of 0 does not divide by zero.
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
        // From a machine slot, the stack goes to the player slots, filling from the end; from the
        // player, it goes to the menu range from INGREDIENT_SLOT_START up to but not including
        // OUTPUT_SLOT, where the slot filters decide what is accepted.
        if (index < BlenderBlockEntity.SLOT_COUNT) {
            if (!this.moveItemStackTo(stack, BlenderBlockEntity.SLOT_COUNT, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, BlenderBlockEntity.INGREDIENT_SLOT_START, BlenderBlockEntity.OUTPUT_SLOT, false)) {
            return ItemStack.EMPTY;
        }

        // Returning EMPTY above signals that nothing moved; here the source slot is cleared or
        // marked changed, and the copy taken before the move is returned.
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
