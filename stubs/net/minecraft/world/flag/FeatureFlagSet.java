// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.flag;

import java.util.Set;

public record FeatureFlagSet(Set<String> flags) {
}
