package com.melrodex.expandedfoodsystem.recipe;

import net.minecraft.world.item.Item;

/**
 * 冷冻配方数据记录。
 */
public record ChillingRecipe(Item input, Item output, int chillTime) {
}
