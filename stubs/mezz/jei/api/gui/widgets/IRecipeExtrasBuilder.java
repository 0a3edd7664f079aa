// Stand-in for JEI: plain replacement written from the mod's calls.
package mezz.jei.api.gui.widgets;

import mezz.jei.api.gui.placement.IPlaceable;

public interface IRecipeExtrasBuilder {
    IPlaceable<?> addRecipeArrow();

    IPlaceable<?> addAnimatedRecipeArrow(int ticksPerCycle);

    IPlaceable<?> addAnimatedRecipeFlame(int cookTime);
}
