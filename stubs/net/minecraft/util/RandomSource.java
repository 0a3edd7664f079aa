// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.util;

import java.util.Random;

/** A seeded random source (java.util.Random underneath). */
public interface RandomSource {
    static RandomSource create() {
        return new JavaRandom(new Random());
    }

    static RandomSource create(long seed) {
        return new JavaRandom(new Random(seed));
    }

    /**
     * Only nextInt, nextLong and nextFloat exist here; vanilla's RandomSource also offers
     * nextBoolean, nextDouble, nextGaussian and forking.
     */
    int nextInt(int bound);

    default int nextIntBetweenInclusive(int min, int max) {
        return min + nextInt(max - min + 1);
    }

    long nextLong();

    float nextFloat();

    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) {
            this.random = random;
        }

        @Override
        public int nextInt(int bound) {
            return random.nextInt(bound);
        }

        @Override
        public long nextLong() {
            return random.nextLong();
        }

        @Override
        public float nextFloat() {
            return random.nextFloat();
        }
    }
}
