/*
 * Runs a five-slot fermenting container: four input slots feed a recipe lookup, and matching
 * recipes produce into a single output slot. The static serverTick advances progress once per
 * tick, and finishFermenting consumes the ingredients and fills the output when progress reaches
 * the scaled total. A menu reads progress through the data object in seconds. Inventory access
 * goes through the Container methods, and every slot index is bounds-checked. Only the elapsed
 * time and the slot stacks are saved; the total time is rebuilt from the recipe on the next tick.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.recipe.FermentationRecipe;
import com.melrodex.expandedfoodsystem.recipe.FermentationRecipeHelper;
import com.melrodex.expandedfoodsystem.recipe.IngredientListMatcher;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.screen.FermentationBarrelMenu;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class FermentationBarrelBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int INPUT_SLOT_START = 0;
    /**
     * Exclusive end, so slots 0 to 3 are inputs and slot 4, equal to OUTPUT_SLOT, is the output.
     */
    public static final int INPUT_SLOT_END = 4;
    public static final int OUTPUT_SLOT = 4;
    public static final int SLOT_COUNT = 5;
    public static final int DATA_COUNT = 2;

    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    /**
     * Counted in ticks. fermentTotalTime is recomputed on every tick that has a recipe, and is
     * zeroed when there is none.
     */
    private int fermentTime;
    private int fermentTotalTime;

    // Synced in seconds: scaled ferment times can pass the 16-bit range of a data slot.
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            // Integer division truncates, so 1200 ticks reads as 60 and 19 ticks reads as 0.
            // Unknown indices read as 0.
            return index == 0 ? fermentTime / 20 : index == 1 ? fermentTotalTime / 20 : 0;
        }

        // Writes are ignored, so a menu can only read these values and never change the barrel's
        // progress.
        @Override
        public void set(int index, int value) {
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    public FermentationBarrelBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FERMENTATION_BARREL_BLOCK_ENTITY, pos, state);
    }

    /**
     * Called once per server tick. A recipe counts only if its whole output fits, so a full output
     * slot stops fermentation and resets progress.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, FermentationBarrelBlockEntity barrel) {
        Optional<FermentationRecipe> recipe = FermentationRecipeHelper.findRecipe(barrel, INPUT_SLOT_START, INPUT_SLOT_END)
                .filter(barrel::canOutput);

        if (recipe.isEmpty()) {
            // Marks the entity changed only when there was progress to clear, so an idle barrel is
            // not flagged dirty every tick.
            if (barrel.fermentTime != 0 || barrel.fermentTotalTime != 0) {
                barrel.fermentTime = 0;
                barrel.fermentTotalTime = 0;
                setChanged(level, pos, state);
            }
            return;
        }

        // The total is recomputed every tick. If the inputs change to another recipe, the current
        // count carries over and is measured against the new total.
        barrel.fermentTotalTime = FermentationRecipeHelper.getScaledFermentTime(recipe.get());
        barrel.fermentTime++;
        // With a total of 2400, the 2400th counted tick completes the batch and the count restarts
        // at 0.
        if (barrel.fermentTime >= barrel.fermentTotalTime) {
            barrel.fermentTime = 0;
            barrel.finishFermenting(recipe.get());
        }
        setChanged(level, pos, state);
    }

    /**
     * The output slot must be empty, or hold the same item with room for the full batch. For
     * example, 60 + 4 fits a 64 stack, but 61 + 4 does not.
     */
    private boolean canOutput(FermentationRecipe recipe) {
        ItemStack output = items.get(OUTPUT_SLOT);
        return output.isEmpty()
                || output.is(recipe.output()) && output.getCount() + recipe.outputCount() <= output.getMaxStackSize();
    }

    private void finishFermenting(FermentationRecipe recipe) {
        // Whatever consume returns after taking the ingredients from slots 0 to 3 is passed to
        // dropAll at the barrel's position.
        IngredientListMatcher.dropAll(
                level,
                worldPosition,
                IngredientListMatcher.consume(recipe.ingredients(), this, INPUT_SLOT_START, INPUT_SLOT_END));

        ItemStack output = items.get(OUTPUT_SLOT);
        if (output.isEmpty()) {
            items.set(OUTPUT_SLOT, new ItemStack(recipe.output(), recipe.outputCount()));
        } else {
            // Growing here cannot overflow, because canOutput checked the room during this same
            // tick.
            output.grow(recipe.outputCount());
        }
    }

    @Override
    public int getContainerSize() {
        return SLOT_COUNT;
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        // Out-of-range slots read as EMPTY rather than throwing.
        return isValidSlot(slot) ? items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (!isValidSlot(slot) || amount <= 0) {
            return ItemStack.EMPTY;
        }
        ItemStack removed = ContainerHelper.removeItem(items, slot, amount);
        if (!removed.isEmpty()) {
            setChanged();
        }
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (!isValidSlot(slot)) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (!isValidSlot(slot)) {
            return;
        }
        items.set(slot, stack);
        // The stack is stored first and then trimmed, and the stored reference is the same object,
        // so the slot ends up holding the capped count.
        if (!stack.isEmpty() && stack.getCount() > getMaxStackSize()) {
            stack.setCount(getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Only slots below 4 accept items, and only those FermentationRecipeHelper knows as
        // ingredients, so the output slot never accepts an insert through this check.
        return slot < INPUT_SLOT_END && FermentationRecipeHelper.isKnownIngredient(stack);
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        items.clear();
        // fermentTotalTime is left alone; the next tick either recomputes it or zeroes it.
        fermentTime = 0;
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.expandedfoodsystem.fermentation_barrel");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        return new FermentationBarrelMenu(syncId, playerInventory, this, data);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        // Contents are scattered only on the server, so the client never spawns duplicate item
        // entities.
        if (level != null && !level.isClientSide()) {
            Containers.dropContents(level, pos, this);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Only the elapsed ticks are saved, because the total is rebuilt from the matching recipe
        // on the next tick.
        output.putInt("ferment_time", fermentTime);

        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (!stack.isEmpty()) {
                // Empty slots are skipped, and loadAdditional clears the list first, so a missing
                // key loads as an empty slot.
                output.store("slot_" + slot, ItemStack.CODEC, stack);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        fermentTime = input.getIntOr("ferment_time", 0);

        items.clear();
        for (int slot = 0; slot < items.size(); slot++) {
            int currentSlot = slot;
            input.read("slot_" + slot, ItemStack.CODEC)
                    .filter(stack -> !stack.isEmpty())
                    .ifPresent(stack -> items.set(currentSlot, stack));
        }
    }

    private static boolean isValidSlot(int slot) {
        return slot >= 0 && slot < SLOT_COUNT;
    }
}
