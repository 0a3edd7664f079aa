/*
 * Lays out a blender recipe for JEI in a 124 by 56 area: the ingredients in a two-column grid, the
 * container in its own input slot, one output item and a shapeless marker. The animated arrow and
 * the right-aligned time label are both driven by BlenderRecipeHelper.getScaledTime.
 */
package com.melrodex.expandedfoodsystem.client.compat.jei;

import com.melrodex.expandedfoodsystem.recipe.BlenderRecipe;
import com.melrodex.expandedfoodsystem.recipe.BlenderRecipeHelper;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.category.AbstractRecipeCategory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class BlenderCategory extends AbstractRecipeCategory<BlenderRecipe> {

    private static final int WIDTH = 124;
    private static final int HEIGHT = 56;

    public BlenderCategory(IGuiHelper guiHelper) {
        super(JeiRecipeTypes.BLENDER,
                Component.translatable("jei.expandedfoodsystem.blender"),
                guiHelper.createDrawableItemLike(ModBlocks.BLENDER),
                WIDTH,
                HEIGHT);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, BlenderRecipe recipe, IFocusGroup focuses) {
        for (int i = 0; i < recipe.ingredients().size(); i++) {
            // Slots fill two to a row at 18-pixel steps: index 3 goes to column 1, row 1 (x = 1 +
            // 18 = 19, y = 1 + 18 = 19), and index 4 starts the next row at x 1, y 37.
            int x = 1 + (i % 2) * 18;
            int y = 1 + (i / 2) * 18;
            builder.addInputSlot(x, y)
                    .setStandardSlotBackground()
                    .add(recipe.ingredients().get(i));
        }
        builder.addInputSlot(46, 28)
                .setStandardSlotBackground()
                .add(recipe.container());
        // The output slot shows a single item of recipe.output(), with no count taken from the
        // recipe.
        builder.addOutputSlot(97, 10)
                .setOutputSlotBackground()
                .add(new ItemStack(recipe.output()));
        builder.setShapeless(108, 38);
    }

    @Override
    public void createRecipeExtras(IRecipeExtrasBuilder builder, BlenderRecipe recipe, IFocusGroup focuses) {
        // The arrow's animation length and the time text drawn below it come from the same scaled
        // time, so the two always agree.
        builder.addAnimatedRecipeArrow(BlenderRecipeHelper.getScaledTime(recipe))
                .setPosition(66, 10);
    }

    @Override
    public void draw(BlenderRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
        Component time = JeiText.duration(BlenderRecipeHelper.getScaledTime(recipe));
        // The label is right-aligned against WIDTH at y 46 and uses the oven's time translation
        // key, with the formatted duration as its argument.
        JeiText.drawRight(graphics, Component.translatable("jei.expandedfoodsystem.oven.time", time), WIDTH, 46, JeiText.MUTED_COLOR);
    }
}
