/*
 * Adds a gray translated description line to the item's tooltip, and applies a buff effect when
 * the item is finished being used. The tooltip text depends on the buff setting the client
 * received from the server, read through BuffFoodConfigState. The buff itself is applied only on
 * the server, gated by ExpandedFoodsystemConfig. Both steps sit in static helpers that the two
 * overrides call.
 */
package com.melrodex.expandedfoodsystem.item;

import com.melrodex.expandedfoodsystem.config.BuffFoodConfigState;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class BuffTooltipItem extends Item {
    private final String descKey;
    /**
     * May be null: when buffs are disabled and this key is null, no description line is added at
     * all.
     */
    @Nullable
    private final String noBuffDescKey;
    private final BuffFoodEffect buffFoodEffect;

    public BuffTooltipItem(Item.Properties properties, String descKey, @Nullable String noBuffDescKey,
                           BuffFoodEffect buffFoodEffect) {
        super(properties);
        this.descKey = descKey;
        this.noBuffDescKey = noBuffDescKey;
        this.buffFoodEffect = buffFoodEffect;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);
        appendBuffDescription(this.descKey, this.noBuffDescKey, tooltipAdder);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        // The base behaviour runs first and its returned stack is passed back unchanged; the buff
        // is applied afterwards.
        ItemStack result = super.finishUsingItem(stack, level, livingEntity);
        applyBuff(this.buffFoodEffect, level, livingEntity);
        return result;
    }

    // The client knows the server's buff setting through BuffFoodConfigState
    static void appendBuffDescription(String descKey, @Nullable String noBuffDescKey, Consumer<Component> tooltipAdder) {
        // With buffs on, descKey is chosen; with buffs off, noBuffDescKey is chosen, which may be
        // null.
        String key = BuffFoodConfigState.areBuffFoodEffectsEnabled() ? descKey : noBuffDescKey;
        if (key != null) {
            tooltipAdder.accept(Component.translatable(key).withStyle(ChatFormatting.GRAY));
        }
    }

    static void applyBuff(BuffFoodEffect buffFoodEffect, Level level, LivingEntity livingEntity) {
        // Skipped on the logical client so the effect is applied once, by the server; the
        // server-side config is checked here, not the synced client state.
        if (!level.isClientSide() && ExpandedFoodsystemConfig.areBuffFoodEffectsEnabled()) {
            buffFoodEffect.applyTo(livingEntity);
        }
    }
}
