// Stand-in for JEI: plain replacement written from the mod's calls.
package mezz.jei.api.recipe;

public enum RecipeIngredientRole {
    INPUT, OUTPUT, CRAFTING_STATION, RENDER_ONLY
}
