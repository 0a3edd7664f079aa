// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.util.context;

import java.util.Set;

/** The keys a context must have. */
public record ContextKeySet(Set<ContextKey<?>> required) {
}
