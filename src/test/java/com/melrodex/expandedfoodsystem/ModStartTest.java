/*
 * Checks that the mod's start puts its content under the mod's ids in the built-in registries.
 * Each registry lookup is compared with the mod's static field, so both must be the same
 * registered object. It also checks the client hooks: menu screens, block entity renderers and a
 * JEI category. A few menus and block entities stand in for the rest.
 */
package com.melrodex.expandedfoodsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.client.compat.jei.JeiRecipeTypes;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItemGroups;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import host.StartExample;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ModStartTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void startRegistersTheModsContent() {
        assertEquals(ModBlocks.COOKING_POT, BuiltInRegistries.BLOCK.getValue(ExpandedFoodsystemMod.id("cooking_pot")));
        // The fridge's item is found under the block's own id.
        assertEquals(ModBlocks.FRIDGE.asItem(), BuiltInRegistries.ITEM.getValue(ExpandedFoodsystemMod.id("fridge")));
        assertEquals(ModItems.GUIDE_BOOK, BuiltInRegistries.ITEM.getValue(ExpandedFoodsystemMod.id("guide_book")));
        assertEquals(ModBlockEntities.OVEN_BLOCK_ENTITY,
                BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(ExpandedFoodsystemMod.id("oven")));
        assertEquals(ModMenus.GRILL_MENU, BuiltInRegistries.MENU.getValue(ExpandedFoodsystemMod.id("grill")));
        // The tab is looked up by its registry key, not by id.
        assertEquals(ModItemGroups.EXPANDED_FOODSYSTEM_TAB,
                BuiltInRegistries.CREATIVE_MODE_TAB.getValue(ModItemGroups.EXPANDED_FOODSYSTEM_TAB_KEY));
        assertTrue(MenuScreens.hasScreen(ModMenus.COOKING_POT_MENU));
        assertTrue(MenuScreens.hasScreen(ModMenus.HERB_PLANTER_MENU));
        assertTrue(BlockEntityRenderers.hasProvider(ModBlockEntities.PLACED_FOOD_BLOCK_ENTITY));
        assertTrue(BlockEntityRenderers.hasProvider(ModBlockEntities.DRYING_RACK_BLOCK_ENTITY));
        // A null here means the mortar category was never registered with JEI.
        assertTrue(StartExample.jei.getCategory(JeiRecipeTypes.MORTAR) != null);
    }
}
