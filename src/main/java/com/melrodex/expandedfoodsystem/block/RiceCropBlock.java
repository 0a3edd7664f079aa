/*
 * A rice crop with no behaviour of its own, handing its properties and seed supplier unchanged to
 * ModCropBlock.
 */
package com.melrodex.expandedfoodsystem.block;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RiceCropBlock extends ModCropBlock {
    public RiceCropBlock(BlockBehaviour.Properties properties, Supplier<Item> seedsSupplier) {
        super(properties, seedsSupplier);
    }
}
