// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.world.level.storage.loot.LootContext;

/** A check on a loot roll. */
public interface LootItemCondition {
    boolean test(LootContext context);

    interface Builder {
        LootItemCondition build();
    }
}
