/*
 * Lays out oven recipes in JEI with up to three ingredients per row, an animated flame and arrow,
 * the output slot, a shapeless marker and the bake time. The arrow's animation length and the
 * printed time both come from OvenRecipeHelper.getScaledBakeTime, so they agree for each recipe.
 */
package com.melrodex.expandedfoodsystem.client.compat.jei;

import com.melrodex.expandedfoodsystem.recipe.OvenRecipe;
import com.melrodex.expandedfoodsystem.recipe.OvenRecipeHelper;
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

public class OvenCategory extends AbstractRecipeCategory<OvenRecipe> {
    private static final int WIDTH = 140;
    private static final int HEIGHT = 56;

    public OvenCategory(IGuiHelper guiHelper) {
        super(JeiRecipeTypes.OVEN,
                Component.translatable("jei.expandedfoodsystem.oven"),
                guiHelper.createDrawableItemLike(ModBlocks.OVEN),
                WIDTH, HEIGHT);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, OvenRecipe recipe, IFocusGroup focuses) {
        for (int i = 0; i < recipe.ingredients().size(); i++) {
            // Three columns here: ingredient i sits at x = 1 + (i % 3) * 18, y = 1 + (i / 3) * 18,
            // so i = 4 goes to (19, 19).
            builder.addInputSlot(1 + (i % 3) * 18, 1 + (i / 3) * 18)
                    .setStandardSlotBackground()
                    .add(recipe.ingredients().get(i));
        }
        builder.addOutputSlot(101, 10)
                .setOutputSlotBackground()
                .add(new ItemStack(recipe.output(), recipe.outputCount()));
        builder.setShapeless(126, 0);
    }

    @Override
    public void createRecipeExtras(IRecipeExtrasBuilder builder, OvenRecipe recipe, IFocusGroup focuses) {
        int bakeTime = OvenRecipeHelper.getScaledBakeTime(recipe);
        // The flame cycles over a fixed 300 ticks for every recipe; only the arrow follows the
        // bake time.
        builder.addAnimatedRecipeFlame(300).setPosition(58, 28);
        // Arrow fills over bakeTime ticks, placed between the grid ending at x 55 and the output
        // at x 101.
        builder.addAnimatedRecipeArrow(bakeTime).setPosition(70, 10);
    }

    @Override
    public void draw(OvenRecipe recipe, IRecipeSlotsView recipeSlotsView,
                     GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
        Component time = JeiText.duration(OvenRecipeHelper.getScaledBakeTime(recipe));
        // Right-aligned to the 140-pixel edge at y 46, below the slots and flame.
        JeiText.drawRight(graphics,
                Component.translatable("jei.expandedfoodsystem.oven.time", time),
                WIDTH, 46, JeiText.MUTED_COLOR);
    }
}
