// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item.component;

import net.minecraft.world.level.storage.loot.providers.number.ints.ResolvableInt;

/** An item's burn time in a furnace-like station. */
public record CookingFuel(ResolvableInt burnTime) {
}
