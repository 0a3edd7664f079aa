/*
 * Adds a tooltip line to food items showing how many times the item appears in the player's diet
 * history and the repeat multiplier its next eating would get, as a percent.
 */
package com.melrodex.expandedfoodsystem.client;

import com.melrodex.expandedfoodsystem.config.DietConfigState;
import com.melrodex.expandedfoodsystem.diet.DietManager;

import net.minecraft.ChatFormatting;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;

public final class DietTooltip {

    private DietTooltip() {
    }

    // Shows how often the food is in the synced diet history and the multiplier it would get next
    public static void initialize() {
        ItemTooltipEvent.BUS.addListener(event -> {
            // Nothing is added when the diet system is off, when the tooltip has no player, or
            // when the item has no food component.
            if (!DietConfigState.isEnabled() || event.getEntity() == null || !event.getItemStack().has(DataComponents.FOOD)) {
                return;
            }
            int count = DietManager.countInHistory(DietManager.getHistory(event.getEntity()), DietManager.foodId(event.getItemStack()));
            float multiplier = DietConfigState.getRepeatMultiplier(count);
            // The multiplier is shown rounded to a percent, so 0.75 shows as 75. It turns gold
            // once it drops below full value and stays gray at 1.0.
            event.getToolTip().add(Component.translatable("tooltip.expandedfoodsystem.diet", count, Math.round(multiplier * 100))
                    .withStyle(multiplier < 1.0F ? ChatFormatting.GOLD : ChatFormatting.GRAY));
        });
    }
}
