// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.advancements;

import java.util.Set;

import net.minecraft.resources.Identifier;

/** A loaded advancement: its id and the names of its criteria (all of them complete it). */
public record AdvancementHolder(Identifier id, Set<String> criteria) {
}
