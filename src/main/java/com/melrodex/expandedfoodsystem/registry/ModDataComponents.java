/*
 * Registers two data component types under the mod's ids, one holding an integer and one holding a
 * boolean. Each is saved with a codec and sent to clients, and initialize loads the class so both
 * registrations run.
 */
package com.melrodex.expandedfoodsystem.registry;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;

public final class ModDataComponents {
    /**
     * Saved with Codec.INT and sent over the network as a variable-length integer.
     */
    public static final DataComponentType<Integer> CANTEEN_SIPS = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            ExpandedFoodsystemMod.id("canteen_sips"),
            DataComponentType.<Integer>builder()
                    .persistent(Codec.INT)
                    .networkSynchronized(ByteBufCodecs.VAR_INT)
                    .build()
    );

    public static final DataComponentType<Boolean> CANTEEN_PURIFIED = Registry.register(
            BuiltInRegistries.DATA_COMPONENT_TYPE,
            ExpandedFoodsystemMod.id("canteen_purified"),
            DataComponentType.<Boolean>builder()
                    .persistent(Codec.BOOL)
                    .networkSynchronized(ByteBufCodecs.BOOL)
                    .build()
    );



    private ModDataComponents() {}

    /**
     * Only logs; the call itself triggers class loading.
     */
    public static void initialize() {
        ExpandedFoodsystemMod.LOGGER.info("Registering Expanded Foodsystem data components.");
    }
}
