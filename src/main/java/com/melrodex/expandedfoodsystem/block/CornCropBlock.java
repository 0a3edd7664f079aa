/*
 * A corn crop that adds nothing of its own and passes its properties and seed supplier straight to
 * ModCropBlock.
 */
package com.melrodex.expandedfoodsystem.block;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CornCropBlock extends ModCropBlock {
    public CornCropBlock(BlockBehaviour.Properties properties, Supplier<Item> seedsSupplier) {
        super(properties, seedsSupplier);
    }
}
