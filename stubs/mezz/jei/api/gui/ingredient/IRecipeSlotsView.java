// Stand-in for JEI: plain replacement written from the mod's calls.
package mezz.jei.api.gui.ingredient;

/** The laid-out slots of a recipe, as handed to a category's draw. */
public interface IRecipeSlotsView {
}
