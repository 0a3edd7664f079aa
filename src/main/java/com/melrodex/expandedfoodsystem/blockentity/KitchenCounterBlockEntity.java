/*
 * Defines a 27-slot kitchen storage with barrel open and close sounds, shown in the vanilla
 * three-row chest menu. It keeps the inherited removal behaviour, so it does not drop itself as a
 * filled item.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.level.block.state.BlockState;

public class KitchenCounterBlockEntity extends KitchenStorageBlockEntity {
    public static final int SIZE = 27;

    public KitchenCounterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.KITCHEN_COUNTER_BLOCK_ENTITY, pos, state, SIZE, SoundEvents.BARREL_OPEN, SoundEvents.BARREL_CLOSE);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.expandedfoodsystem.kitchen_counter");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // threeRows lays out 3 rows of 9 slots, which matches SIZE of 27; the two values must
        // change together.
        return ChestMenu.threeRows(containerId, inventory, this);
    }
}
