/*
 * Container menu for the grill: LANES input lanes, each with its own output, plus one fuel slot,
 * then the player inventory and synced data. Data index 0 is the remaining burn and index 1 the
 * burn total. Indices 2 onward hold each lane's progress, followed by each lane's total. The
 * getters turn these into fractions, and quickMoveStack sends player stacks to the inputs first
 * and then to the fuel slot.
 */
package com.melrodex.expandedfoodsystem.screen;

import com.melrodex.expandedfoodsystem.blockentity.GrillBlockEntity;
import com.melrodex.expandedfoodsystem.recipe.GrillRecipeHelper;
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

public class GrillMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public GrillMenu(int syncId, Inventory playerInventory) {
        this(syncId, playerInventory, new SimpleContainer(GrillBlockEntity.SLOT_COUNT), new SimpleContainerData(GrillBlockEntity.DATA_COUNT));
    }

    public GrillMenu(int syncId, Inventory playerInventory, Container container, ContainerData data) {
        super(ModMenus.GRILL_MENU, syncId);
        this.container = container;
        this.data = data;

        // Lanes in a 2x2 layout: input, arrow, output.
        for (int lane = 0; lane < GrillBlockEntity.LANES; lane++) {
            // Two lanes per row, 68 apart and 26 rows apart; for example, lane 3 sits at (80, 56).
            int x = 12 + (lane % 2) * 68;
            int y = 30 + (lane / 2) * 26;
            this.addSlot(new Slot(container, GrillBlockEntity.INPUT_SLOT_START + lane, x, y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return GrillRecipeHelper.isGrillable(stack);
                }
            });
        }
        for (int lane = 0; lane < GrillBlockEntity.LANES; lane++) {
            // Each output sits 48 to the right of its input; for example, lane 1's output is at
            // (128, 30).
            int x = 12 + (lane % 2) * 68 + 48;
            int y = 30 + (lane / 2) * 26;
            this.addSlot(new Slot(container, GrillBlockEntity.OUTPUT_SLOT_START + lane, x, y) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return false;
                }
            });
        }
        // Only stacks that GrillBlockEntity.isFuel accepts go in the fuel slot.
        this.addSlot(new Slot(container, GrillBlockEntity.FUEL_SLOT, 150, 56) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return GrillBlockEntity.isFuel(stack);
            }
        });

        // The machine slots come first so that quickMoveStack can detect them by index <
        // SLOT_COUNT.
        this.addStandardInventorySlots(playerInventory, 8, 98);
        this.addDataSlots(data);
    }

    public boolean isLit() {
        return this.data.get(0) > 0;
    }

    public float getLitProgress() {
        // For example, a remaining burn of 50 over a total of 200 gives 0.25; a total of 0 is
        // raised to a divisor of 1.
        return this.data.get(0) / (float) Math.max(1, this.data.get(1));
    }

    public float getLaneProgress(int lane) {
        // The lane's progress is at 2 + lane and its total at 2 + LANES + lane; with LANES = 4,
        // lane 1 reads index 3 over index 7.
        return this.data.get(2 + lane) / (float) Math.max(1, this.data.get(2 + GrillBlockEntity.LANES + lane));
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = this.slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        // From the grill, a stack goes to the player slots, filling from the end; from the player,
        // the input slots are tried first, and the fuel slot is tried only when no input slot took
        // any of the stack.
        if (index < GrillBlockEntity.SLOT_COUNT) {
            if (!this.moveItemStackTo(stack, GrillBlockEntity.SLOT_COUNT, this.slots.size(), true)) {
                return ItemStack.EMPTY;
            }
        } else if (!this.moveItemStackTo(stack, GrillBlockEntity.INPUT_SLOT_START, GrillBlockEntity.OUTPUT_SLOT_START, false)
                && !this.moveItemStackTo(stack, GrillBlockEntity.FUEL_SLOT, GrillBlockEntity.SLOT_COUNT, false)) {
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
