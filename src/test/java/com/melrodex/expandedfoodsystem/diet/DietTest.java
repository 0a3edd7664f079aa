/*
 * Tests the diet system on the server player: repeated foods give fewer food points, a varied diet
 * raises saturation, and a penalised meal that fills the hunger bar is counted from the hunger
 * level before it. It also covers the history size limit, the floor of one point and the switch
 * that turns the diet off. Each test starts with the default configuration and an empty history.
 * The helpers eat through TestGame.eat and read the food data back. Messages, tooltips and
 * advancements are checked as translation keys with their arguments.
 */
package com.melrodex.expandedfoodsystem.diet;

import static com.melrodex.expandedfoodsystem.TestGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DietTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @BeforeEach
    void reset() {
        TestGame.config();
        DietManager.clearHistory(player);
    }

    @Test
    void repeatsGiveLessWithAMessageAndTheClientTooltipCountsThem() {
        // The third rice gives 3 of its 4 points, and the overlay message carries 75, matching 3
        // out of 4.
        assertEquals(List.of(4, 4, 3), List.of(gain(ModItems.COOKED_RICE), gain(ModItems.COOKED_RICE), gain(ModItems.COOKED_RICE)));
        assertEquals("message.expandedfoodsystem.diet.repetitive(75)",
                player.overlayMessages.get(player.overlayMessages.size() - 1).getString());
        assertTrue(advancementDone("diet/repetitive"));

        // One tick lets the history reach the client, where the tooltip counts the three servings.
        TestGame.tick(1);
        Minecraft minecraft = Minecraft.getInstance();
        List<Component> lines = new ItemStack(ModItems.COOKED_RICE)
                .getTooltipLines(Item.TooltipContext.of(minecraft.level), minecraft.player, TooltipFlag.NORMAL);
        assertEquals("tooltip.expandedfoodsystem.diet(3, 50)", lines.get(lines.size() - 1).getString());
    }

    @Test
    void aVariedDietGivesTheSaturationBonus() {
        // Three different foods come first, so the next foods are eaten after a varied run.
        gain(ModItems.LETTUCE);
        gain(ModItems.CUT_LETTUCE);
        gain(ModItems.CACTUS_FLESH);
        assertEquals(2.1F, saturationOf(ModItems.CORN), 1.0E-4F);
        // Rice's base saturation of 3.6 is scaled by the variety factor of 1.25.
        assertEquals(3.6F * 1.25F, saturationOf(ModItems.COOKED_RICE), 1.0E-4F);
        assertTrue(advancementDone("diet/balanced"));
    }

    @Test
    void aPenaltyOnAMealThatFillsTheHungerBarCountsFromTheHungerBeforeIt() {
        gain(ModItems.COOKED_RICE);
        gain(ModItems.COOKED_RICE);
        ItemStack rice = new ItemStack(ModItems.COOKED_RICE);
        player.setItemInHand(InteractionHand.MAIN_HAND, rice);
        // At 18 hunger the penalised 3 points overflow the bar. The penalty is taken from the
        // meal's nutrition before it is added, not taken off a bar that was already filled.
        // Saturation gets the matching factor of 0.75.
        player.getFoodData().setFoodLevel(18);
        player.getFoodData().setSaturation(17.0F);
        rice.use(player.level(), player, InteractionHand.MAIN_HAND);
        player.completeUsingItem();
        assertEquals(20, player.getFoodData().getFoodLevel()); // 18 + 3, not 20 - 1
        assertEquals(17.0F + 3.6F * 0.75F, player.getFoodData().getSaturationLevel(), 1.0E-4F);
    }

    @Test
    void theHistoryForgetsOldFoodsAndAPenaltyLeavesAtLeastOneNutrition() {
        // The history holds three entries and the penalty starts at the second repeat, so the
        // second rice already gives only 3 points.
        TestGame.config("diet_history_size=3", "diet_repeat_threshold=2", "diet_variety_bonus_enabled=false");
        assertEquals(List.of(4, 3), List.of(gain(ModItems.COOKED_RICE), gain(ModItems.COOKED_RICE)));
        gain(ModItems.LETTUCE);
        gain(ModItems.CORN);
        gain(ModItems.CUT_LETTUCE);
        // Three other foods have pushed both rice entries out of the three-entry history, so rice
        // gives its full 4 points again.
        assertEquals(4, gain(ModItems.COOKED_RICE));
        // Garlic stays at 1 point through four servings, so repeats never drop a food below one
        // point.
        assertEquals(List.of(1, 1, 1, 1), List.of(gain(ModItems.GARLIC), gain(ModItems.GARLIC), gain(ModItems.GARLIC),
                gain(ModItems.GARLIC)));
    }

    @Test
    void withTheDietOffFoodsGiveTheirFullValueAndNothingIsRecorded() {
        TestGame.config("diet_system_enabled=false");
        assertEquals(List.of(4, 4, 4), List.of(gain(ModItems.COOKED_RICE), gain(ModItems.COOKED_RICE), gain(ModItems.COOKED_RICE)));
        // With the diet switched off, nothing is added to the history.
        assertEquals(List.of(), DietManager.getHistory(player));
    }

    /** Food points the hungry player gains from eating one of {@code item}. */
    private static int gain(Item item) {
        TestGame.eat(new ItemStack(item));
        // The result is measured from a food level of 4; for example, a level of 8 after rice
        // reads as a gain of 4.
        return player.getFoodData().getFoodLevel() - 4;
    }

    private static float saturationOf(Item item) {
        // Zeroing saturation first means the returned value is only what this one food adds.
        player.getFoodData().setSaturation(0.0F);
        TestGame.eat(new ItemStack(item));
        return player.getFoodData().getSaturationLevel();
    }

    /**
     * Looks the advancement up on the server by its mod id and asks the player's progress whether
     * it is done.
     */
    private static boolean advancementDone(String path) {
        return player.getAdvancements().getOrStartProgress(
                player.level().getServer().getAdvancements().get(ExpandedFoodsystemMod.id(path))).isDone();
    }
}
