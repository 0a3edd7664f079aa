/*
 * Decides whether an item stack may be put into a storage slot: an empty stack is accepted, while
 * a jute bag, kitchen shelf or spice rack in item form is refused, as is any stack that carries
 * non-empty container or bundle contents, so these storage blocks cannot be nested inside one
 * another as items.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.block.JuteBagBlock;
import com.melrodex.expandedfoodsystem.block.KitchenShelfBlock;
import com.melrodex.expandedfoodsystem.block.SpiceRackBlock;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.ItemContainerContents;

public final class StorageRules {

    private StorageRules() {
    }

    public static boolean canStore(ItemStack stack) {
        if (stack.isEmpty()) {
            return true;
        }
        if (stack.getItem() instanceof BlockItem blockItem && (blockItem.getBlock() instanceof JuteBagBlock
                || blockItem.getBlock() instanceof KitchenShelfBlock
                || blockItem.getBlock() instanceof SpiceRackBlock)) {
            return false;
        }
        // A stack with a container component is refused only if at least one stored stack is
        // non-empty, so a container holding nothing still passes and falls through to the bundle
        // check.
        ItemContainerContents container = stack.get(DataComponents.CONTAINER);
        if (container != null && container.nonEmptyItemCopyStream().findAny().isPresent()) {
            return false;
        }
        BundleContents bundle = stack.get(DataComponents.BUNDLE_CONTENTS);
        return bundle == null || bundle.isEmpty();
    }
}
