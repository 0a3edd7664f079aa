/*
 * Tests buff foods and drinks. While buff_food_effects_enabled is on, eating applies the food's
 * effect. With it off, the effect is held back but the hydration is still given, and the client
 * tooltip shows a different description. A changed setting reaches the client only at login, so
 * the test logs out and back in after changing it. description reads the client's tooltip lines
 * that contain ".desc".
 */
package com.melrodex.expandedfoodsystem.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import host.StartExample;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class BuffFoodTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void buffFoodsApplyTheirEffectWhileTheServerSettingIsOnAndTheTooltipFollowsIt() {
        TestGame.eat(new ItemStack(ModItems.SPICY_VEGETABLE_RICE));
        assertTrue(TestGame.player.hasEffect(MobEffects.SPEED));
        assertEquals(List.of("item.expandedfoodsystem.spicy_vegetable_rice.desc"), description(ModItems.SPICY_VEGETABLE_RICE));
        // With buffs on, the spring salad's first description line is the normal one.
        assertEquals("item.expandedfoodsystem.spring_salad.desc", description(ModItems.SPRING_SALAD).get(0));

        TestGame.config("buff_food_effects_enabled=false");
        // Logging in again sends the changed setting to the client, which the tooltip checks below
        // depend on.
        relogin();
        // Removes the speed left over from the rice, so the check below looks only at the salad.
        TestGame.player.removeEffect(MobEffects.SPEED);
        HydrationManager.setHydration(TestGame.player, 50);
        TestGame.eat(new ItemStack(ModItems.SPRING_SALAD));
        assertFalse(TestGame.player.hasEffect(MobEffects.SPEED));
        // Although its buff is held back, the salad still adds 10 hydration.
        assertEquals(60, HydrationManager.getHydration(TestGame.player));
        assertEquals(List.of(), description(ModItems.SPICY_VEGETABLE_RICE));
        // With buffs off, the rice has no description line at all, and the salad switches to its
        // no-buff wording.
        assertEquals("item.expandedfoodsystem.spring_salad.desc_no_buff", description(ModItems.SPRING_SALAD).get(0));
    }

    @Test
    void buffDrinksApplyTheirEffectAndHydrate() {
        // Resets the configuration in case the other test has already turned buffs off.
        TestGame.config();
        HydrationManager.setHydration(TestGame.player, 50);
        TestGame.eat(new ItemStack(ModItems.HERBAL_TEA));
        assertTrue(TestGame.player.hasEffect(MobEffects.REGENERATION));
        // Herbal tea adds 30 hydration on top of its regeneration.
        assertEquals(80, HydrationManager.getHydration(TestGame.player));
    }

    private static void relogin() {
        StartExample.logout(TestGame.server, TestGame.player);
        // Logs in under the same name, "Tester", and puts the new player object in
        // TestGame.player.
        TestGame.player = StartExample.login(TestGame.server, "Tester");
    }

    /** The description lines of the item's tooltip on the client. */
    private static List<String> description(Item item) {
        Minecraft minecraft = Minecraft.getInstance();
        List<Component> lines = new ItemStack(item)
                .getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player, TooltipFlag.NORMAL);
        // Only the description lines are kept, so the item name and any other lines do not affect
        // the comparison.
        return lines.stream().map(Component::getString).filter(text -> text.contains(".desc")).toList();
    }
}
