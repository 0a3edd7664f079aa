/*
 * Holds the registry key for the salt ore placed feature; calling initialize loads the class,
 * which creates the key.
 */
package com.melrodex.expandedfoodsystem.registry;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class ModWorldGeneration {
    /**
     * Only names the feature by id; nothing here registers or places it.
     */
    public static final ResourceKey<PlacedFeature> SALT_ORE_PLACED_KEY =
        ResourceKey.create(Registries.PLACED_FEATURE, ExpandedFoodsystemMod.id("salt_ore"));

    private ModWorldGeneration() {
    }

    public static void initialize() {
        ExpandedFoodsystemMod.LOGGER.info("Registering Expanded Foodsystem world generation.");
    }
}
