/*
 * Boots the mod when Forge constructs it. Configuration is loaded first. Listeners for registry
 * creation and common setup are then hooked on the mod event bus, and the remaining initializers
 * run directly in the constructor. Registry contents are created inside the RegisterEvent
 * listener, one group per registry key, so each group is filled when Forge opens that registry
 * rather than during construction. Seasons, world generation and diets wait for common setup and
 * are queued onto the main thread. Client-only wiring is attached only on the physical client.
 */
package com.melrodex.expandedfoodsystem;

import com.melrodex.expandedfoodsystem.client.ExpandedFoodsystemClient;
import com.melrodex.expandedfoodsystem.compat.SeasonSystemCompat;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.diet.DietManager;
import com.melrodex.expandedfoodsystem.guide.GuideBookGrantManager;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;
import com.melrodex.expandedfoodsystem.network.ModNetworking;
import com.melrodex.expandedfoodsystem.placement.FoodPlacement;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModDataComponents;
import com.melrodex.expandedfoodsystem.registry.ModItemGroups;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.registry.ModLootTableModifiers;
import com.melrodex.expandedfoodsystem.registry.ModMenus;
import com.melrodex.expandedfoodsystem.registry.ModVillagerTrades;
import com.melrodex.expandedfoodsystem.registry.ModWorldGeneration;
import com.melrodex.expandedfoodsystem.update.MkiUpdateChecker;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.RegisterEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("expandedfoodsystem")
public final class ExpandedFoodsystemMod {
    /**
     * Namespace shared by every identifier built through id, and also used as the logger name.
     */
    public static final String MOD_ID = "expandedfoodsystem";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    /**
     * Builds a namespaced identifier under MOD_ID; for example id("cooking_pot") yields
     * expandedfoodsystem:cooking_pot.
     */
    public static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    public ExpandedFoodsystemMod(FMLJavaModLoadingContext context) {
        BusGroup modBusGroup = context.getModBusGroup();

        // Loaded before any listener or initializer below, so any settings they read are already
        // in place.
        ExpandedFoodsystemConfig.load();

        // RegisterEvent fires once per registry. The key comparison picks which group of entries
        // to add, and registries not listed here are ignored.
        RegisterEvent.getBus(modBusGroup).addListener(event -> {
            ResourceKey<? extends Registry<?>> registryKey = event.getRegistryKey();
            if (registryKey.equals(Registries.DATA_COMPONENT_TYPE)) {
                ModDataComponents.initialize();
            } else if (registryKey.equals(Registries.BLOCK)) {
                ModBlocks.initialize();
            } else if (registryKey.equals(Registries.ITEM)) {
                // Block items are added when the item registry opens, not under the block event.
                // This relies on the block event having fired earlier, so the blocks already
                // exist.
                ModBlocks.registerBlockItems();
                ModItems.initialize();
            } else if (registryKey.equals(Registries.BLOCK_ENTITY_TYPE)) {
                ModBlockEntities.initialize();
            } else if (registryKey.equals(Registries.MENU)) {
                ModMenus.initialize();
            } else if (registryKey.equals(Registries.CREATIVE_MODE_TAB)) {
                ModItemGroups.initialize();
            }
        });

        // enqueueWork runs these three on the main thread after the parallel setup phase, one
        // after another in the listed order.
        FMLCommonSetupEvent.getBus(modBusGroup).addListener(event -> event.enqueueWork(() -> {
            SeasonSystemCompat.initialize();
            ModWorldGeneration.initialize();
            DietManager.initialize();
        }));
        // These run during construction, before any of the registry or setup listeners above have
        // fired.
        ModNetworking.initialize();
        ModLootTableModifiers.initialize();
        ModVillagerTrades.initialize();
        HydrationManager.initialize();
        GuideBookGrantManager.initialize();
        FoodPlacement.initialize();
        MkiUpdateChecker.register(MOD_ID, "Expanded Foodsystem", "forge", "https://updates.example/mc_mod_version.json");

        // FMLEnvironment.dist reports the physical side, so a dedicated server never touches the
        // client class.
        if (FMLEnvironment.dist == Dist.CLIENT) {
            ExpandedFoodsystemClient.initialize(modBusGroup);
        }

        LOGGER.info("Expanded Foodsystem initialized.");
    }
}
