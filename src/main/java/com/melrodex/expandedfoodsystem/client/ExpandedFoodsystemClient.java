/*
 * Registers every client-only part of the mod: renderers for four block entity types, a screen
 * factory for each of twelve menu types, and the HUD, logout handling, diet tooltips, hand
 * drinking and update notifier. The renderer listener goes on the global renderer event bus. The
 * screen registrations listen for client setup on the mod bus group passed in.
 */
package com.melrodex.expandedfoodsystem.client;

import com.melrodex.expandedfoodsystem.client.hud.HydrationHud;
import com.melrodex.expandedfoodsystem.client.render.blockentity.DryingRackBlockRenderer;
import com.melrodex.expandedfoodsystem.client.render.blockentity.KitchenShelfBlockRenderer;
import com.melrodex.expandedfoodsystem.client.render.blockentity.PlacedFoodRenderer;
import com.melrodex.expandedfoodsystem.client.render.blockentity.SpiceRackBlockRenderer;
import com.melrodex.expandedfoodsystem.client.screen.BlenderScreen;
import com.melrodex.expandedfoodsystem.client.screen.CookingPotScreen;
import com.melrodex.expandedfoodsystem.client.screen.DryingRackScreen;
import com.melrodex.expandedfoodsystem.client.screen.FermentationBarrelScreen;
import com.melrodex.expandedfoodsystem.client.screen.FryingPanScreen;
import com.melrodex.expandedfoodsystem.client.screen.GrillScreen;
import com.melrodex.expandedfoodsystem.client.screen.HerbPlanterScreen;
import com.melrodex.expandedfoodsystem.client.screen.JuteBagScreen;
import com.melrodex.expandedfoodsystem.client.screen.KitchenShelfScreen;
import com.melrodex.expandedfoodsystem.client.screen.MortarScreen;
import com.melrodex.expandedfoodsystem.client.screen.OvenScreen;
import com.melrodex.expandedfoodsystem.client.screen.SpiceRackScreen;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.bus.BusGroup;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class ExpandedFoodsystemClient {

    private ExpandedFoodsystemClient() {
    }

    /**
     * Each call adds a new set of listeners, so calling this more than once would register the
     * renderers and screens more than once.
     */
    public static void initialize(BusGroup modBusGroup) {
        // Renderers are keyed by block entity type, and each constructor reference serves as the
        // factory the game uses to create that renderer.
        EntityRenderersEvent.RegisterRenderers.BUS.addListener(event -> {
            event.registerBlockEntityRenderer(ModBlockEntities.DRYING_RACK_BLOCK_ENTITY, DryingRackBlockRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.KITCHEN_SHELF_BLOCK_ENTITY, KitchenShelfBlockRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.SPICE_RACK_BLOCK_ENTITY, SpiceRackBlockRenderer::new);
            event.registerBlockEntityRenderer(ModBlockEntities.PLACED_FOOD_BLOCK_ENTITY, PlacedFoodRenderer::new);
        });
        // Screen registration is wrapped in enqueueWork, so it runs on the main thread after setup
        // rather than on the thread that delivers the setup event.
        FMLClientSetupEvent.getBus(modBusGroup).addListener(event -> event.enqueueWork(() -> {
            MenuScreens.register(ModMenus.COOKING_POT_MENU, CookingPotScreen::new);
            MenuScreens.register(ModMenus.JUTE_BAG_MENU, JuteBagScreen::new);
            MenuScreens.register(ModMenus.FRYING_PAN_MENU, FryingPanScreen::new);
            MenuScreens.register(ModMenus.HERB_PLANTER_MENU, HerbPlanterScreen::new);
            MenuScreens.register(ModMenus.MORTAR_MENU, MortarScreen::new);
            MenuScreens.register(ModMenus.DRYING_RACK_MENU, DryingRackScreen::new);
            MenuScreens.register(ModMenus.SPICE_RACK_MENU, SpiceRackScreen::new);
            MenuScreens.register(ModMenus.KITCHEN_SHELF_MENU, KitchenShelfScreen::new);
            MenuScreens.register(ModMenus.OVEN_MENU, OvenScreen::new);
            MenuScreens.register(ModMenus.FERMENTATION_BARREL_MENU, FermentationBarrelScreen::new);
            MenuScreens.register(ModMenus.GRILL_MENU, GrillScreen::new);
            MenuScreens.register(ModMenus.BLENDER_MENU, BlenderScreen::new);
        }));
        // These initializers run as soon as initialize is called, unlike the screen registrations,
        // which wait for the client setup event.
        HydrationHud.initialize();
        ClientNetworking.initialize();
        DietTooltip.initialize();
        HandDrinkingClient.initialize();
        MkiUpdateNotifierClient.initialize();
    }
}
