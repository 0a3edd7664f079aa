// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.nbt;

import java.util.Optional;

/** An NBT value: compound, list, string, numbers or int array. */
public interface Tag {
    Tag copy();

    default Optional<String> asString() {
        return Optional.empty();
    }

    default Optional<Number> asNumber() {
        return Optional.empty();
    }

    default Optional<CompoundTag> asCompound() {
        return Optional.empty();
    }

    default Optional<ListTag> asList() {
        return Optional.empty();
    }
}
