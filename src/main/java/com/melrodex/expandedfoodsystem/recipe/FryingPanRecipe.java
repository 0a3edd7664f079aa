package com.melrodex.expandedfoodsystem.recipe;

import net.minecraft.world.item.Item;

/**
 * 平底锅配方数据记录。
 */
public record FryingPanRecipe(Item input, Item output, int outputCount) {
}
