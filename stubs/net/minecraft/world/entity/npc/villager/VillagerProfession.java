// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** A villager's job; the vanilla ones are registered under "minecraft". */
public record VillagerProfession(Component name) {
    public static final ResourceKey<VillagerProfession> FARMER = register("farmer");

    private static ResourceKey<VillagerProfession> register(String name) {
        ResourceKey<VillagerProfession> key = ResourceKey.create(Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, key,
                new VillagerProfession(Component.translatable("entity.minecraft.villager." + name)));
        return key;
    }
}
