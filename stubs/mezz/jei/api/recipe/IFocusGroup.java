// Stand-in for JEI: plain replacement written from the mod's calls.
package mezz.jei.api.recipe;

/** What the player looked up (an ingredient and its role); the mod's categories ignore it. */
public interface IFocusGroup {
}
