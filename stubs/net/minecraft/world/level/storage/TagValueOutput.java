// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

/** A ValueOutput that writes into a CompoundTag. */
public final class TagValueOutput implements ValueOutput {
    private final CompoundTag tag;

    private TagValueOutput(CompoundTag tag) {
        this.tag = tag;
    }

    /**
     * Both arguments are ignored; Minecraft encodes with the registries and reports values it
     * cannot store to the reporter.
     */
    public static TagValueOutput createWithContext(ProblemReporter reporter, HolderLookup.Provider registries) {
        return new TagValueOutput(new CompoundTag());
    }

    public CompoundTag buildResult() {
        return tag;
    }

    @Override
    public void putInt(String key, int value) {
        tag.putInt(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        tag.putBoolean(key, value);
    }

    @Override
    public void putIntArray(String key, int[] values) {
        tag.putIntArray(key, values);
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        tag.put(key, codec.toTag(value));
    }
}
