/*
 * Checks the JEI integration collected at start. It expects ten categories, the pot's catalyst,
 * eleven drying-rack catalysts and seven info pages. Every recipe of every category is laid out as
 * JEI would do it and drawn into a recording graphics object. Each layout must have a non-empty
 * output slot, and each draw must stay inside the category's area. Without Wild Creatures, the
 * drying rack has five recipes and none of them gives jerky.
 */
package com.melrodex.expandedfoodsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.client.compat.jei.JeiRecipeTypes;
import com.melrodex.expandedfoodsystem.client.compat.jei.SimpleProcessingDisplay;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import host.StartExample;

import java.util.List;

import mezz.jei.api.recipe.RecipeIngredientRole;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.library.JeiRegistrations;
import mezz.jei.library.RecipeLayout;
import net.minecraft.client.gui.GuiGraphicsExtractor;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class JeiTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void theTenCategoriesHaveRecipesCatalystsAndInfoPagesAndDrawTheirRecipes() {
        JeiRegistrations jei = StartExample.jei;
        assertEquals(10, jei.getCategories().size());
        layOutAndDrawEveryRecipe();
        assertEquals(ModBlocks.COOKING_POT.asItem(),
                jei.getCatalysts(JeiRecipeTypes.COOKING_POT).get(0).getItem());
        assertEquals(11, jei.getCatalysts(JeiRecipeTypes.DRYING_RACK).size(), "every drying rack wood");
        assertEquals(7, jei.getInfos().size());
        // The last of the seven info pages covers five stacks.
        assertEquals(5, jei.getInfos().get(6).stacks().size());
    }

    private static void layOutAndDrawEveryRecipe() {
        JeiRegistrations jei = StartExample.jei;
        for (IRecipeCategory<?> category : jei.getCategories()) {
            String name = category.getRecipeType().getUid().toString();
            // Each category needs at least one catalyst and one recipe, so the draw loop can never
            // pass on an empty list.
            assertFalse(jei.getCatalysts(category.getRecipeType()).isEmpty(), name);
            assertFalse(jei.getRecipes(category.getRecipeType()).isEmpty(), name);
            for (Object recipe : jei.getRecipes(category.getRecipeType())) {
                layOutAndDraw(category, recipe, name);
            }
        }
    }

    /** Lays out one recipe as JEI does and draws it: it shows an output, everything inside the category's area. */
    @SuppressWarnings("unchecked")
    private static <T> void layOutAndDraw(IRecipeCategory<T> category, Object recipe, String name) {
        // The unchecked cast holds because every recipe comes from getRecipes for this same
        // category's type.
        RecipeLayout<T> layout = RecipeLayout.create(category, (T) recipe);
        // At least one OUTPUT slot whose first ingredient is a non-empty stack.
        assertTrue(layout.getSlots().stream().anyMatch(slot -> slot.role == RecipeIngredientRole.OUTPUT
                && !slot.ingredients.isEmpty() && !slot.ingredients.get(0).isEmpty()), name + " " + recipe);
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        layout.draw(graphics, 0, 0);
        assertFalse(graphics.draws().isEmpty(), name);
        for (GuiGraphicsExtractor.Draw draw : graphics.draws()) {
            // Text is measured untranslated here (no language files), so only its line is checked.
            boolean text = draw.kind().equals("text");
            // Every draw must start between -5 and the category's width, exclusive, and likewise
            // in height. A draw at x0 = -5 passes, and one at x0 = getWidth() fails.
            assertTrue((text || draw.x0() >= -5 && draw.x0() < category.getWidth())
                    && draw.y0() >= -5 && draw.y0() < category.getHeight(),
                    name + " draws " + draw + " outside");
        }
    }

    @Test
    void theDryingRackShowsNoJerkyWithoutWildCreatures() {
        List<SimpleProcessingDisplay> drying = StartExample.jei.getRecipes(JeiRecipeTypes.DRYING_RACK);
        // Five drying recipes here, against nine in WildCreaturesTest when Wild Creatures is
        // loaded.
        assertEquals(5, drying.size());
        assertTrue(drying.stream().noneMatch(display -> display.output().is(ModItems.JERKY)));
    }
}
