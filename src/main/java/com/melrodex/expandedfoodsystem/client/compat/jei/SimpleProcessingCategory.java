/*
 * One category class reused for six stations: an input slot, an optional tool slot, an arrow, an
 * output slot and a one-line note, all read from a SimpleProcessingDisplay. The recipe type, title
 * key and icon given to the constructor are what tell the instances apart.
 */
package com.melrodex.expandedfoodsystem.client.compat.jei;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.AbstractRecipeCategory;
import mezz.jei.api.recipe.types.IRecipeType;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class SimpleProcessingCategory extends AbstractRecipeCategory<SimpleProcessingDisplay> {
    private static final int WIDTH = 124;
    private static final int HEIGHT = 36;

    public SimpleProcessingCategory(IGuiHelper guiHelper, IRecipeType<SimpleProcessingDisplay> recipeType, String titleKey, ItemLike icon) {
        super(recipeType, Component.translatable(titleKey), guiHelper.createDrawableItemLike(icon), WIDTH, HEIGHT);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, SimpleProcessingDisplay recipe, IFocusGroup focuses) {
        builder.addInputSlot(1, 1)
                .setStandardSlotBackground()
                .add(recipe.input());
        // The tool slot is added only when tools are listed, leaving x 25 empty otherwise; its
        // crafting station role keeps the tools out of the input role.
        if (!recipe.tools().isEmpty()) {
            builder.addSlot(RecipeIngredientRole.CRAFTING_STATION, 25, 1)
                    .setStandardSlotBackground()
                    .addItemStacks(recipe.tools());
        }
        builder.addOutputSlot(89, 1)
                .setOutputSlotBackground()
                .add(recipe.output());
    }

    @Override
    public void createRecipeExtras(IRecipeExtrasBuilder builder, SimpleProcessingDisplay recipe, IFocusGroup focuses) {
        builder.addRecipeArrow().setPosition(55, 1);
    }

    @Override
    public void draw(SimpleProcessingDisplay recipe, IRecipeSlotsView recipeSlotsView,
                     GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
        // The note sits at y 26 under the 18-pixel slot row, left-aligned at x 0; the 36-pixel
        // height leaves room for one line.
        JeiText.draw(graphics, recipe.note(), 0, 26, JeiText.MUTED_COLOR);
    }
}
