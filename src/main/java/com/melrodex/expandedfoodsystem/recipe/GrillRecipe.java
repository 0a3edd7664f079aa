package com.melrodex.expandedfoodsystem.recipe;

import net.minecraft.world.item.Item;

/**
 * 烤架配方数据记录。
 */
public record GrillRecipe(Item input, Item output, int grillTime) {
}
