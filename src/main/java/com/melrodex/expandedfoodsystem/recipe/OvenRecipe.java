package com.melrodex.expandedfoodsystem.recipe;

import java.util.List;

import net.minecraft.world.item.Item;

/**
 * Data-only record for the oven's hand-rolled recipe system: the ingredient items, the output item,
 * the number of output items and the base bake time.
 */
public record OvenRecipe(List<Item> ingredients, Item output, int outputCount, int bakeTime) {
}
