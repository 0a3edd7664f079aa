// Stand-in for JEI: plain replacement written from the mod's calls.
package mezz.jei.api.gui.placement;

/** Something laid out at a position inside a recipe. */
public interface IPlaceable<T> {
    T setPosition(int x, int y);
}
