/*
 * Holds the JEI recipe types, each a namespaced id tied to the class of recipe object its category
 * receives. The plugin passes the same constants when it registers categories, recipes and
 * crafting stations, and these constants are what link those three registrations.
 */
package com.melrodex.expandedfoodsystem.client.compat.jei;

import com.melrodex.expandedfoodsystem.recipe.BlenderRecipe;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipe;
import com.melrodex.expandedfoodsystem.recipe.FermentationRecipe;
import com.melrodex.expandedfoodsystem.recipe.OvenRecipe;

import mezz.jei.api.recipe.types.IRecipeType;

public final class JeiRecipeTypes {
    public static final IRecipeType<CookingPotRecipe> COOKING_POT =
            IRecipeType.create("expandedfoodsystem", "cooking_pot", CookingPotRecipe.class);
    public static final IRecipeType<OvenRecipe> OVEN =
            IRecipeType.create("expandedfoodsystem", "oven", OvenRecipe.class);
    public static final IRecipeType<FermentationRecipe> FERMENTATION =
            IRecipeType.create("expandedfoodsystem", "fermentation", FermentationRecipe.class);
    /**
     * The six SimpleProcessingDisplay types share one record class and one category class; only
     * the id keeps frying pan, cutting board, mortar, grill, fridge and drying rack rows apart.
     */
    public static final IRecipeType<SimpleProcessingDisplay> FRYING_PAN =
            IRecipeType.create("expandedfoodsystem", "frying_pan", SimpleProcessingDisplay.class);
    public static final IRecipeType<SimpleProcessingDisplay> CUTTING_BOARD =
            IRecipeType.create("expandedfoodsystem", "cutting_board", SimpleProcessingDisplay.class);
    public static final IRecipeType<SimpleProcessingDisplay> MORTAR =
            IRecipeType.create("expandedfoodsystem", "mortar", SimpleProcessingDisplay.class);
    public static final IRecipeType<BlenderRecipe> BLENDER =
            IRecipeType.create("expandedfoodsystem", "blender", BlenderRecipe.class);
    public static final IRecipeType<SimpleProcessingDisplay> GRILL =
            IRecipeType.create("expandedfoodsystem", "grill", SimpleProcessingDisplay.class);
    public static final IRecipeType<SimpleProcessingDisplay> FRIDGE =
            IRecipeType.create("expandedfoodsystem", "fridge", SimpleProcessingDisplay.class);
    public static final IRecipeType<SimpleProcessingDisplay> DRYING_RACK =
            IRecipeType.create("expandedfoodsystem", "drying_rack", SimpleProcessingDisplay.class);

    /**
     * Holds only static constants, so no instances are made.
     */
    private JeiRecipeTypes() {
    }
}
