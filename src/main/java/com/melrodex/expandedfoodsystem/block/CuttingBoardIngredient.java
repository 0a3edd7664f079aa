/*
 * Lists the ingredients a cutting board can display and maps a stack to one of them, with EMPTY
 * for an empty stack or any unlisted item.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.registry.ModItems;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public enum CuttingBoardIngredient implements StringRepresentable {
    EMPTY("empty"),
    CACTUS("cactus"),
    LETTUCE("lettuce"),
    BREAD("bread"),
    COD("cod"),
    SALMON("salmon"),
    MUSHROOM("mushroom"),
    DOUGH("dough");

    private final String id;

    CuttingBoardIngredient(String id) {
        this.id = id;
    }

    /**
     * The lowercase id is the value written in block-state files.
     */
    @Override
    public String getSerializedName() {
        return id;
    }

    public static CuttingBoardIngredient fromStack(ItemStack stack) {
        if (stack.isEmpty()) {
            return EMPTY;
        }

        if (stack.is(Items.CACTUS)) {
            return CACTUS;
        }

        if (stack.is(ModItems.LETTUCE)) {
            return LETTUCE;
        }

        if (stack.is(Items.BREAD)) {
            return BREAD;
        }

        if (stack.is(Items.COD)) {
            return COD;
        }

        if (stack.is(Items.SALMON)) {
            return SALMON;
        }

        // Brown and red mushrooms share one display model.
        if (stack.is(Items.BROWN_MUSHROOM) || stack.is(Items.RED_MUSHROOM)) {
            return MUSHROOM;
        }

        if (stack.is(ModItems.DOUGH)) {
            return DOUGH;
        }

        // Unlisted items show as an empty board even if a cutting recipe accepts them.
        return EMPTY;
    }
}
