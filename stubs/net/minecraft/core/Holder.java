// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

public interface Holder<T> {
    T value();

    boolean is(TagKey<T> tag);

    Optional<ResourceKey<T>> unwrapKey();

    static <T> Holder<T> direct(T value) {
        // Direct holders are Reference objects here and print as Reference{direct=...}; Minecraft
        // has a separate Direct type printing Direct{...}.
        return new Reference<>(null, value);
    }

    /** A value bound to its registry (null registry: a direct holder). */
    final class Reference<T> implements Holder<T> {
        private final @Nullable Registry<T> registry;
        private final T value;

        Reference(@Nullable Registry<T> registry, T value) {
            this.registry = registry;
            this.value = value;
        }

        @Override
        public T value() {
            return value;
        }

        @Override
        public boolean is(TagKey<T> tag) {
            return registry != null && registry.isInTag(tag, value);
        }

        @Override
        public Optional<ResourceKey<T>> unwrapKey() {
            return registry == null ? Optional.empty() : registry.getResourceKey(value);
        }

        @Override
        public String toString() {
            return "Reference{" + unwrapKey().map(Object::toString).orElse("direct") + "=" + value + "}";
        }
    }
}
