/*
 * An item that grants hydration when the player finishes using it, after TooltipItem's own finish
 * handling. The tooltip adds a ten-icon bar, drawn in a custom font, that shows the item's
 * hydration value. The warm-drink flag passes through to HydrationManager, which adds a winter
 * bonus.
 */
package com.melrodex.expandedfoodsystem.item;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FontDescription;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

public class HydratingItem extends TooltipItem {
    /**
     * Selects the mod's "hydration_icons" font resource, so the private-use characters below
     * render as icons.
     */
    private static final Style HYDRATION_ICON_STYLE = Style.EMPTY
            .withFont(new FontDescription.Resource(ExpandedFoodsystemMod.id("hydration_icons")));

    /**
     * The raw amount passed to addHydration; only the tooltip clamps it to 100.
     */
    private final int hydration;
    private final boolean warmDrink;

    public HydratingItem(Item.Properties properties, String descriptionKey, int hydration, boolean warmDrink) {
        super(properties, descriptionKey);
        this.hydration = hydration;
        this.warmDrink = warmDrink;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);
        tooltipAdder.accept(buildHydrationIcons());
    }

    // Ten icons from the hydration_icons font: full, half and empty glyphs
    private Component buildHydrationIcons() {
        // Each icon stands for 10 points, and a remainder of 5 or more shows a half icon. Example:
        // 35 gives 3 full, 1 half and 6 empty; 120 is clamped to 100 and gives 10 full.
        int clamped = Math.max(0, Math.min(100, this.hydration));
        int full = clamped / 10;
        boolean half = (clamped % 10) >= 5;
        int empty = Math.max(0, 10 - full - (half ? 1 : 0));
        String icons = "\uE000".repeat(full)
                + (half ? "\uE001" : "")
                + "\uE002".repeat(empty);
        return Component.literal(icons).withStyle(HYDRATION_ICON_STYLE);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        // The super call runs first so the base item behaviour and result stack are kept.
        // Hydration is added only on the server, where HydrationManager clamps it to the
        // configured maximum.
        ItemStack result = super.finishUsingItem(stack, level, livingEntity);
        if (!level.isClientSide() && livingEntity instanceof ServerPlayer player) {
            HydrationManager.addHydration(player, this.hydration, this.warmDrink);
        }
        return result;
    }
}
