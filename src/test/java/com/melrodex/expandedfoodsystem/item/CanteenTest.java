/*
 * Tests the canteen. Filling it at water gives untreated sips that hydrate but cause nausea.
 * Refilling it from a heated cooking pot gives purified sips that do not. The pot refuses to fill
 * a canteen when it has no heat below it and when the canteen is already full of purified water.
 * The sickness chance is set to 1.0 once for the whole class, so untreated water always makes the
 * player sick. Tooltip and chat lines are compared as translation keys through keys.
 */
package com.melrodex.expandedfoodsystem.item;

import static com.melrodex.expandedfoodsystem.TestGame.level;
import static com.melrodex.expandedfoodsystem.TestGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CanteenTest {
    /**
     * This pot sits on a furnace that the first test places below it as heat.
     */
    private static final BlockPos POT = new BlockPos(8, 65, 8);

    @BeforeAll
    static void start() {
        TestGame.start();
        TestGame.config("dirty_water_sickness_chance=1.0");
    }

    @Test
    void aCanteenFilledAtWaterGivesUntreatedSipsAndAHeatedPotPurifiesIt() {
        TestGame.place(new BlockPos(0, 64, 0), Blocks.WATER);
        player.setPos(0.5, 65.0, 0.5);
        // With the player looking straight down at the water, using the canteen fills it.
        player.setXRot(90.0F);
        ItemStack canteen = new ItemStack(ModItems.CANTEEN);
        player.setItemInHand(InteractionHand.MAIN_HAND, canteen);
        canteen.use(level, player, InteractionHand.MAIN_HAND);
        assertEquals(List.of("tooltip.expandedfoodsystem.canteen.sips(5, 5)", "tooltip.expandedfoodsystem.canteen.untreated"),
                tooltip(canteen).subList(1, 3));

        HydrationManager.setHydration(player, 50);
        drink(canteen);
        // One sip takes hydration from 50 to 70, and the canteen drops to 4 of 5.
        assertEquals(70, HydrationManager.getHydration(player));
        assertEquals("tooltip.expandedfoodsystem.canteen.sips(4, 5)", tooltip(canteen).get(1));
        assertTrue(player.hasEffect(MobEffects.NAUSEA));

        TestGame.place(POT.below(), Blocks.FURNACE);
        TestGame.place(POT, ModBlocks.COOKING_POT);
        // A water bucket fills the heated pot; the canteen then refills from the pot to 5 purified
        // sips.
        TestGame.use(new ItemStack(Items.WATER_BUCKET), POT);
        TestGame.use(canteen, POT);
        assertEquals(List.of("tooltip.expandedfoodsystem.canteen.sips(5, 5)", "tooltip.expandedfoodsystem.canteen.purified"),
                tooltip(canteen).subList(1, 3));
        // Removes the nausea from the untreated sip, so the check after the next drink shows the
        // purified water causes none.
        player.removeEffect(MobEffects.NAUSEA);
        drink(canteen);
        // The purified sip adds another 20, taking 70 to 90.
        assertEquals(90, HydrationManager.getHydration(player));
        assertFalse(player.hasEffect(MobEffects.NAUSEA));
    }

    @Test
    void thePotFillsNoCanteenWithoutHeatOrWhenItIsFullAndPurified() {
        BlockPos cold = new BlockPos(-8, 65, -8);
        TestGame.place(cold, ModBlocks.COOKING_POT);
        TestGame.use(new ItemStack(Items.WATER_BUCKET), cold);
        ItemStack canteen = new ItemStack(ModItems.CANTEEN);
        // Clearing the messages first makes this test's refusal the first entry.
        player.systemMessages.clear();
        TestGame.use(canteen, cold);
        // The pot has no heat source under it, so the canteen stays empty.
        assertEquals(0, CanteenItem.getSips(canteen));

        TestGame.place(cold.below(), Blocks.CAMPFIRE);
        // With a campfire below, the first use fills the canteen and the second is refused because
        // it is full.
        TestGame.use(canteen, cold);
        TestGame.use(canteen, cold);
        assertEquals(List.of("message.expandedfoodsystem.cooking_pot.canteen_no_heat",
                "message.expandedfoodsystem.cooking_pot.canteen_filled",
                "message.expandedfoodsystem.cooking_pot.canteen_full"), keys(player.systemMessages));
    }

    private static void drink(ItemStack canteen) {
        player.setItemInHand(InteractionHand.MAIN_HAND, canteen);
        canteen.use(level, player, InteractionHand.MAIN_HAND);
        // Ticking for the full use duration finishes the drink that use started.
        TestGame.tick(canteen.getUseDuration(player));
    }

    private static List<String> tooltip(ItemStack stack) {
        return keys(stack.getTooltipLines(Item.TooltipContext.of(level), player, TooltipFlag.NORMAL));
    }

    private static List<String> keys(List<Component> lines) {
        // A line built from a translation key goes through getContentsString, and any other line
        // goes through getString, so the result compares directly with key strings.
        return lines.stream().map(line -> line instanceof MutableComponent mutable && mutable.getKey() != null
                ? mutable.getContentsString() : line.getString()).toList();
    }
}
