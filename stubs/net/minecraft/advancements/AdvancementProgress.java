// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

/** One player's progress on one advancement: the criteria awarded so far. */
public class AdvancementProgress {
    private final AdvancementHolder advancement;
    private final Set<String> completed = new HashSet<>();

    public AdvancementProgress(AdvancementHolder advancement) {
        this.advancement = advancement;
    }

    /** Marks the criterion done; false if the advancement has no such criterion or it was already done. */
    public boolean grantProgress(String criterion) {
        return advancement.criteria().contains(criterion) && completed.add(criterion);
    }

    public boolean isDone() {
        return completed.containsAll(advancement.criteria());
    }
}
