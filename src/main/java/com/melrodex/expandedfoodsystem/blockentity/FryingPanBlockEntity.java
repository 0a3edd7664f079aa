/*
 * Runs a two-slot frying pan that cooks one input item at a time into a recipe output while
 * CookingPotBlock.hasHeatSource reports heat at its position. The server tick checks the recipe,
 * then heat, then room in the output, in that order. It counts cookTime up to 80 and then moves
 * one input's worth of output into the output slot; any failed check resets progress through
 * stopCooking. Progress, heat, stage and a compat flag reach the menu through a five-value
 * ContainerData. Every setChanged pushes HAS_ITEM and COOKING into the block state and sends a
 * block update, and changing the input slot, clearing or removal resets cookTime and isCooking.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.block.CookingPotBlock;
import com.melrodex.expandedfoodsystem.block.FryingPanBlock;
import com.melrodex.expandedfoodsystem.compat.WildCreaturesCompat;
import com.melrodex.expandedfoodsystem.recipe.FryingPanRecipe;
import com.melrodex.expandedfoodsystem.recipe.FryingPanRecipeHelper;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.screen.FryingPanMenu;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Container;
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

public class FryingPanBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;
    public static final int SLOT_COUNT = 2;
    public static final int TOTAL_COOK_TIME = 80;

    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    private int cookTime;
    private boolean isCooking;
    /**
     * These values are read by FryingPanMenu: 0 is cookTime, 1 the total time, 2 whether heat is
     * present (1 or 0), 3 the cooking stage and 4 whether WildCreaturesCompat is loaded. Only
     * indexes 0 and 3 accept writes.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> cookTime;
                case 1 -> TOTAL_COOK_TIME;
                case 2 -> level != null && CookingPotBlock.hasHeatSource(level, worldPosition) ? 1 : 0;
                case 3 -> getCookingStage();
                case 4 -> WildCreaturesCompat.isLoaded() ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            switch (index) {
                // Negative values are clamped, so cookTime never goes below 0.
                case 0 -> cookTime = Math.max(0, value);
                case 3 -> {
                    // A stage of 0 or less stops cooking. Positive stages are ignored, because the
                    // stage is derived from cookTime rather than stored.
                    if (value <= 0) {
                        isCooking = false;
                    }
                }
                default -> {
                }
            }
        }

        @Override
        public int getCount() {
            return 5;
        }
    };

    public FryingPanBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FRYING_PAN_BLOCK_ENTITY, pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, FryingPanBlockEntity fryingPan) {
        Optional<FryingPanRecipe> recipe = FryingPanRecipeHelper.findRecipe(fryingPan.getItem(INPUT_SLOT));
        // Each failing check goes through stopCooking, which resets progress. A pan taken off
        // heat, or one with a full output, therefore restarts from 0.
        if (recipe.isEmpty() || fryingPan.getItem(INPUT_SLOT).isEmpty()) {
            fryingPan.stopCooking(level, pos);
            return;
        }
        if (!CookingPotBlock.hasHeatSource(level, pos)) {
            fryingPan.stopCooking(level, pos);
            return;
        }
        if (!fryingPan.canOutput(recipe.get())) {
            fryingPan.stopCooking(level, pos);
            return;
        }

        fryingPan.isCooking = true;
        fryingPan.cookTime++;

        // At 80 ticks one input is consumed, and finishCooking resets cookTime to 0.
        if (fryingPan.cookTime >= TOTAL_COOK_TIME) {
            fryingPan.finishCooking(recipe.get());
        }

        // The pan syncs only on tick 1, on every tenth tick and on completion, which limits block
        // updates. After completion cookTime is already 0, so the 0 % 10 test also matches.
        if (fryingPan.cookTime % 10 == 0 || fryingPan.cookTime == 1 || fryingPan.cookTime >= TOTAL_COOK_TIME) {
            fryingPan.setChanged();
            fryingPan.updateBlockState(level, pos);
        }
    }

    public boolean hasInput() {
        return !items.get(INPUT_SLOT).isEmpty();
    }

    public boolean hasResult() {
        return !items.get(OUTPUT_SLOT).isEmpty();
    }

    public boolean hasAnyStack() {
        return hasInput() || hasResult();
    }

    public boolean isCooking() {
        return this.isCooking;
    }

    public int getCookTime() {
        return this.cookTime;
    }

    /**
     * Maps progress to the block's COOKING value: 1 for ticks 1–25, 2 for 26–52 and 3 from 53 on.
     * When the pan is idle, a finished result in the output shows as 3 and an empty output as 0.
     */
    public int getCookingStage() {
        if (this.isCooking && this.cookTime > 0) {
            if (this.cookTime < 26) {
                return 1;
            }
            if (this.cookTime < 53) {
                return 2;
            }
            return 3;
        }

        return this.hasResult() ? 3 : 0;
    }

    public ContainerData getData() {
        return this.data;
    }

    private boolean canOutput(FryingPanRecipe recipe) {
        ItemStack output = items.get(OUTPUT_SLOT);
        if (output.isEmpty()) {
            return true;
        }
        // The existing output and the recipe output are compared by item only; components are not
        // checked.
        if (output.getItem() != recipe.output()) {
            return false;
        }
        // Example: 62 in the output plus an outputCount of 2 fits a 64 stack, but 63 plus 2 does
        // not, so cooking halts until the output is emptied.
        return output.getCount() + recipe.outputCount() <= output.getMaxStackSize();
    }

    private void finishCooking(FryingPanRecipe recipe) {
        ItemStack input = items.get(INPUT_SLOT);
        if (!input.isEmpty()) {
            // One input is used per cook whatever the stack size, and a stack emptied this way is
            // replaced by EMPTY.
            input.shrink(1);
            if (input.isEmpty()) {
                items.set(INPUT_SLOT, ItemStack.EMPTY);
            }
        }

        ItemStack output = items.get(OUTPUT_SLOT);
        if (output.isEmpty()) {
            items.set(OUTPUT_SLOT, new ItemStack(recipe.output(), recipe.outputCount()));
        } else {
            // canOutput checked the same item and the room earlier in this tick, so growing the
            // stack stays within the max stack size.
            output.grow(recipe.outputCount());
        }

        cookTime = 0;
        isCooking = false;
        setChanged();
    }

    private void stopCooking(Level level, BlockPos pos) {
        // When the pan is already idle, setChanged is skipped so it doesn't save and send an
        // update every tick. The block state is still refreshed, for example to clear HAS_ITEM.
        if (!isCooking && cookTime == 0) {
            updateBlockState(level, pos);
            return;
        }

        isCooking = false;
        cookTime = 0;
        setChanged();
        updateBlockState(level, pos);
    }

    public void updateBlockState(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Positions where the block is no longer a FryingPanBlock are skipped, because those
        // properties would not exist on it.
        if (!(state.getBlock() instanceof FryingPanBlock)) {
            return;
        }

        BlockState updatedState = state
                .setValue(FryingPanBlock.HAS_ITEM, hasAnyStack())
                .setValue(FryingPanBlock.COOKING, getCookingStage());

        // setBlock is called only when a property actually changed, which avoids redundant
        // neighbour and client updates on every sync.
        if (!updatedState.equals(state)) {
            level.setBlock(pos, updatedState, Block.UPDATE_ALL);
        }
    }

    @Override
    public int getContainerSize() {
        return SLOT_COUNT;
    }

    @Override
    public boolean isEmpty() {
        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack getItem(int slot) {
        return isValidSlot(slot) ? items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (!isValidSlot(slot) || amount <= 0) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = items.get(slot);
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }

        // split takes up to amount. A partial removal from the input keeps progress; only emptying
        // the input resets cooking.
        ItemStack removed = stack.split(amount);
        if (stack.isEmpty()) {
            items.set(slot, ItemStack.EMPTY);
            if (slot == INPUT_SLOT) {
                cookTime = 0;
                isCooking = false;
            }
        }
        setChanged();
        return removed;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (!isValidSlot(slot)) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = items.get(slot);
        // Unlike removeItem, this does not call setChanged.
        items.set(slot, ItemStack.EMPTY);
        if (slot == INPUT_SLOT) {
            cookTime = 0;
            isCooking = false;
        }
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (!isValidSlot(slot)) {
            return;
        }

        // Oversized stacks are trimmed in place to the container's max stack size before they are
        // stored.
        if (!stack.isEmpty() && stack.getCount() > this.getMaxStackSize()) {
            stack.setCount(this.getMaxStackSize());
        }

        // This is computed before the slot is overwritten. A different item or different
        // components in the input restart cooking, while the same item keeps its progress.
        boolean inputChanged = slot == INPUT_SLOT && !ItemStack.isSameItemSameComponents(items.get(slot), stack);
        items.set(slot, stack);

        if (inputChanged) {
            cookTime = 0;
            isCooking = false;
        }
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        if (this.level == null || this.level.getBlockEntity(this.worldPosition) != this) {
            return false;
        }

        // 64.0 is a squared distance, so a player must be within 8 blocks of the block's centre.
        return player.distanceToSqr(this.worldPosition.getX() + 0.5, this.worldPosition.getY() + 0.5, this.worldPosition.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void clearContent() {
        clearInventoryItems();
        cookTime = 0;
        isCooking = false;
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.expandedfoodsystem.frying_pan");
    }

    @Override
    public @Nullable AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        return new FryingPanMenu(syncId, playerInventory, this, this.data);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        // Drops happen only on the server. Each stack is copied and spawned at the block's centre,
        // 0.15 above its base, and then the slots are cleared.
        if (level == null || level.isClientSide()) {
            return;
        }

        for (ItemStack stack : items) {
            if (!stack.isEmpty()) {
                Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 0.15, pos.getZ() + 0.5, stack.copy());
            }
        }
        clearInventoryItems();
        cookTime = 0;
        isCooking = false;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("cook_time", cookTime);
        output.putBoolean("is_cooking", isCooking);
        // Each non-empty slot is stored under its own slot_<index> key. Empty slots write nothing,
        // which loadAdditional reads back as EMPTY.
        for (int slot = 0; slot < items.size(); slot++) {
            ItemStack stack = items.get(slot);
            if (!stack.isEmpty()) {
                output.store("slot_" + slot, ItemStack.CODEC, stack);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        cookTime = input.getIntOr("cook_time", 0);
        isCooking = input.getBooleanOr("is_cooking", false);
        // Slots are emptied first so keys absent from the saved data leave EMPTY rather than stale
        // stacks.
        clearInventoryItems();
        for (int slot = 0; slot < items.size(); slot++) {
            int currentSlot = slot;
            input.read("slot_" + slot, ItemStack.CODEC)
                    .filter(stack -> !stack.isEmpty())
                    .ifPresent(stack -> items.set(currentSlot, stack));
        }

        // If no slot_0 or slot_1 entry filled a slot, the separate input_stack and result_stack
        // keys are tried as a fallback.
        if (items.get(INPUT_SLOT).isEmpty()) {
            input.read("input_stack", ItemStack.CODEC)
                    .filter(stack -> !stack.isEmpty())
                    .ifPresent(stack -> items.set(INPUT_SLOT, stack));
        }
        if (items.get(OUTPUT_SLOT).isEmpty()) {
            input.read("result_stack", ItemStack.CODEC)
                    .filter(stack -> !stack.isEmpty())
                    .ifPresent(stack -> items.set(OUTPUT_SLOT, stack));
        }
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
        // The full saved data, items included, is sent so clients can render the pan's contents.
        // getUpdatePacket builds its packet from this tag.
        return this.saveWithoutMetadata(registryLookup);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // The block-state refresh runs only on the server. sendBlockUpdated with the same old and
        // new state notifies listeners, so the update packet reaches clients.
        if (level == null) {
            return;
        }
        if (!level.isClientSide()) {
            updateBlockState(level, worldPosition);
        }
        BlockState state = this.getBlockState();
        level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
    }

    private void clearInventoryItems() {
        for (int slot = 0; slot < items.size(); slot++) {
            items.set(slot, ItemStack.EMPTY);
        }
    }

    private static boolean isValidSlot(int slot) {
        return slot >= 0 && slot < SLOT_COUNT;
    }
}
