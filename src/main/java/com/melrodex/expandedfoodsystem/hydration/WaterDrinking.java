/*
 * Lets a sneaking player with an empty main hand drink directly from water they are looking at,
 * and holds the random sickness roll that canteens share. tryDrinkFromSource checks the config and
 * canAttemptHandDrink, which ends in a raycast. It then applies a 16-tick per-player cooldown kept
 * in a UUID-keyed map and refuses if the player is already full. Otherwise it adds hydration,
 * plays sound and swing feedback, rolls for sickness and awards an advancement.
 */
package com.melrodex.expandedfoodsystem.hydration;

import com.melrodex.expandedfoodsystem.advancement.ModAdvancements;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.SwingAnimation;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class WaterDrinking {
    private static final int HAND_DRINK_COOLDOWN_TICKS = 16;
    /**
     * Holds the game time of each player's last hand drink; entries leave only through forget.
     */
    private static final Map<UUID, Long> LAST_HAND_DRINK = new ConcurrentHashMap<>();

    /**
     * The raycast comes last in the chain, so it is skipped whenever a cheaper check already
     * fails.
     */
    public static boolean canAttemptHandDrink(Player player) {
        return player.isShiftKeyDown()
                && player.getMainHandItem().isEmpty()
                && !player.isSpectator()
                && isLookingAtWater(player.level(), player);
    }

    public static boolean isLookingAtWater(Level level, Player player) {
        BlockHitResult hit = raycastWater(level, player);
        return hit.getType() == HitResult.Type.BLOCK
                && level.getFluidState(hit.getBlockPos()).is(FluidTags.WATER);
    }

    /**
     * Casts from the eyes along the view direction for the block interaction range. Fluid.ANY
     * stops the ray at the water surface instead of passing through to the block below.
     */
    private static BlockHitResult raycastWater(Level level, Player player) {
        Vec3 from = player.getEyePosition();
        Vec3 to = from.add(player.getViewVector(1.0F).scale(player.blockInteractionRange()));
        return level.clip(new ClipContext(from, to, ClipContext.Block.OUTLINE, ClipContext.Fluid.ANY, player));
    }

    public static void tryDrinkFromSource(ServerPlayer player) {
        if (!ExpandedFoodsystemConfig.isHydrationSystemEnabled() || !ExpandedFoodsystemConfig.isHandDrinkingEnabled() || !canAttemptHandDrink(player)) {
            return;
        }

        long gameTime = player.level().getGameTime();
        Long lastDrink = LAST_HAND_DRINK.get(player.getUUID());
        // A game time earlier than the last drink (e.g. after a time reset) does not block drinking
        if (lastDrink != null && gameTime - lastDrink < HAND_DRINK_COOLDOWN_TICKS && gameTime >= lastDrink) {
            return;
        }
        // The timestamp is stored before the fullness check, so a "not thirsty" attempt also
        // starts the cooldown and the message cannot repeat every tick.
        LAST_HAND_DRINK.put(player.getUUID(), gameTime);

        if (HydrationManager.getHydration(player) >= ExpandedFoodsystemConfig.getHydrationMax()) {
            player.sendOverlayMessage(Component.translatable("message.expandedfoodsystem.water.not_thirsty"));
            return;
        }

        // Hand drinking never counts as a warm drink, so the winter bonus does not apply.
        HydrationManager.addHydration(player, ExpandedFoodsystemConfig.getHandDrinkingHydration(), false);
        player.level().playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.GENERIC_DRINK.value(), SoundSource.PLAYERS, 0.6F, 1.1F);
        player.swing(InteractionHand.MAIN_HAND, SwingAnimation.DEFAULT, true);
        applyUntreatedWaterRisk(player);
        ModAdvancements.award(player, "water/drink_from_source");
    }

    public static void applyUntreatedWaterRisk(ServerPlayer player) {
        if (!ExpandedFoodsystemConfig.areDirtyWaterEffectsEnabled() || player.isCreative()) {
            return;
        }

        if (player.getRandom().nextFloat() >= ExpandedFoodsystemConfig.getDirtyWaterSicknessChance()) {
            return;
        }

        player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 200, 0));
        player.addEffect(new MobEffectInstance(MobEffects.HUNGER, 300, 0));
        player.sendOverlayMessage(Component.translatable("message.expandedfoodsystem.water.sick").withStyle(ChatFormatting.DARK_GREEN));
    }

    /**
     * Removes the player's cooldown entry.
     */
    public static void forget(UUID playerId) {
        LAST_HAND_DRINK.remove(playerId);
    }

    private WaterDrinking() {
    }
}
