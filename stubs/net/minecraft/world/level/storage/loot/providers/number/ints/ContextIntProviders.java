// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot.providers.number.ints;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class ContextIntProviders {
    private static final ResourceKey<Registry<ContextIntProvider>> REGISTRY =
            ResourceKey.createRegistryKey(Identifier.withDefaultNamespace("context_int_provider"));
    /** Composter chances (of 100) that an item adds a level. */
    public static final ResourceKey<ContextIntProvider> COMPOSTABLE_LOW = key("compostable/low");
    public static final ResourceKey<ContextIntProvider> COMPOSTABLE_LOW_MEDIUM = key("compostable/low_medium");
    public static final ResourceKey<ContextIntProvider> COMPOSTABLE_MEDIUM = key("compostable/medium");
    public static final ResourceKey<ContextIntProvider> COMPOSTABLE_MEDIUM_HIGH = key("compostable/medium_high");
    public static final ResourceKey<ContextIntProvider> COMPOSTABLE_ALWAYS_ADD_ONE = key("compostable/always_add_one");

    public static ContextIntProvider exactly(int value) {
        return context -> value;
    }

    /** Uniform between min and max, both included. */
    public static ContextIntProvider between(int min, int max) {
        return context -> min + context.getRandom().nextInt(max - min + 1);
    }

    private static ResourceKey<ContextIntProvider> key(String name) {
        return ResourceKey.create(REGISTRY, Identifier.withDefaultNamespace(name));
    }
}
