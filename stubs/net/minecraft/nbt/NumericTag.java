// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.nbt;

import java.util.Optional;

/** Byte, short, int, long, float or double; the stored Number keeps its Java type. */
public record NumericTag(Number value) implements Tag {
    public static NumericTag valueOf(Number value) {
        return new NumericTag(value);
    }

    @Override
    public NumericTag copy() {
        return this;
    }

    @Override
    public Optional<Number> asNumber() {
        return Optional.of(value);
    }

    @Override
    public String toString() {
        // No s or d suffix, unlike vanilla.
        return value instanceof Byte ? value + "b" : value instanceof Long ? value + "L" : value instanceof Float ? value + "f" : value.toString();
    }
}
