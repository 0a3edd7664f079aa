package com.melrodex.expandedfoodsystem.diet;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.advancement.ModAdvancements;
import com.melrodex.expandedfoodsystem.config.DietConfigState;
import com.melrodex.expandedfoodsystem.data.PlayerFoodData;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;

/**
 * Public facade for diet tracking — calculates food nutrition modifiers based on repetition and variety.
 */
public final class DietManager {
    public static void initialize() {
        ExpandedFoodsystemMod.LOGGER.info("Registering Expanded Foodsystem diet tracking.");
        // Hunger and saturation as each player began eating, since the base food values may be cut off at the maximum
        Map<Player, float[]> beforeMeal = new WeakHashMap<>();
        LivingEntityUseItemEvent.Start.BUS.addListener(event -> {
            if (event.getEntity() instanceof ServerPlayer player) {
                beforeMeal.put(player, new float[] {player.getFoodData().getFoodLevel(), player.getFoodData().getSaturationLevel()});
            }
        });
        // The event's item is the stack as it was before eating; the player already got its base food values
        LivingEntityUseItemEvent.Finish.BUS.addListener(event -> {
            var baseProp = event.getItem().get(DataComponents.FOOD);
            if (baseProp != null && event.getEntity() instanceof ServerPlayer player) {
                var prop = onFoodEaten(player, event.getItem(), baseProp);
                // The snapshot is removed even when nothing is adjusted, so it cannot be reused by
                // a later meal.
                var before = beforeMeal.remove(player);
                // onFoodEaten returns baseProp itself when nothing changes, so this reference
                // check detects an adjustment. Without a snapshot, the base values are kept.
                if (prop != baseProp && before != null) {
                    // Eat the adjusted values instead, from where the player was before the meal
                    player.getFoodData().setFoodLevel((int) before[0]);
                    player.getFoodData().setSaturation(before[1]);
                    player.getFoodData().eat(prop);
                }
            }
        });
    }

    /**
     * Computes the modified FoodProperties for a food item
     * based on eating repetition and diet variety, and updates the diet history.
     *
     * A repetition penalty never reduces nutrition below 1.
     * The variety bonus only raises saturation.
     */
    public static FoodProperties onFoodEaten(ServerPlayer player, ItemStack food, FoodProperties baseProp) {
        // In these cases the history is left untouched and the meal counts for nothing.
        if (!DietConfigState.isEnabled() || baseProp.nutrition() <= 0 || food.isEmpty()) {
            return baseProp;
        }

        var foodId = foodId(food);
        var history = getHistory(player);
        // The count excludes the current meal. Eating "a" with history [a, a, b] uses the
        // multiplier for 2.
        float mul = DietConfigState.getRepeatMultiplier(countInHistory(history, foodId));

        var newHistory = new ArrayList<>(history);
        newHistory.add(foodId);

        // Oldest entries are dropped first. With a size of 5 and 5 entries, eating once more drops
        // the first entry.
        while (newHistory.size() > DietConfigState.getHistorySize()) {
            newHistory.remove(0);
        }

        PlayerFoodData.setDietHistory(player, List.copyOf(newHistory));

        if (mul < 1.0f) {
            // Repetition penalty active — notify with current reduction level
            var percentage = Math.round(mul * 100);
            player.sendOverlayMessage(
                Component.translatable("message.expandedfoodsystem.diet.repetitive", percentage)
                    .withStyle(ChatFormatting.GOLD)
            );

            ModAdvancements.award(player, "diet/repetitive");

            // Scale nutrition and saturation by multiplier, keeping at least 1 nutrition
            var nutrition = Math.max(1, Math.round(baseProp.nutrition() * mul));

            return new FoodProperties(nutrition, baseProp.saturation() * mul, baseProp.canAlwaysEat());
        }

        // Variety is counted over the history including this meal. The repetition penalty takes
        // precedence, so the two never combine.
        if (hasVarietyBonus(newHistory)) {
            ModAdvancements.award(player, "diet/balanced");

            // Just saturation bonus on top of normal nutrition
            return new FoodProperties(
                baseProp.nutrition(),
                baseProp.saturation() * DietConfigState.getVarietyBonusMultiplier(),
                baseProp.canAlwaysEat()
            );
        }

        return baseProp;
    }

    public static List<String> getHistory(Player player) {
        return PlayerFoodData.getDietHistory(player);
    }

    public static String foodId(ItemStack stack) {
        // Registry key in namespace:path form.
        return BuiltInRegistries.ITEM.getKey(stack.getItem()).toString();
    }

    public static int countInHistory(List<String> history, String foodId) {
        int count = 0;
        for (var id : history) {
            if (id.equals(foodId)) count++;
        }
        return count;
    }

    public static int countDistinct(List<String> history) {
        return new HashSet<>(history).size();
    }

    public static boolean hasVarietyBonus(List<String> history) {
        return DietConfigState.isVarietyBonusEnabled()
            && countDistinct(history) >= DietConfigState.getVarietyBonusThreshold();
    }

    public static void clearHistory(ServerPlayer player) {
        PlayerFoodData.setDietHistory(player, List.of());
    }

    private DietManager() {
    }
}
