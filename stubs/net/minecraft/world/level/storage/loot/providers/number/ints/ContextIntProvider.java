// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot.providers.number.ints;

import net.minecraft.world.level.storage.loot.LootContext;

/** An integer rolled in a loot context (rolls, counts, chances). */
@FunctionalInterface
public interface ContextIntProvider {
    int getInt(LootContext context);
}
