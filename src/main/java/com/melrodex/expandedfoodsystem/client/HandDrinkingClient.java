/*
 * Each client tick, watches for a fresh press of the use key and sends one drink request to the
 * server. A request goes out only if the player is in a world, no screen is open, the crosshair is
 * not on an entity and WaterDrinking allows a hand drink. Two static fields carry state between
 * ticks: the previous key state, used to detect a new press, and a cooldown that spaces out
 * requests.
 */
package com.melrodex.expandedfoodsystem.client;

import com.melrodex.expandedfoodsystem.hydration.WaterDrinking;
import com.melrodex.expandedfoodsystem.network.DrinkFromSourcePayload;
import com.melrodex.expandedfoodsystem.network.ModNetworking;

import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.event.TickEvent;

public final class HandDrinkingClient {

    private static final int CLIENT_COOLDOWN_TICKS = 16; // ~0.8 sec
    private static boolean wasUseDown = false;
    private static int cooldown = 0;

    private HandDrinkingClient() {
    }

    public static void initialize() {
        TickEvent.ClientTickEvent.Post.BUS.addListener(event -> tick(Minecraft.getInstance()));
    }

    private static void tick(Minecraft client) {
        // The cooldown counts down on every tick, whether or not the key is pressed, so after a
        // send at tick T the next request can go out at tick T+16 at the earliest.
        if (cooldown > 0) {
            cooldown--;
        }
        boolean useDown = client.options.keyUse.isDown();
        boolean pressedThisTick = useDown && !wasUseDown;
        // The key state is stored before any early return, so holding the key, or pressing it
        // while the cooldown runs, is never counted as a new press on a later tick.
        wasUseDown = useDown;

        if (!pressedThisTick || cooldown > 0 || client.player == null || client.level == null) {
            return;
        }
        if (client.gui.screen() != null) {
            return;
        }
        if (client.hitResult != null && client.hitResult.getType() == HitResult.Type.ENTITY) {
            return;
        }
        if (!WaterDrinking.canAttemptHandDrink(client.player)) {
            return;
        }
        if (client.getConnection() == null) {
            return;
        }
        cooldown = CLIENT_COOLDOWN_TICKS;
        ModNetworking.sendToServer(DrinkFromSourcePayload.INSTANCE);
    }
}
