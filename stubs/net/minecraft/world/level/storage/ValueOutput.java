// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

/** Where a block entity writes its saved values. */
public interface ValueOutput {
    void putInt(String key, int value);

    void putBoolean(String key, boolean value);

    void putIntArray(String key, int[] values);

    <T> void store(String key, Codec<T> codec, T value);
}
