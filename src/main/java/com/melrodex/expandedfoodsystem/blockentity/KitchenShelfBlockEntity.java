/*
 * Defines an eighteen-slot kitchen storage with barrel sounds and its own menu. Each content
 * change keeps the block's FILLED state property in step with whether the shelf is empty. On
 * removal it drops one shelf item that carries its contents. It is also a GeckoLib animatable,
 * with a cache but no controllers.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.geckolib.animatable.GeoBlockEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.util.GeckoLibUtil;
import com.melrodex.expandedfoodsystem.block.KitchenShelfBlock;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.screen.KitchenShelfMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class KitchenShelfBlockEntity extends KitchenStorageBlockEntity implements GeoBlockEntity {
    public static final int SIZE = 18;

    /**
     * Built once per entity and returned by getAnimatableInstanceCache for GeckoLib's rendering.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public KitchenShelfBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.KITCHEN_SHELF_BLOCK_ENTITY, pos, state, SIZE, SoundEvents.BARREL_OPEN, SoundEvents.BARREL_CLOSE);
    }

    @Override
    protected Component getDefaultName() {
        return Component.translatable("container.expandedfoodsystem.kitchen_shelf");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return new KitchenShelfMenu(containerId, inventory, this);
    }

    /**
     * FILLED is wrong exactly when it equals isEmpty(). For example, when the last item is taken,
     * isEmpty becomes true while FILLED is still true, so the state is rewritten with FILLED
     * false. When the property already matches, no block update is sent.
     */
    @Override
    public void setChanged() {
        super.setChanged();
        BlockState state = getBlockState();
        if (level != null && !level.isClientSide() && state.getValue(KitchenShelfBlock.FILLED) == isEmpty()) {
            level.setBlock(worldPosition, state.setValue(KitchenShelfBlock.FILLED, !isEmpty()), Block.UPDATE_ALL);
        }
    }

    // The shelf drops as one item that keeps its contents; placing it restores them.
    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        dropWithContents(pos, state);
    }

    /**
     * No controllers are registered, so no animation runs through this cache.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
