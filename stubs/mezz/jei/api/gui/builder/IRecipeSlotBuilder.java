// Stand-in for JEI: plain replacement written from the mod's calls.
package mezz.jei.api.gui.builder;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/** One slot of a recipe layout: its background and the ingredients it cycles through. */
public interface IRecipeSlotBuilder {
    IRecipeSlotBuilder setStandardSlotBackground();

    IRecipeSlotBuilder setOutputSlotBackground();

    IRecipeSlotBuilder add(ItemStack stack);

    IRecipeSlotBuilder add(ItemLike itemLike);

    IRecipeSlotBuilder addItemStacks(List<ItemStack> stacks);
}
