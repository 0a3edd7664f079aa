/*
 * Fixed presets of potion effects for food. Each preset holds an effect holder, a duration in
 * ticks and an amplifier, and applyTo grants that effect to an entity as a new instance.
 */
package com.melrodex.expandedfoodsystem.item;

import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

public enum BuffFoodEffect {
    /**
     * Durations are in ticks: 900 is 45 seconds at 20 ticks per second, and amplifier 0 means
     * level I.
     */
    SHORT_REGENERATION(MobEffects.REGENERATION, 900, 0),
    SHORT_SATURATION(MobEffects.SATURATION, 900, 0),
    SHORT_SPEED(MobEffects.SPEED, 900, 0),
    SHORT_FIRE_RESISTANCE(MobEffects.FIRE_RESISTANCE, 900, 0),
    SHORT_STRENGTH(MobEffects.STRENGTH, 900, 0),
    SHORT_NIGHT_VISION(MobEffects.NIGHT_VISION, 900, 0),
    SHORT_HASTE(MobEffects.HASTE, 1200, 0),
    SHORT_RESISTANCE(MobEffects.RESISTANCE, 900, 0),
    /**
     * Amplifier 1 makes this level II regeneration, for 1800 ticks (90 seconds).
     */
    LONG_REGENERATION(MobEffects.REGENERATION, 1800, 1),
    LONG_HASTE(MobEffects.HASTE, 3600, 0),
    LONG_STRENGTH(MobEffects.STRENGTH, 3600, 0),
    LONG_RESISTANCE(MobEffects.RESISTANCE, 3600, 0),
    LONG_SPEED(MobEffects.SPEED, 3600, 0),
    LONG_ABSORPTION(MobEffects.ABSORPTION, 3600, 1),
    /**
     * 6000 ticks is five minutes, the longest duration among these presets.
     */
    LONG_FIRE_RESISTANCE(MobEffects.FIRE_RESISTANCE, 6000, 0),
    LONG_HEALTH_BOOST(MobEffects.HEALTH_BOOST, 3600, 0),
    LONG_WATER_BREATHING(MobEffects.WATER_BREATHING, 3600, 0);

    private final Holder<MobEffect> effect;
    private final int duration;
    private final int amplifier;

    BuffFoodEffect(Holder<MobEffect> effect, int duration, int amplifier) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    /**
     * A new MobEffectInstance is built on each call, so separate applications never share one
     * ticking instance.
     */
    public void applyTo(LivingEntity livingEntity) {
        livingEntity.addEffect(new MobEffectInstance(this.effect, this.duration, this.amplifier));
    }
}
