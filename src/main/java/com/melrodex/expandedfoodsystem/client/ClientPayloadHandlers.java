/*
 * Client-side handlers for incoming network payloads: each one copies a payload's data into client
 * state (the buff-food toggle, the diet config, or the synced hydration and diet history) or opens
 * the guide screen built from the payload.
 */
package com.melrodex.expandedfoodsystem.client;

import com.melrodex.expandedfoodsystem.client.screen.ExpandedFoodGuideScreen;
import com.melrodex.expandedfoodsystem.config.BuffFoodConfigState;
import com.melrodex.expandedfoodsystem.data.PlayerFoodData;
import com.melrodex.expandedfoodsystem.network.BuffFoodConfigPayload;
import com.melrodex.expandedfoodsystem.network.DietConfigPayload;
import com.melrodex.expandedfoodsystem.network.GuideBookOpenPayload;
import com.melrodex.expandedfoodsystem.network.PlayerFoodSyncPayload;

import net.minecraft.client.Minecraft;

public final class ClientPayloadHandlers {

    private ClientPayloadHandlers() {
    }

    public static void handleBuffFoodConfig(BuffFoodConfigPayload payload) {
        BuffFoodConfigState.setBuffFoodEffectsEnabled(payload.enabled());
    }

    public static void handleGuideBookOpen(GuideBookOpenPayload payload) {
        // The guide screen is built from the payload itself, so whatever the server sent decides
        // what the screen shows.
        Minecraft.getInstance().gui.setScreen(new ExpandedFoodGuideScreen(payload));
    }

    public static void handleDietConfig(DietConfigPayload payload) {
        // The payload applies its own settings, so the diet changes made here are defined entirely
        // by DietConfigPayload.apply.
        payload.apply();
    }

    public static void handlePlayerFoodSync(PlayerFoodSyncPayload payload) {
        PlayerFoodData.applyClientSync(payload.hydration(), payload.hydrationEnabled(), payload.dietHistory());
    }
}
