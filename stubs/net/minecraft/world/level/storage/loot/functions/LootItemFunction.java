// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

/** Changes a rolled stack. */
public interface LootItemFunction {
    ItemStack apply(ItemStack stack, LootContext context);

    interface Builder {
        LootItemFunction build();
    }
}
