/*
 * Lays out a cooking pot recipe for JEI in a 150 by 62 area. Food inputs go on a top row with
 * spice inputs on a row below, and a water bucket is shown for display only when the recipe needs
 * water. The output stack carries its count. Beneath the slots, draw writes the quality line, then
 * either the required season or a note on whether water is needed.
 */
package com.melrodex.expandedfoodsystem.client.compat.jei;

import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipe;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;

import mezz.jei.api.gui.builder.IRecipeLayoutBuilder;
import mezz.jei.api.gui.ingredient.IRecipeSlotsView;
import mezz.jei.api.gui.widgets.IRecipeExtrasBuilder;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.recipe.IFocusGroup;
import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.AbstractRecipeCategory;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class CookingPotCategory extends AbstractRecipeCategory<CookingPotRecipe> {

    private static final int WIDTH = 150;
    private static final int HEIGHT = 62;

    public CookingPotCategory(IGuiHelper guiHelper) {
        super(JeiRecipeTypes.COOKING_POT,
                Component.translatable("jei.expandedfoodsystem.cooking_pot"),
                guiHelper.createDrawableItemLike(ModBlocks.COOKING_POT),
                WIDTH,
                HEIGHT);
    }

    @Override
    public void setRecipe(IRecipeLayoutBuilder builder, CookingPotRecipe recipe, IFocusGroup focuses) {
        for (int i = 0; i < recipe.foodIngredients().size(); i++) {
            // Food inputs run along the top row at 18-pixel steps from x 1, so the fourth food
            // ingredient (index 3) sits at x 1 + 3 * 18 = 55.
            builder.addInputSlot(1 + i * 18, 1)
                    .setStandardSlotBackground()
                    .add(recipe.foodIngredients().get(i));
        }
        for (int i = 0; i < recipe.spiceIngredients().size(); i++) {
            // Spices use the same x steps on a second row at y 21, so the food and spice slots
            // with the same index line up vertically.
            builder.addInputSlot(1 + i * 18, 21)
                    .setStandardSlotBackground()
                    .add(recipe.spiceIngredients().get(i));
        }
        if (recipe.needsWater()) {
            // RENDER_ONLY makes the bucket a visual hint only, so in JEI it is neither an input
            // nor an output of the recipe.
            builder.addSlot(RecipeIngredientRole.RENDER_ONLY, 131, 21)
                    .add(Items.WATER_BUCKET);
        }
        // Unlike the blender category, the output stack here carries recipe.outputCount().
        builder.addOutputSlot(111, 11)
                .setOutputSlotBackground()
                .add(new ItemStack(recipe.output(), recipe.outputCount()));
    }

    @Override
    public void createRecipeExtras(IRecipeExtrasBuilder builder, CookingPotRecipe recipe, IFocusGroup focuses) {
        builder.addRecipeArrow().setPosition(78, 11);
    }

    @Override
    public void draw(CookingPotRecipe recipe, IRecipeSlotsView recipeSlotsView, GuiGraphicsExtractor graphics, double mouseX, double mouseY) {
        Component quality = Component.translatable(
                "jei.expandedfoodsystem.cooking_pot.quality",
                Component.translatable(recipe.quality().translationKey())
        );
        // Quality goes on the first text line at y 42 in the normal color; the second line sits 10
        // pixels lower, at y 52, in the muted color.
        JeiText.draw(graphics, quality, 0, 42, JeiText.TEXT_COLOR);

        // A seasonal recipe shows its season instead of the water note, so its water need shows
        // only through the bucket slot. A season value s becomes the key
        // gui.expandedfoodsystem.guide.season.s.
        Component info = recipe.isSeasonal()
                ? Component.translatable(
                "jei.expandedfoodsystem.cooking_pot.season",
                Component.translatable("gui.expandedfoodsystem.guide.season." + recipe.requiredSeason())
        )
                : Component.translatable(recipe.needsWater()
                ? "jei.expandedfoodsystem.cooking_pot.water"
                : "jei.expandedfoodsystem.cooking_pot.no_water");
        JeiText.draw(graphics, info, 0, 52, JeiText.MUTED_COLOR);
    }
}
