// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.BundleContents;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.item.component.UseRemainder;

public final class DataComponents {
    public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size",
            DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage",
            DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Integer> DAMAGE = register("damage",
            DataComponentType.<Integer>builder().persistent(Codec.INT).networkSynchronized(ByteBufCodecs.VAR_INT));
    /**
     * The types from here down get no codecs in this stub, so codec() gives null, unlike
     * Minecraft, where food, consumable, container, bundle and potion contents are saved and
     * synced.
     */
    public static final DataComponentType<FoodProperties> FOOD = register("food", DataComponentType.builder());
    public static final DataComponentType<Consumable> CONSUMABLE = register("consumable", DataComponentType.builder());
    public static final DataComponentType<UseRemainder> USE_REMAINDER = register("use_remainder", DataComponentType.builder());
    public static final DataComponentType<CookingFuel> COOKING_FUEL = register("cooking_fuel", DataComponentType.builder());
    public static final DataComponentType<ItemContainerContents> CONTAINER = register("container", DataComponentType.builder());
    public static final DataComponentType<BundleContents> BUNDLE_CONTENTS = register("bundle_contents", DataComponentType.builder());
    public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", DataComponentType.builder());

    private static <T> DataComponentType<T> register(String name, DataComponentType.Builder<T> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name), builder.build());
    }
}
