package com.melrodex.expandedfoodsystem.recipe;

import java.util.List;

import net.minecraft.world.item.Item;

/**
 * 搅拌机配方数据记录。
 */
public record BlenderRecipe(List<Item> ingredients, Item container, Item output, int blendTime) {
}
