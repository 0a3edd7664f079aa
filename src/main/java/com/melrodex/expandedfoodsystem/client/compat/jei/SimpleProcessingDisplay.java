/*
 * Immutable row for one simple station recipe: input, tool stacks, output and note.
 */
package com.melrodex.expandedfoodsystem.client.compat.jei;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public record SimpleProcessingDisplay(ItemStack input, List<ItemStack> tools, ItemStack output, Component note) {
}
