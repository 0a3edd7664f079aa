/*
 * An item that shows one optional gray translated description line below its base tooltip.
 */
package com.melrodex.expandedfoodsystem.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jetbrains.annotations.Nullable;

public class TooltipItem extends Item {
    @Nullable
    private final String descriptionKey;

    public TooltipItem(Item.Properties properties, @Nullable String descriptionKey) {
        super(properties);
        this.descriptionKey = descriptionKey;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);
        // A null key means the item shows only the base tooltip, with no extra line.
        if (this.descriptionKey != null) {
            tooltipAdder.accept(Component.translatable(this.descriptionKey).withStyle(ChatFormatting.GRAY));
        }
    }
}
