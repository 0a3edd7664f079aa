/*
 * Container menu for the cooking pot: a 3x4 food grid, four spice slots and an output slot, then
 * the player inventory and seven synced data values. Those values carry water level, cook time,
 * total time, heat, result timing state, season code and the wild creatures flag.
 * getCurrentRecipePreview passes copies of the slot contents and the synced values to
 * CookingPotRecipeHelper.findRecipe, so a preview can be computed from the menu alone without the
 * block entity. quickMoveStack shuttles stacks between the machine slots and the player inventory.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.CookingPotBlockEntity;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipe;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipeHelper;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import java.util.ArrayList;
import java.util.List;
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

public class CookingPotMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public CookingPotMenu(int syncId, Inventory playerInventory) {
        // The literal 7 sizes the client data; the getters below read indices 0 to 6 of it.
        this(syncId, playerInventory, new SimpleContainer(CookingPotBlockEntity.SLOT_COUNT), new SimpleContainerData(7));
    }

    public CookingPotMenu(int syncId, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.COOKING_POT_MENU, syncId);
        this.container = container;
        this.data = data;

        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 4; column++) {
                // Container index is FOOD_SLOT_START + row * 4 + column; for example, row 2,
                // column 3 is start + 11, drawn at (112, 74).
                this.addSlot(new Slot(container, CookingPotBlockEntity.FOOD_SLOT_START + row * 4 + column, 58 + column * 18, 38 + row * 18) {
                    @Override
                    public boolean mayPlace(ItemStack stack) {
                        return CookingPotRecipeHelper.isKnownFoodIngredient(stack);
                    }
                });
            }
        }
        for (int column = 0; column < 4; column++) {
            // The spice slots form one row of four at y = 113, beneath the food grid.
            this.addSlot(new Slot(container, CookingPotBlockEntity.SPICE_SLOT_START + column, 58 + column * 18, 113) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return CookingPotRecipeHelper.isKnownSpiceIngredient(stack);
                }
            });
        }
        // The output slot refuses all placement.
        this.addSlot(new Slot(container, CookingPotBlockEntity.OUTPUT_SLOT, 211, 52) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }
        });

        // The machine slots come first so that quickMoveStack can tell them apart by index <
        // SLOT_COUNT.
        this.addStandardInventorySlots(playerInventory, 42, 156);
        this.addDataSlots(data);
    }

    public int getWaterLevel() {
        return this.data.get(0);
    }

    public int getCookTime() {
        return this.data.get(1);
    }

    public int getTotalCookTime() {
        // Clamped to at least 1, so a synced 0 can still serve as a divisor.
        return Math.max(1, this.data.get(2));
    }

    public boolean hasHeat() {
        // Any nonzero synced value counts as true; the same applies to index 6 below.
        return this.data.get(3) != 0;
    }

    public int getResultTimingState() {
        return this.data.get(4);
    }

    public int getCurrentSeasonCode() {
        return this.data.get(5);
    }

    public boolean isWildCreaturesAvailable() {
        return this.data.get(6) != 0;
    }

    public List<ItemStack> getFoodStacks() {
        // The end index is exclusive, because copyRange stops before it.
        return this.copyRange(CookingPotBlockEntity.FOOD_SLOT_START, CookingPotBlockEntity.FOOD_SLOT_END);
    }

    public List<ItemStack> getSpiceStacks() {
        return this.copyRange(CookingPotBlockEntity.SPICE_SLOT_START, CookingPotBlockEntity.SPICE_SLOT_END);
    }

    public Optional<CookingPotRecipe> getCurrentRecipePreview() {
        // Uses only synced data and copied stacks, so it runs in a client-side menu without the
        // block entity.
        return CookingPotRecipeHelper.findRecipe(
                this.getCurrentSeasonCode(),
                this.isWildCreaturesAvailable(),
                this.getWaterLevel(),
                this.getFoodStacks(),
                this.getSpiceStacks()
        );
    }

    private List<ItemStack> copyRange(int start, int end) {
        // Each stack is copied, so changes made by the caller never reach the live container.
        List<ItemStack> stacks = new ArrayList<>();
        for (int slot = start; slot < end; slot++) {
            stacks.add(this.container.getItem(slot).copy());
        }
        return stacks;
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // From the player, stacks go to every menu slot before OUTPUT_SLOT, which are the food
        // slots and then the spice slots in the order they were added; each slot's filter decides
        // what it accepts.
        if (index < CookingPotBlockEntity.SLOT_COUNT) {
            if (!this.moveItemStackTo(stack, CookingPotBlockEntity.SLOT_COUNT, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, 0, CookingPotBlockEntity.OUTPUT_SLOT, false)) {
            return ItemStack.EMPTY;
        }

        // The source slot is cleared when fully moved and marked changed otherwise; the pre-move
        // copy is returned.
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
