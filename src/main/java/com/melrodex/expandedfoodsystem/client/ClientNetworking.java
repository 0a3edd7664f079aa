/*
 * On client logout, sets buff-food effects back to enabled, reapplies the local diet config state
 * and clears the client copy of player food data, so values synced from a server do not carry over
 * to the next session.
 */
package com.melrodex.expandedfoodsystem.client;

import com.melrodex.expandedfoodsystem.config.BuffFoodConfigState;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.data.PlayerFoodData;

import net.minecraftforge.client.event.ClientPlayerNetworkEvent;

public final class ClientNetworking {

    private ClientNetworking() {
    }

    public static void initialize() {
        ClientPlayerNetworkEvent.LoggingOut.BUS.addListener(event -> {
            BuffFoodConfigState.setBuffFoodEffectsEnabled(true);
            ExpandedFoodsystemConfig.applyLocalDietState();
            PlayerFoodData.resetClient();
        });
    }
}
