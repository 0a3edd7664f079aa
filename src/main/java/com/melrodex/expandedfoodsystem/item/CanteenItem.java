/*
 * A refillable water container that stores its sip count and purity on the stack as data
 * components. use either refills from a water source block or starts the 32-tick drink.
 * finishUsingItem then, on the server, removes one sip, adds hydration and rolls for sickness if
 * the water was untreated. The durability bar shows how full the canteen is, coloured by purity.
 */
package com.melrodex.expandedfoodsystem.item;

import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;
import com.melrodex.expandedfoodsystem.hydration.WaterDrinking;
import com.melrodex.expandedfoodsystem.registry.ModDataComponents;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

public class CanteenItem extends Item {
    private static final int DRINK_DURATION = 32;
    private static final int PURIFIED_BAR_COLOR = 0x3FA9F5;
    private static final int UNTREATED_BAR_COLOR = 0x6E8F4E;

    public CanteenItem(Properties properties) {
        super(properties);
    }

    /**
     * The capacity has a floor of 1, which also keeps the division in getBarWidth from dividing by
     * zero.
     */
    public static int getCapacity() {
        return Math.max(1, ExpandedFoodsystemConfig.getCanteenCapacity());
    }

    /**
     * Clamps the stored count on read, so lowering the capacity in config caps older stacks
     * without rewriting them.
     */
    public static int getSips(ItemStack stack) {
        return Math.max(0, Math.min(getCapacity(), stack.getOrDefault(ModDataComponents.CANTEEN_SIPS, 0)));
    }

    /**
     * An empty canteen never reports as purified, whatever flag is stored.
     */
    public static boolean isPurified(ItemStack stack) {
        return getSips(stack) > 0 && stack.getOrDefault(ModDataComponents.CANTEEN_PURIFIED, false);
    }

    /**
     * Example: a full untreated canteen with 8 of 8 sips gives canFill(false) false and
     * canFill(true) true, so only purified water can top it up.
     */
    public static boolean canFill(ItemStack stack, boolean purified) {
        return getSips(stack) < getCapacity() || (purified && !isPurified(stack));
    }

    /**
     * Always fills to capacity and overwrites the purity, so mixing untreated water into purified
     * water makes the whole canteen untreated.
     */
    public static void fill(ItemStack stack, boolean purified) {
        stack.set(ModDataComponents.CANTEEN_SIPS, getCapacity());
        stack.set(ModDataComponents.CANTEEN_PURIFIED, purified);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        int sips = getSips(stack);

        // Empty canteens, or sneaking, try to refill from a water source first
        if (sips == 0 || player.isShiftKeyDown()) {
            // SOURCE_ONLY means flowing water does not count as a refill target.
            BlockHitResult hit = getPlayerPOVHitResult(level, player, ClipContext.Fluid.SOURCE_ONLY);
            if (hit.getType() == HitResult.Type.BLOCK) {
                BlockPos pos = hit.getBlockPos();
                if (level.mayInteract(player, pos)
                        && level.getFluidState(pos).is(FluidTags.WATER)
                        && canFill(stack, false)) {
                    // Only the server changes the stack; the sound and game event still run on
                    // both sides.
                    if (!level.isClientSide()) {
                        fill(stack, false);
                    }
                    level.playSound(player, player.getX(), player.getY(), player.getZ(), SoundEvents.BOTTLE_FILL, SoundSource.NEUTRAL, 1.0F, 1.0F);
                    level.gameEvent(player, GameEvent.FLUID_PICKUP, pos);
                    return InteractionResult.SUCCESS;
                }
            }
        }

        // Reached when no refill happened. A sneaking player with a full canteen aimed at water
        // fails canFill(false) and drinks instead.
        if (sips > 0) {
            player.startUsingItem(hand);
            return InteractionResult.CONSUME;
        }

        // An empty canteen not aimed at usable water does nothing.
        return InteractionResult.FAIL;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.DRINK;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        return DRINK_DURATION;
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        int sips = getSips(stack);
        if (sips <= 0) {
            return stack;
        }

        level.playSound(null, entity.getX(), entity.getY(), entity.getZ(), SoundEvents.GENERIC_DRINK.value(), SoundSource.PLAYERS, 0.8F, 1.0F);
        if (!level.isClientSide() && entity instanceof ServerPlayer player) {
            // Purity is read before the decrement: once the sip count hits 0, isPurified would
            // return false and the last purified sip would wrongly roll for sickness.
            boolean purified = isPurified(stack);
            int remaining = sips - 1;
            stack.set(ModDataComponents.CANTEEN_SIPS, remaining);
            // Clears the flag so no purity value lingers on an empty stack.
            if (remaining == 0) {
                stack.set(ModDataComponents.CANTEEN_PURIFIED, false);
            }
            // Canteen sips never get the warm-drink winter bonus.
            HydrationManager.addHydration(player, ExpandedFoodsystemConfig.getCanteenSipHydration(), false);
            if (!purified) {
                WaterDrinking.applyUntreatedWaterRisk(player);
            }
        }
        entity.gameEvent(GameEvent.DRINK);
        return stack;
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay tooltipDisplay,
                                Consumer<Component> tooltipAdder, TooltipFlag tooltipFlag) {
        super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);
        // Shows the sips against capacity, and the purity line only when the canteen holds water.
        int sips = getSips(stack);
        tooltipAdder.accept(Component.translatable("tooltip.expandedfoodsystem.canteen.sips", sips, getCapacity()).withStyle(ChatFormatting.AQUA));
        if (sips > 0) {
            tooltipAdder.accept(Component.translatable(isPurified(stack)
                    ? "tooltip.expandedfoodsystem.canteen.purified"
                    : "tooltip.expandedfoodsystem.canteen.untreated")
                    .withStyle(isPurified(stack) ? ChatFormatting.BLUE : ChatFormatting.DARK_GREEN));
        }
        tooltipAdder.accept(Component.translatable("tooltip.expandedfoodsystem.canteen.usage").withStyle(ChatFormatting.GRAY));
    }

    @Override
    public boolean isBarVisible(ItemStack stack) {
        return true;
    }

    @Override
    public int getBarWidth(ItemStack stack) {
        // Scales to the 13-pixel bar. Example: 3 of 8 sips gives 13 × 3 / 8 = 4.875, which rounds
        // to 5.
        return Math.round(13.0F * getSips(stack) / getCapacity());
    }

    @Override
    public int getBarColor(ItemStack stack) {
        // An empty canteen uses the untreated colour, because isPurified is false when there are
        // no sips.
        return isPurified(stack) ? PURIFIED_BAR_COLOR : UNTREATED_BAR_COLOR;
    }
}
