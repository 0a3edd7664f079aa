// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.Fluid;

/** The game's registries: plain maps filled by Registry.register (vanilla content under "minecraft"). */
public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK, Identifier.withDefaultNamespace("air"));
    public static final Registry<Fluid> FLUID = new Registry<>(Registries.FLUID, Identifier.withDefaultNamespace("empty"));
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM, Identifier.withDefaultNamespace("air"));
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = plain(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = plain(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = plain(Registries.MENU);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = plain(Registries.CREATIVE_MODE_TAB);
    public static final Registry<MobEffect> MOB_EFFECT = plain(Registries.MOB_EFFECT);
    public static final Registry<SoundEvent> SOUND_EVENT = plain(Registries.SOUND_EVENT);
    public static final Registry<ParticleType<?>> PARTICLE_TYPE = plain(Registries.PARTICLE_TYPE);
    /**
     * This registry has no default here, so an unknown id gives null, unlike Minecraft, whose
     * entity type registry falls back to pig.
     */
    public static final Registry<EntityType<?>> ENTITY_TYPE = plain(Registries.ENTITY_TYPE);
    public static final Registry<GameEvent> GAME_EVENT = plain(Registries.GAME_EVENT);
    /**
     * This registry has no default here, so an unknown id gives null, unlike Minecraft, whose
     * profession registry falls back to none.
     */
    public static final Registry<VillagerProfession> VILLAGER_PROFESSION = plain(Registries.VILLAGER_PROFESSION);

    private static <T> Registry<T> plain(ResourceKey<Registry<T>> key) {
        return new Registry<>(key, null);
    }
}
