/*
 * Block item for the jute bag block; it adds nothing to BlockItem beyond being its own type.
 */
package com.melrodex.expandedfoodsystem.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class JuteBagItem extends BlockItem {
    public JuteBagItem(Block block, Item.Properties properties) {
        super(block, properties);
    }
}
