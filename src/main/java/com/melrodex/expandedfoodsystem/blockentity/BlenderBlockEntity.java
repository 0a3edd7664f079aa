/*
 * Holds the inventory of a blender block and runs its blending on each server tick. serverTick
 * looks up a recipe for the four ingredient slots and the container item. It keeps that recipe
 * only if the output slot can take another result, then counts blendTime up to a total worked out
 * from the recipe. When the count is reached, finishBlending consumes the ingredients, drops what
 * consume returns at the block, uses one container and adds one output item. Progress reaches the
 * menu through a two-entry ContainerData, and the block's BLENDING property follows whether a
 * recipe can currently run.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.block.BlenderBlock;
import com.melrodex.expandedfoodsystem.recipe.BlenderRecipe;
import com.melrodex.expandedfoodsystem.recipe.BlenderRecipeHelper;
import com.melrodex.expandedfoodsystem.recipe.IngredientListMatcher;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.screen.BlenderMenu;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class BlenderBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * Slots 0 to 3 hold ingredients, slot 4 holds the container and slot 5 holds the result.
     * INGREDIENT_SLOT_END equals CONTAINER_SLOT, so the ingredient range is passed to the helpers
     * as start 0 and end 4.
     */
    public static final int INGREDIENT_SLOT_COUNT = 4;
    public static final int INGREDIENT_SLOT_START = 0;
    public static final int INGREDIENT_SLOT_END = 4;
    public static final int CONTAINER_SLOT = 4;
    public static final int OUTPUT_SLOT = 5;
    public static final int SLOT_COUNT = 6;
    public static final int DATA_COUNT = 2;

    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    private int blendTime;
    private int blendTotalTime;
    @Nullable
    private BlenderRecipe activeRecipe;

    /**
     * Index 0 maps to blendTime and index 1 to blendTotalTime. Other indices read as 0 and writes
     * to them are ignored.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return index == 0
                    ? BlenderBlockEntity.this.blendTime
                    : index == 1 ? BlenderBlockEntity.this.blendTotalTime : 0;
        }

        @Override
        public void set(int index, int value) {
            if (index == 0) {
                BlenderBlockEntity.this.blendTime = value;
            } else if (index == 1) {
                BlenderBlockEntity.this.blendTotalTime = value;
            }
        }

        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    public BlenderBlockEntity(BlockPos worldPosition, BlockState blockState) {
        super(ModBlockEntities.BLENDER_BLOCK_ENTITY, worldPosition, blockState);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, BlenderBlockEntity blender) {
        // Because of the canOutput filter, a full or mismatched output slot makes the recipe
        // absent, which takes the reset branch below.
        Optional<BlenderRecipe> recipe =
                BlenderRecipeHelper.findRecipe(blender, INGREDIENT_SLOT_START, INGREDIENT_SLOT_END, blender.items.get(CONTAINER_SLOT))
                        .filter(blender::canOutput);

        boolean changed = false;

        if (recipe.isPresent()) {
            if (!recipe.get().equals(blender.activeRecipe)) {
                // Progress is reset only when switching from one recipe to another. With a null
                // activeRecipe, as on a new block or after loading, blendTime is kept, so saved
                // progress carries on.
                if (blender.activeRecipe != null) {
                    blender.blendTime = 0;
                }
                blender.activeRecipe = recipe.get();
                // The total is recomputed only when the recipe changes, not on every tick.
                blender.blendTotalTime = BlenderRecipeHelper.getScaledTime(recipe.get());
            }

            blender.blendTime++;
            // The sound plays when blendTime is 1, 21, 41 and so on, which is once every 20 ticks.
            if (blender.blendTime % 20 == 1) {
                level.playSound(null, pos, SoundEvents.GRINDSTONE_USE, SoundSource.BLOCKS, 0.25F, 1.6F + level.getRandom().nextFloat() * 0.3F);
            }
            // For example, with a total of 100 the hundredth tick resets the counter and finishes.
            // activeRecipe stays set, so the next batch starts at 0 without another reset.
            if (blender.blendTime >= blender.blendTotalTime) {
                blender.blendTime = 0;
                blender.finishBlending(recipe.get());
            }

            // While a recipe runs, the block entity is marked changed on every tick.
            changed = true;
        } else if (blender.activeRecipe != null || blender.blendTime != 0) {
            blender.activeRecipe = null;
            blender.blendTime = 0;
            blender.blendTotalTime = 0;
            changed = true;
        }

        boolean blending = recipe.isPresent();
        // The block is updated only when the flag actually differs, so idle ticks trigger no block
        // updates.
        if (state.getValue(BlenderBlock.BLENDING) != blending) {
            level.setBlock(pos, state.setValue(BlenderBlock.BLENDING, blending), Block.UPDATE_ALL);
        }
        if (changed) {
            setChanged(level, pos, state);
        }
    }

    private boolean canOutput(BlenderRecipe recipe) {
        ItemStack output = this.items.get(OUTPUT_SLOT);
        // Because && binds tighter than ||, this reads as empty, or the same item with room left
        // below the stack limit.
        return output.isEmpty()
                || output.is(recipe.output()) && output.getCount() < output.getMaxStackSize();
    }

    private void finishBlending(BlenderRecipe recipe) {
        // consume takes the recipe's ingredients from slots 0 to 3. Whatever it returns is dropped
        // into the world at the blender's position.
        IngredientListMatcher.dropAll(
                this.level,
                this.worldPosition,
                IngredientListMatcher.consume(recipe.ingredients(), this, INGREDIENT_SLOT_START, INGREDIENT_SLOT_END));
        this.items.get(CONTAINER_SLOT).shrink(1);

        ItemStack output = this.items.get(OUTPUT_SLOT);
        if (output.isEmpty()) {
            // An empty output slot gets a new stack with a count of one. Otherwise the existing
            // matching stack grows by one.
            this.items.set(OUTPUT_SLOT, new ItemStack(recipe.output()));
        } else {
            output.grow(1);
        }
    }

    @Override
    public int getContainerSize() {
        return SLOT_COUNT;
    }

    @Override
    public boolean isEmpty() {
        return this.items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        // Returns the stored stack itself, not a copy. Out-of-range slots read as empty.
        return isValidSlot(slot) ? this.items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (!isValidSlot(slot) || amount <= 0) {
            return ItemStack.EMPTY;
        }

        ItemStack removed = ContainerHelper.removeItem(this.items, slot, amount);
        // Only a removal that actually took items marks the block entity changed.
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

        // Unlike removeItem, this empties the slot without calling setChanged.
        ItemStack stack = this.items.get(slot);
        this.items.set(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack itemStack) {
        if (!isValidSlot(slot)) {
            return;
        }

        this.items.set(slot, itemStack);
        // The stack is stored first and then clamped. Since it is the same object, the stored
        // stack ends up with at most getMaxStackSize items.
        if (!itemStack.isEmpty() && itemStack.getCount() > getMaxStackSize()) {
            itemStack.setCount(getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack itemStack) {
        // Nothing may be inserted into the output slot. The container slot accepts only items the
        // helper treats as containers.
        if (slot == OUTPUT_SLOT) {
            return false;
        }
        if (slot == CONTAINER_SLOT) {
            return BlenderRecipeHelper.isContainer(itemStack);
        }
        return BlenderRecipeHelper.isKnownIngredient(itemStack);
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // blendTotalTime and activeRecipe are left alone here. The next tick finds no recipe with
        // empty slots and clears them.
        this.items.clear();
        this.blendTime = 0;
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.expandedfoodsystem.blender");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        return new BlenderMenu(syncId, playerInventory, this, this.data);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        // Contents are dropped only on the server, so the client does not spawn duplicate items.
        if (this.level != null && !this.level.isClientSide()) {
            Containers.dropContents(this.level, pos, this);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("blend_time", this.blendTime);
        output.putInt("blend_total_time", this.blendTotalTime);

        // Empty slots are not written. loadAdditional treats a missing key as an empty slot.
        for (int slot = 0; slot < this.items.size(); slot++) {
            ItemStack stack = this.items.get(slot);
            if (!stack.isEmpty()) {
                output.store("slot_" + slot, ItemStack.CODEC, stack);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        this.blendTime = input.getIntOr("blend_time", 0);
        this.blendTotalTime = input.getIntOr("blend_total_time", 0);
        // The slots are cleared before reading, so any slot with no stored entry ends up empty
        // instead of keeping old contents.
        this.items.clear();

        for (int slot = 0; slot < this.items.size(); slot++) {
            // An effectively final copy of the loop index is needed for use inside the lambda.
            int currentSlot = slot;
            input.read("slot_" + slot, ItemStack.CODEC)
                    .filter(stack -> !stack.isEmpty())
                    .ifPresent(stack -> this.items.set(currentSlot, stack));
        }
    }

    private static boolean isValidSlot(int slot) {
        return slot >= 0 && slot < SLOT_COUNT;
    }
}
