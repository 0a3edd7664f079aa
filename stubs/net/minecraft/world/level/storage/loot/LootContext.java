// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot;

import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;

/** One loot roll: its parameters and its random source. */
public class LootContext {
    private final RandomSource random;

    private LootContext(LootParams params, RandomSource random) {
        this.random = random;
    }

    public RandomSource getRandom() {
        return random;
    }

    public static class Builder {
        private final LootParams params;
        private @Nullable RandomSource random;

        public Builder(LootParams params) {
            this.params = params;
        }

        public Builder withOptionalRandomSource(RandomSource random) {
            this.random = random;
            return this;
        }

        /**
         * The sequence id is ignored; without a set random, Minecraft would draw from that named
         * level sequence.
         */
        public LootContext create(Optional<Identifier> randomSequence) {
            return new LootContext(params, random != null ? random : params.getLevel().getRandom());
        }
    }
}
