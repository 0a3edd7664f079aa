// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

import net.minecraft.util.context.ContextKeySet;

public final class LootContextParamSets {
    public static final ContextKeySet CONTAINER_PROCESS = new ContextKeySet(Set.of(LootContextParams.ORIGIN));
    public static final ContextKeySet CHEST = new ContextKeySet(Set.of(LootContextParams.ORIGIN));
}
