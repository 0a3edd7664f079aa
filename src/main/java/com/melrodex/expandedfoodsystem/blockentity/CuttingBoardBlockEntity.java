/*
 * Holds a single item on a cutting board block, saved under one key and sent to clients as the
 * full save data. Each change calls setChanged, which also sends a block update to clients.
 * Breaking the block drops the held item near the base of the board.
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

public class CuttingBoardBlockEntity extends BlockEntity {
	private ItemStack storedStack = ItemStack.EMPTY;

	public CuttingBoardBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.CUTTING_BOARD_BLOCK_ENTITY, pos, state);
	}

	public ItemStack getStoredStack() {
		return storedStack;
	}

	public boolean hasStoredStack() {
		return !storedStack.isEmpty();
	}

	/**
	 * A copy with count 1 is stored, so passing twelve carrots stores one and the caller's stack
	 * keeps its count.
	 */
	public void setStoredStack(ItemStack stack) {
		if (stack.isEmpty()) {
			storedStack = ItemStack.EMPTY;
		} else {
			storedStack = stack.copy();
			storedStack.setCount(1);
		}
		setChanged();
	}

	/**
	 * Returns the held stack object itself, or EMPTY when nothing is held.
	 */
	public ItemStack removeStoredStack() {
		ItemStack removedStack = storedStack;
		storedStack = ItemStack.EMPTY;
		setChanged();
		return removedStack;
	}

	@Override
	public void preRemoveSideEffects(BlockPos pos, BlockState state) {
		super.preRemoveSideEffects(pos, state);
		if (level == null || level.isClientSide() || !hasStoredStack()) {
			return;
		}

		Containers.dropItemStack(level, pos.getX() + 0.5D, pos.getY() + 0.15D, pos.getZ() + 0.5D, storedStack.copy());
		storedStack = ItemStack.EMPTY;
		setChanged();
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		if (!storedStack.isEmpty()) {
			output.store("stored_stack", ItemStack.CODEC, storedStack);
		}
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		// A missing key loads as empty, because save skips an empty stack.
		storedStack = input.read("stored_stack", ItemStack.CODEC).orElse(ItemStack.EMPTY);
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
		return saveWithoutMetadata(registryLookup);
	}

	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public void setChanged() {
		super.setChanged();
		// There is no level to notify before the block entity is placed in one.
		if (level == null) {
			return;
		}

		BlockState state = getBlockState();
		level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
	}
}
