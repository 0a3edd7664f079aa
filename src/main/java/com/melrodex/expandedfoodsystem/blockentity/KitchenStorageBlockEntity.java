/*
 * Provides a fixed-size item storage shared by the kitchen counter, shelf and bag. Subclasses pass
 * the slot count and the open and close sounds. Every slot accepts what StorageRules.canStore
 * allows. Non-empty slots are saved under per-slot keys. dropWithContents lets a subclass turn
 * removal into a single dropped block item holding the contents.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.block.entity.BaseContainerBlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class KitchenStorageBlockEntity extends BaseContainerBlockEntity {
    /**
     * Not final, because setItems can replace the whole list.
     */
    private NonNullList<ItemStack> items;
    private final SoundEvent openSound;
    private final SoundEvent closeSound;

    protected KitchenStorageBlockEntity(
            BlockEntityType<?> type,
            BlockPos pos,
            BlockState state,
            int size,
            SoundEvent openSound,
            SoundEvent closeSound
    ) {
        super(type, pos, state);
        // The slot count is fixed at construction; getContainerSize follows this list's size.
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
        this.openSound = openSound;
        this.closeSound = closeSound;
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public NonNullList<ItemStack> getItems() {
        return items;
    }

    @Override
    protected void setItems(NonNullList<ItemStack> items) {
        this.items = items;
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // The same rule applies to every slot; the slot index is ignored.
        return StorageRules.canStore(stack);
    }

    @Override
    public void startOpen(ContainerUser user) {
        // A null player means no listener is excluded, so everyone nearby hears the sound. This
        // relies on level being set whenever a container is opened or closed.
        level.playSound(null, worldPosition, openSound, SoundSource.BLOCKS, 0.5F, 1.0F);
    }

    @Override
    public void stopOpen(ContainerUser user) {
        level.playSound(null, worldPosition, closeSound, SoundSource.BLOCKS, 0.5F, 1.0F);
    }

    // For the storage that drops as one item keeping its contents; placing it restores them.
    protected void dropWithContents(BlockPos pos, BlockState state) {
        // Only the server creates the drop, which prevents duplicate items on the client.
        if (level == null || level.isClientSide()) {
            return;
        }

        ItemStack stack = new ItemStack(state.getBlock());
        // The current slot stacks are stored in the CONTAINER component of a fresh stack of the
        // block's own item. Placing that item is what restores them.
        stack.set(DataComponents.CONTAINER, ItemContainerContents.fromItems(getItems()));
        // Adding 0.5 to each coordinate drops the item from the block's centre.
        Containers.dropItemStack(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) {
                // Only occupied slots are written; loadAdditional relies on absent keys meaning
                // empty slots.
                output.store("slot_" + i, ItemStack.CODEC, stack);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        // Clearing first ensures that slots missing from the saved data come back empty, instead
        // of keeping stale stacks.
        items.clear();
        for (int i = 0; i < items.size(); i++) {
            int slot = i;
            input.read("slot_" + i, ItemStack.CODEC)
                    .filter(stack -> !stack.isEmpty())
                    .ifPresent(stack -> items.set(slot, stack));
        }
    }
}
