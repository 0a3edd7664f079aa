/*
 * Turns chillable items in a 27-slot kitchen container into their chilled outputs over time. Each
 * server tick visits every slot, looks up a chilling recipe for its stack and advances a counter
 * for that slot in a parallel array. When the counter reaches the recipe's scaled time, the whole
 * stack is swapped for the output at the same count. Putting a different item in a slot restarts
 * that slot's counter, and the counters are saved and loaded with the block.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.recipe.ChillingRecipe;
import com.melrodex.expandedfoodsystem.recipe.ChillingRecipeHelper;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class FridgeBlockEntity extends KitchenStorageBlockEntity {
    public static final int SIZE = 27;
    /**
     * Indexed by slot, this holds the ticks spent chilling the current stack; it is reset to 0
     * whenever the slot holds nothing chillable.
     */
    private final int[] chillProgress = new int[SIZE];

    public FridgeBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FRIDGE_BLOCK_ENTITY, pos, state, SIZE, SoundEvents.IRON_DOOR_OPEN, SoundEvents.IRON_DOOR_CLOSE);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, FridgeBlockEntity fridge) {
        boolean changed = false;
        for (int i = 0; i < SIZE; i++) {
            ItemStack stack = fridge.getItem(i);
            Optional<ChillingRecipe> recipe = ChillingRecipeHelper.findRecipe(stack);
            if (recipe.isEmpty()) {
                fridge.chillProgress[i] = 0;
                continue;
            }

            fridge.chillProgress[i]++;
            if (fridge.chillProgress[i] >= ChillingRecipeHelper.getScaledTime(recipe.get())) {
                fridge.chillProgress[i] = 0;
                // The new stack is written straight into the item list, not through setItem,
                // because the counter was already reset above. Example: 5 of a chillable item
                // become 5 of the recipe output.
                fridge.getItems().set(i, new ItemStack(recipe.get().output(), stack.getCount()));
                changed = true;
            }
        }
        if (changed) setChanged(level, pos, state);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // Swapping in the same item, such as topping up a stack, keeps the progress; only a
        // different item restarts it.
        if (slot >= 0 && slot < SIZE && !ItemStack.isSameItem(getItem(slot), stack)) {
            this.chillProgress[slot] = 0;
        }
        super.setItem(slot, stack);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.expandedfoodsystem.fridge");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return ChestMenu.threeRows(containerId, inventory, this);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putIntArray("chill_progress", this.chillProgress);
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // The array is zeroed first so slots missing from a shorter saved array start at 0; a
        // longer saved array is cut to 27 entries.
        Arrays.fill(this.chillProgress, 0);
        input.getIntArray("chill_progress").ifPresent(saved ->
            System.arraycopy(saved, 0, this.chillProgress, 0, Math.min(saved.length, SIZE))
        );
    }
}
