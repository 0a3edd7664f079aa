// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.util;

/** Collects problems met while saving or loading; DISCARDING ignores them. */
public interface ProblemReporter {
    ProblemReporter DISCARDING = problem -> {
    };

    void report(String problem);
}
