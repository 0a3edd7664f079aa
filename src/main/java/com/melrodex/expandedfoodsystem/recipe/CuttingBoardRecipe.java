/*
 * Describes one cutting board recipe and the tool it needs. The three-argument constructor sets
 * the tool to KNIFE.
 */
package com.melrodex.expandedfoodsystem.recipe;

import com.melrodex.expandedfoodsystem.item.KitchenKnifeItem;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * 砧板配方数据记录。
 */
public record CuttingBoardRecipe(Item input, Item output, int outputCount, Tool tool) {
    public CuttingBoardRecipe(Item input, Item output, int outputCount) {
        this(input, output, outputCount, Tool.KNIFE);
    }

    public enum Tool {
        KNIFE,
        ROLLING_PIN;

        public boolean matches(ItemStack stack) {
            // The switch has no default, so a new Tool constant won't compile until it gets a case
            // here.
            return switch (this) {
                // Any KitchenKnifeItem, including a subclass, counts as a knife, whereas the
                // rolling pin has to be that exact item.
                case KNIFE -> stack.getItem() instanceof KitchenKnifeItem;
                case ROLLING_PIN -> stack.is(ModItems.ROLLING_PIN);
            };
        }

        public static boolean isAnyTool(ItemStack stack) {
            for (Tool tool : values()) {
                if (tool.matches(stack)) {
                    return true;
                }
            }
            return false;
        }
    }
}
