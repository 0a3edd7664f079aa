package com.melrodex.expandedfoodsystem.recipe;

import java.util.List;

import net.minecraft.world.item.Item;

/**
 * 发酵配方数据记录。
 */
public record FermentationRecipe(List<Item> ingredients, Item output, int outputCount,
        int fermentTime) {
}
