// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.nbt;

import java.util.Arrays;

public record IntArrayTag(int[] values) implements Tag {
    public int[] getAsIntArray() {
        return values;
    }

    @Override
    public IntArrayTag copy() {
        return new IntArrayTag(values.clone());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayTag other && Arrays.equals(values, other.values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        // Gives [I;[1, 2, 3]], unlike the game's SNBT text [I;1,2,3].
        return "[I;" + Arrays.toString(values) + "]";
    }
}
