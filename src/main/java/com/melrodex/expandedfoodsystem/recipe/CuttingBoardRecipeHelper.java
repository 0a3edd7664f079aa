/*
 * Keeps the fixed list of cutting board recipes and finds one by its input item alone. findRecipe
 * compares item identity and returns the first recipe in list order. It does not look at the tool,
 * so the recipe's tool() has to be checked against the held item separately, for example with
 * Tool.matches.
 */
package com.melrodex.expandedfoodsystem.recipe;

import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.List;
import java.util.Optional;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 砧板配方辅助类。
 */
public final class CuttingBoardRecipeHelper {
        /**
         * Every entry except the dough one uses the three-argument constructor, so it needs a
         * knife; dough needs the rolling pin. Brown and red mushrooms both give the same
         * MUSHROOM_PIECES output.
         */
        private static final List<CuttingBoardRecipe> RECIPES = List.of(
                        // 仙人掌分解：仙人掌 → 2 个仙人掌瓤
                        new CuttingBoardRecipe(
                                        Items.CACTUS,
                                        ModItems.CACTUS_FLESH,
                                        2),

                        // 生菜切丝：生菜 → 2 片切菜
                        new CuttingBoardRecipe(
                                        ModItems.LETTUCE,
                                        ModItems.CUT_LETTUCE,
                                        2),

                        // 面包切片：1 个面包 → 3 片面包片
                        new CuttingBoardRecipe(
                                        Items.BREAD,
                                        ModItems.BREAD_SLICE,
                                        3),

                        // 鳕鱼切片：生鳕鱼 → 2 片鳕鱼片
                        new CuttingBoardRecipe(
                                        Items.COD,
                                        ModItems.COD_FILLET,
                                        2),

                        // 鲑鱼切片：生鲑鱼 → 2 片鲑鱼片
                        new CuttingBoardRecipe(
                                        Items.SALMON,
                                        ModItems.SALMON_FILLET,
                                        2),

                        // 蘑菇切块：褐色蘑菇 → 2 块蘑菇块
                        new CuttingBoardRecipe(
                                        Items.BROWN_MUSHROOM,
                                        ModItems.MUSHROOM_PIECES,
                                        2),

                        // 蘑菇切块：红色蘑菇 → 2 块蘑菇块
                        new CuttingBoardRecipe(
                                        Items.RED_MUSHROOM,
                                        ModItems.MUSHROOM_PIECES,
                                        2),

                new CuttingBoardRecipe(
                        ModItems.DOUGH,
                        ModItems.RAW_PASTA,
                        2,
                        CuttingBoardRecipe.Tool.ROLLING_PIN));

    public static List<CuttingBoardRecipe> getRecipes() {
        return RECIPES;
    }

    public static Optional<CuttingBoardRecipe> findRecipe(ItemStack ingredientStack) {
        // An empty stack gets no recipe before its item is read.
        if (ingredientStack.isEmpty()) {
            return Optional.empty();
        }

        Item ingredient = ingredientStack.getItem();
        // Compares the Item with ==, so the stack's count and other data play no part: a stack of
        // three bread finds the bread recipe just as a single bread does.
        return RECIPES.stream()
                .filter(recipe -> recipe.input() == ingredient)
                .findFirst();
    }

    private CuttingBoardRecipeHelper() {
    }
}
