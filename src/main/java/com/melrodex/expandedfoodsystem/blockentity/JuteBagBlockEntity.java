/*
 * Defines a nine-slot kitchen storage that plays bundle insert and remove sounds, opens its own
 * JuteBagMenu, and on removal drops one bag item that carries its contents.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.screen.JuteBagMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;

public class JuteBagBlockEntity extends KitchenStorageBlockEntity {
    public static final int SIZE = 9;

    public JuteBagBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.JUTE_BAG_BLOCK_ENTITY, pos, state, SIZE, SoundEvents.BUNDLE_INSERT, SoundEvents.BUNDLE_REMOVE_ONE);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.expandedfoodsystem.jute_bag");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new JuteBagMenu(containerId, inventory, this);
    }

    // The bag drops as one item that keeps its contents; placing it restores them.
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        // Super is not called, and dropWithContents packs the items into the single dropped bag
        // instead of scattering them.
        dropWithContents(pos, state);
    }
}
