/*
 * Container menu for the frying pan: one input slot and one output slot, then the player inventory
 * and five synced data values. The getters read cook time, total time, heat and the wild creatures
 * flag from that data. getCurrentRecipePreview combines the input stack with the flag through
 * FryingPanRecipeHelper.findRecipe, and quickMoveStack moves stacks between the pan and the
 * player.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.FryingPanBlockEntity;
import com.melrodex.expandedfoodsystem.recipe.FryingPanRecipe;
import com.melrodex.expandedfoodsystem.recipe.FryingPanRecipeHelper;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class FryingPanMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public FryingPanMenu(int syncId, Inventory playerInventory) {
        // The literal 5 sizes the client data; the getters below read indices 0, 1, 2 and 4.
        this(syncId, playerInventory, new SimpleContainer(FryingPanBlockEntity.SLOT_COUNT), new SimpleContainerData(5));
    }

    public FryingPanMenu(int syncId, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.FRYING_PAN_MENU, syncId);
        this.container = container;
        this.data = data;

        // Only stacks that FryingPanRecipeHelper knows as ingredients can go in the input slot.
        this.addSlot(new Slot(container, FryingPanBlockEntity.INPUT_SLOT, 44, 36) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return FryingPanRecipeHelper.isKnownIngredient(stack);
            }
        });
        // The output slot refuses all placement.
        this.addSlot(new Slot(container, FryingPanBlockEntity.OUTPUT_SLOT, 116, 36) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });

        // The pan slots come first so that quickMoveStack can detect them by index < SLOT_COUNT.
        this.addStandardInventorySlots(playerInventory, 8, 105);
        this.addDataSlots(data);
    }

    public int getCookTime() {
        return this.data.get(0);
    }

    public int getTotalCookTime() {
        // Clamped to at least 1, so a synced 0 can still serve as a divisor.
        return Math.max(1, this.data.get(1));
    }

    public boolean hasHeat() {
        return this.data.get(2) != 0;
    }

    public boolean isWildCreaturesAvailable() {
        return this.data.get(4) != 0;
    }

    public ItemStack getInputStack() {
        // Returns the container's stack directly; unlike the cooking pot getters, no copy is made
        // here.
        return this.container.getItem(FryingPanBlockEntity.INPUT_SLOT);
    }

    public ItemStack getOutputStack() {
        return this.container.getItem(FryingPanBlockEntity.OUTPUT_SLOT);
    }

    public Optional<FryingPanRecipe> getCurrentRecipePreview() {
        // The result depends on the input stack and the synced wild creatures flag.
        return FryingPanRecipeHelper.findRecipe(this.getInputStack(), this.isWildCreaturesAvailable());
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // From the player, the range INPUT_SLOT up to but not including OUTPUT_SLOT covers the
        // input slot alone; from the pan, stacks go to the player slots, filling from the end.
        if (index < FryingPanBlockEntity.SLOT_COUNT) {
            if (!this.moveItemStackTo(stack, FryingPanBlockEntity.SLOT_COUNT, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, FryingPanBlockEntity.INPUT_SLOT, FryingPanBlockEntity.OUTPUT_SLOT, false)) {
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
