/*
 * Checks that server settings reach the client at login and that the food state follows each
 * change. A configuration changed while the player is online has no effect on the client until a
 * logout and login. After that login, the first two payloads are the buff food setting and the
 * diet setting, in that order. Hydration and the diet history then arrive on the client one tick
 * after they change.
 */
package com.melrodex.expandedfoodsystem.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.config.BuffFoodConfigState;
import com.melrodex.expandedfoodsystem.data.PlayerFoodData;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import host.StartExample;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LoginSyncTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void theSettingsReachTheClientAtLoginAndTheFoodStateFollowsEachChange() {
        TestGame.config("buff_food_effects_enabled=false", "diet_repeat_threshold=2");
        StartExample.logout(TestGame.server, TestGame.player);
        var client = Minecraft.getInstance();
        // While the player is logged out, the client still has buff effects on, because the new
        // value has not been sent yet.
        assertTrue(BuffFoodConfigState.areBuffFoodEffectsEnabled());
        TestGame.player = StartExample.login(TestGame.server, "Tester");

        var received = TestGame.player.connection.receivedPayloads;
        assertFalse(BuffFoodConfigState.areBuffFoodEffectsEnabled());
        // At index 0 is the buff food setting, and at index 1 the diet setting with the threshold
        // of 2.
        assertEquals(new BuffFoodConfigPayload(false), received.get(0));
        assertEquals(2, ((DietConfigPayload) received.get(1)).repeatThreshold());

        TestGame.tick(1);
        assertEquals(HydrationManager.getHydration(TestGame.player), HydrationManager.getHydration(client.player));
        HydrationManager.setHydration(TestGame.player, 40);
        // Setting hydration to 40 and then adding cactus juice gives 70, which reaches the client
        // one tick later along with the one-entry diet history.
        TestGame.eat(new ItemStack(ModItems.CACTUS_JUICE));
        TestGame.tick(1);
        assertEquals(70, HydrationManager.getHydration(client.player));
        assertEquals(List.of("expandedfoodsystem:cactus_juice"), PlayerFoodData.getDietHistory(client.player));
    }
}
