/*
 * Tests hydration: it drains over time, drinks restore it, and its value reaches both the client
 * player and the HUD bar. It also checks how hydration changes exhaustion, the switch that turns
 * the system off, and drinking from water. Drinking from water is reached in two ways: the
 * client's use key, or DrinkFromSourcePayload sent straight to the server. lookAtWater sets up the
 * server player and the client player the same way. Before each test the configuration is reset
 * and nausea from dirty water is removed.
 */
package com.melrodex.expandedfoodsystem.hydration;

import static com.melrodex.expandedfoodsystem.TestGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.network.DrinkFromSourcePayload;
import com.melrodex.expandedfoodsystem.network.ModNetworking;
import com.melrodex.expandedfoodsystem.network.PlayerFoodSyncPayload;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import host.StartExample;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class HydrationTest {
    /**
     * One block below the y of 65 where lookAtWater stands the players.
     */
    private static final BlockPos WATER = new BlockPos(0, 64, 0);

    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @BeforeEach
    void reset() {
        TestGame.config();
        player.removeEffect(MobEffects.NAUSEA);
    }

    @Test
    void hydrationDrainsOverTicksADrinkRestoresItAndTheClientBarShowsIt() {
        // Hydration drops by 10 every 20 ticks here. Cactus juice takes 50 to 80, and 40 ticks
        // cost two drops of 10, leaving 60.
        TestGame.config("hydration_loss_interval_ticks=20", "hydration_loss_amount=10");
        HydrationManager.setHydration(player, 50);
        TestGame.eat(new ItemStack(ModItems.CACTUS_JUICE));
        assertEquals(80, HydrationManager.getHydration(player));
        TestGame.tick(40);
        assertEquals(60, HydrationManager.getHydration(player));

        Player client = Minecraft.getInstance().player;
        // The client player and the last sync payload both carry the server's 60.
        assertEquals(60, HydrationManager.getHydration(client));
        var payloads = player.connection.receivedPayloads;
        assertEquals(60, ((PlayerFoodSyncPayload) payloads.get(payloads.size() - 1)).hydration());
        // A value of 60 fills 6 drops of the HUD bar.
        assertEquals(6, filledHudDrops());
    }

    @Test
    void lowAndCriticalHydrationMakeHungryFasterAndFullSlower() {
        // Compared with 60, where the change over 100 ticks is zero: 20 adds 0.4, 5 adds 1.2, and
        // 100 takes 0.2 away.
        assertEquals(0.4F, exhaustionOver100TicksAt(20), 1.0E-4F);
        assertEquals(1.2F, exhaustionOver100TicksAt(5), 1.0E-4F);
        assertEquals(-0.2F, exhaustionOver100TicksAt(100), 1.0E-4F);
        assertEquals(0.0F, exhaustionOver100TicksAt(60), 1.0E-4F);
    }

    @Test
    void withTheSystemOffNothingDrainsDrinksGiveNoneAndTheBarIsHidden() {
        HydrationManager.setHydration(player, 50);
        // Hydration is set before the switch is turned off. After that, neither the ticks nor the
        // juice change it, the client reports the system as off, and the HUD draws nothing.
        TestGame.config("hydration_system_enabled=false", "hydration_loss_interval_ticks=20");
        TestGame.tick(40);
        TestGame.eat(new ItemStack(ModItems.CACTUS_JUICE));
        assertEquals(50, HydrationManager.getHydration(player));
        assertFalse(HydrationManager.isHydrationEnabled(Minecraft.getInstance().player));
        assertEquals(0, hud().draws().size());
    }

    @Test
    void sneakingWithAnEmptyHandAtWaterAndPressingUseDrinksFromIt() {
        // A chance of 1.0 makes the nausea check below certain.
        TestGame.config("dirty_water_sickness_chance=1.0");
        lookAtWater();
        HydrationManager.setHydration(player, 50);

        Minecraft minecraft = Minecraft.getInstance();
        // The use key is held for exactly one client tick, which drinks once: 5 hydration, nausea
        // and the advancement.
        minecraft.options.keyUse.setDown(true);
        TestGame.tick(1);
        minecraft.options.keyUse.setDown(false);

        assertEquals(55, HydrationManager.getHydration(player));
        assertTrue(player.hasEffect(MobEffects.NAUSEA));
        assertTrue(player.getAdvancements().getOrStartProgress(player.level().getServer().getAdvancements()
                .get(ExpandedFoodsystemMod.id("water/drink_from_source"))).isDone());
    }

    @Test
    void drinkingFromWaterKeepsItsCooldownRefusesWhenFullAndCanBeSafe() {
        // With dirty water effects off, drinking from the source gives no nausea.
        TestGame.config("dirty_water_effects_enabled=false");
        lookAtWater();
        TestGame.tick(20);
        HydrationManager.setHydration(player, 50);
        ModNetworking.sendToServer(DrinkFromSourcePayload.INSTANCE);
        // The second drink sent straight after the first is ignored because of the cooldown, so
        // only one 5 is added.
        ModNetworking.sendToServer(DrinkFromSourcePayload.INSTANCE);
        assertEquals(55, HydrationManager.getHydration(player));
        // After 16 ticks the cooldown has passed and another drink adds 5.
        TestGame.tick(16);
        ModNetworking.sendToServer(DrinkFromSourcePayload.INSTANCE);
        assertEquals(60, HydrationManager.getHydration(player));
        assertFalse(player.hasEffect(MobEffects.NAUSEA));

        HydrationManager.setHydration(player, 100);
        TestGame.tick(16);
        // The overlay list is cleared so that index 0 is the refusal caused by this drink.
        player.overlayMessages.clear();
        ModNetworking.sendToServer(DrinkFromSourcePayload.INSTANCE);
        assertEquals("message.expandedfoodsystem.water.not_thirsty",
                ((MutableComponent) player.overlayMessages.get(0)).getKey());

        // Only the server player stops sneaking, and the server then refuses the drink.
        player.setShiftKeyDown(false);
        HydrationManager.setHydration(player, 50);
        TestGame.tick(16);
        ModNetworking.sendToServer(DrinkFromSourcePayload.INSTANCE);
        assertEquals(50, HydrationManager.getHydration(player));
    }

    private static float exhaustionOver100TicksAt(int hydration) {
        HydrationManager.setHydration(player, hydration);
        // Returns the difference, so any exhaustion already stored does not count.
        float before = player.getFoodData().getExhaustionLevel();
        TestGame.tick(100);
        return player.getFoodData().getExhaustionLevel() - before;
    }

    /** Water below both the server's and the client's player, who sneaks with an empty hand looking down at it. */
    private static void lookAtWater() {
        TestGame.place(WATER, Blocks.WATER);
        TestGame.tick(1);
        // Puts both players' feet on the block above the water, with a pitch of 90 so they look
        // straight down. Each is sneaking with an empty main hand.
        for (Player each : new Player[] {player, Minecraft.getInstance().player}) {
            each.setPos(0.5, 65.0, 0.5);
            each.setXRot(90.0F);
            each.setShiftKeyDown(true);
            each.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        }
    }

    private static GuiGraphicsExtractor hud() {
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        // Renders the mod's HUD layer into a fresh extractor so its draws can be counted.
        StartExample.HUD.render(graphics, DeltaTracker.ONE);
        return graphics;
    }

    /** Each filled drop of the bar has four highlight pixels. */
    private static long filledHudDrops() {
        // Counts the draws in the highlight colour; for example, 24 such pixels are 6 drops.
        return hud().draws().stream().filter(d -> d.color() == 0xFFB7EEFF).count() / 4;
    }
}
