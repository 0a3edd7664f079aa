/*
 * Lays out fermentation barrel recipes in JEI: inputs in a two-column grid, a static arrow, the
 * output stack, a shapeless marker and a right-aligned fermentation time. setRecipe places the
 * slots, and createRecipeExtras adds the arrow. draw renders the time text on each call from the
 * recipe's scaled ferment time.
 */
package com.melrodex.expandedfoodsystem.client.compat.jei;

import com.melrodex.expandedfoodsystem.recipe.FermentationRecipe;
import com.melrodex.expandedfoodsystem.recipe.FermentationRecipeHelper;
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

public class FermentationCategory extends AbstractRecipeCategory<FermentationRecipe> {
    private static final int WIDTH = 120;
    private static final int HEIGHT = 48;

    public FermentationCategory(IGuiHelper guiHelper) {
        super(JeiRecipeTypes.FERMENTATION,
                Component.translatable("jei.expandedfoodsystem.fermentation"),
                guiHelper.createDrawableItemLike(ModBlocks.FERMENTATION_BARREL),
                WIDTH, HEIGHT);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, FermentationRecipe recipe, IFocusGroup focuses) {
        // Two columns of 18-pixel slots: ingredient i goes to x = 1 + (i % 2) * 18, y = 1 + (i /
        // 2) * 18, so i = 3 lands at (19, 19).
        for (int i = 0; i < recipe.ingredients().size(); i++) {
            builder.addInputSlot(1 + (i % 2) * 18, 1 + (i / 2) * 18)
                    .setStandardSlotBackground()
                    .add(recipe.ingredients().get(i));
        }
        builder.addOutputSlot(81, 10)
                .setOutputSlotBackground()
                .add(new ItemStack(recipe.output(), recipe.outputCount()));
        // Shapeless marker at the top right of the 120-pixel width, telling the viewer that
        // ingredient order in the grid carries no meaning.
        builder.setShapeless(106, 0);
    }

    @Override
    public void createRecipeExtras(IRecipeExtrasBuilder builder, FermentationRecipe recipe, IFocusGroup focuses) {
        // Static arrow between the grid, which ends at x 37, and the output slot at x 81; unlike
        // the oven's, it is not animated.
        builder.addRecipeArrow().setPosition(46, 10);
    }

    @Override
    public void draw(FermentationRecipe recipe, IRecipeSlotsView recipeSlotsView,
                     GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
        // The time is recomputed on each draw call; drawRight ends the text at WIDTH, the right
        // edge, at y 40 below the slots.
        Component time = JeiText.duration(FermentationRecipeHelper.getScaledFermentTime(recipe));
        JeiText.drawRight(graphics,
                Component.translatable("jei.expandedfoodsystem.fermentation.time", time),
                WIDTH, 40, JeiText.MUTED_COLOR);
    }
}
