/*
 * A drink that adds a food buff on top of the hydration behaviour from HydratingItem. The tooltip
 * puts the buff description before the inherited lines. When drinking finishes, the parent's
 * consumption runs first and the buff is applied after it, with both steps delegated to
 * BuffTooltipItem.
 */
package com.melrodex.expandedfoodsystem.item;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class BuffHydratingItem extends HydratingItem {
    /**
     * Translation key for the buff description; noBuffDescKey is a second key that may be null.
     */
    private final String descKey;
    @Nullable
    private final String noBuffDescKey;
    private final BuffFoodEffect buffFoodEffect;

    public BuffHydratingItem(Item.Properties properties, String descKey, @Nullable String noBuffDescKey,
                             int hydration, boolean warmDrink, BuffFoodEffect buffFoodEffect) {
        // hydration and warmDrink pass to the parent unchanged.
        super(properties, null, hydration, warmDrink);
        this.descKey = descKey;
        this.noBuffDescKey = noBuffDescKey;
        this.buffFoodEffect = buffFoodEffect;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
        // Buff lines are added before the parent's lines, so they appear first in the tooltip.
        BuffTooltipItem.appendBuffDescription(this.descKey, this.noBuffDescKey, tooltipAdder);
        super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        // The parent's result stack is kept and returned as is; the buff is applied afterwards
        // with the same level and entity.
        ItemStack result = super.finishUsingItem(stack, level, livingEntity);
        BuffTooltipItem.applyBuff(this.buffFoodEffect, level, livingEntity);
        return result;
    }
}
