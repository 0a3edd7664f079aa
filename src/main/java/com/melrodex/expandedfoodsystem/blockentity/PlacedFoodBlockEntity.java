/*
 * Holds one food item placed in the world at this block, saves and loads it with the block data,
 * and copies it to clients. setFood and removeFood both end in setChanged, which also sends a
 * block update, so watching clients get a packet built from the same data that is saved. When the
 * block is removed on the server, the stored item drops as an item entity.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class PlacedFoodBlockEntity extends BlockEntity {
    /**
     * Empty while nothing is placed; hasFood checks exactly this.
     */
    private ItemStack food = ItemStack.EMPTY;

    public PlacedFoodBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.PLACED_FOOD_BLOCK_ENTITY, pos, state);
    }

    public ItemStack getFood() {
        return food;
    }

    public boolean hasFood() {
        return !food.isEmpty();
    }

    public void setFood(ItemStack stack) {
        // copyWithCount(1) keeps a single item, whatever the stack size: a stack of 16 stores 1.
        // The caller still has to shrink its own stack.
        food = stack.copyWithCount(1);
        setChanged();
    }

    public ItemStack removeFood() {
        // The stored stack itself is returned, not a copy, and it is empty if nothing was placed.
        ItemStack removed = food;
        food = ItemStack.EMPTY;
        setChanged();
        return removed;
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        // Only the server drops the item, so a client running the same hook never spawns a second
        // copy.
        if (level == null || level.isClientSide() || !hasFood()) {
            return;
        }

        // The item drops at the block centre, just above the floor, and the field is then cleared
        // so the same food cannot drop twice.
        Containers.dropItemStack(level, pos.getX() + 0.5D, pos.getY() + 0.15D, pos.getZ() + 0.5D, food.copy());
        food = ItemStack.EMPTY;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // An empty slot writes no key; loading then falls back to EMPTY because the key is absent.
        if (!food.isEmpty()) {
            output.store("food", ItemStack.CODEC, food);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        food = input.read("food", ItemStack.CODEC).orElse(ItemStack.EMPTY);
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
        // The client sync tag reuses the full save, so the food travels with every block update.
        return saveWithoutMetadata(registryLookup);
    }

    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // level is null before the block entity is placed in a world, so there is no one to notify
        // yet.
        if (level == null) {
            return;
        }

        BlockState state = getBlockState();
        // The old and new states are the same; the call is only here to push the block entity data
        // packet to clients.
        level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
    }
}
