/*
 * Defines shared constants for Minecraft food items: a group of Consumable components that each
 * apply one potion effect when eaten, and a larger group of FoodProperties that set how much
 * hunger and saturation an item restores. Every constant is built once when the class loads and is
 * only read afterwards, so all items given the same constant eat the same way. The two groups are
 * independent: nothing here pairs a Consumable with a FoodProperties, so an item needs one of each
 * to get both an effect and a nutrition value.
 */
package com.melrodex.expandedfoodsystem.registry;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;

public final class ModFoodComponents {
    /**
     * Starts from the default food consume behaviour and adds one effect. MobEffectInstance takes
     * a duration in game ticks and a zero-based amplifier, so 900 ticks at 20 ticks per second
     * gives 45 seconds at level I. The 1.0F chance means the effect is applied on every eat.
     */
    public static final Consumable SHORT_REGENERATION = Consumables.defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.REGENERATION, 900, 0), 1.0F))
            .build();

    /**
     * The saturation effect restores hunger and saturation every tick while it lasts, on top of
     * what the food itself gives. That makes 900 ticks of it much stronger than the other short
     * buffs with the same duration.
     */
    public static final Consumable SHORT_SATURATION = Consumables.defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.SATURATION, 900, 0), 1.0F))
            .build();

    public static final Consumable SHORT_SPEED = Consumables.defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.SPEED, 900, 0), 1.0F))
            .build();
    public static final Consumable SHORT_FIRE_RESISTANCE = Consumables.defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 900, 0), 1.0F))
            .build();

    /**
     * Like the other short buffs, this keeps amplifier 0. Changing it to 1 would give level II, as
     * LONG_REGENERATION does.
     */
    public static final Consumable SHORT_STRENGTH = Consumables.defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.STRENGTH, 900, 0), 1.0F))
            .build();
    public static final Consumable SHORT_NIGHT_VISION = Consumables.defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 900, 0), 1.0F))
            .build();

    /**
     * Doubles both settings of SHORT_REGENERATION: 1800 ticks is 90 seconds, and amplifier 1 is
     * level II, so it heals faster and for twice as long.
     */
    public static final Consumable LONG_REGENERATION = Consumables.defaultFood()
            .onConsume(new ApplyStatusEffectsConsumeEffect(new MobEffectInstance(MobEffects.REGENERATION, 1800, 1), 1.0F))
            .build();
    /**
     * Nutrition is the number of hunger points restored, where 20 is a full bar. The builder
     * computes saturation as nutrition × modifier × 2, so here 2 × 0.30 × 2 gives 1.2 saturation.
     */
    public static final FoodProperties LETTUCE = new FoodProperties.Builder().nutrition(2).saturationModifier(0.30F).build();
    public static final FoodProperties CUT_LETTUCE = new FoodProperties.Builder().nutrition(2).saturationModifier(0.35F).build();
    public static final FoodProperties CACTUS_FLESH = new FoodProperties.Builder().nutrition(2).saturationModifier(0.25F).build();
    public static final FoodProperties COOKED_RICE = new FoodProperties.Builder().nutrition(4).saturationModifier(0.45F).build();
    public static final FoodProperties GARLIC = new FoodProperties.Builder().nutrition(1).saturationModifier(0.10F).build();
    public static final FoodProperties VEGETABLE = new FoodProperties.Builder().nutrition(2).saturationModifier(0.25F).build();
    public static final FoodProperties CORN = new FoodProperties.Builder().nutrition(3).saturationModifier(0.35F).build();
    /**
     * alwaysEdible lets the item be consumed even when the hunger bar is full. Without it, a
     * player at full hunger could not eat or drink it at all.
     */
    public static final FoodProperties BROTH = new FoodProperties.Builder().nutrition(3).saturationModifier(0.40F).alwaysEdible().build();
    /**
     * 5 × 0.55 × 2 gives 5.5 saturation. SOUP below gives 7 × 0.65 × 2 = 9.1.
     */
    public static final FoodProperties LIGHT_SOUP = new FoodProperties.Builder().nutrition(5).saturationModifier(0.55F).build();
    public static final FoodProperties SOUP = new FoodProperties.Builder().nutrition(7).saturationModifier(0.65F).build();
    public static final FoodProperties CACTUS_JUICE = new FoodProperties.Builder().nutrition(3).saturationModifier(0.25F).alwaysEdible().build();
    public static final FoodProperties RICE_BOWL = new FoodProperties.Builder().nutrition(7).saturationModifier(0.75F).build();
    public static final FoodProperties BUFF_SOUP = new FoodProperties.Builder().nutrition(8).saturationModifier(0.85F).alwaysEdible().build();
    public static final FoodProperties BUFF_RICE_BOWL = new FoodProperties.Builder().nutrition(9).saturationModifier(0.90F).alwaysEdible().build();
    public static final FoodProperties BUFF_DRINK = new FoodProperties.Builder().nutrition(4).saturationModifier(0.35F).alwaysEdible().build();
    public static final FoodProperties SALAD = new FoodProperties.Builder().nutrition(6).saturationModifier(0.65F).build();
    public static final FoodProperties PANNED_SNACK = new FoodProperties.Builder().nutrition(5).saturationModifier(0.55F).build();
    public static final FoodProperties PANNED_MEAL = new FoodProperties.Builder().nutrition(7).saturationModifier(0.75F).build();
    public static final FoodProperties PANNED_FISH = new FoodProperties.Builder().nutrition(6).saturationModifier(0.70F).build();
    public static final FoodProperties STRONG_DRINK = new FoodProperties.Builder().nutrition(4).saturationModifier(0.45F).alwaysEdible().build();
    /**
     * 12 × 1.00 × 2 computes 24 saturation. However, the game never lets saturation exceed the
     * current food level, so at most 20 of it can take effect.
     */
    public static final FoodProperties LEGENDARY_MEAL = new FoodProperties.Builder().nutrition(12).saturationModifier(1.00F).alwaysEdible().build();
    public static final FoodProperties SEAFOOD_SNACK = new FoodProperties.Builder().nutrition(6).saturationModifier(0.70F).build();
    public static final FoodProperties SEAFOOD_STEW = new FoodProperties.Builder().nutrition(8).saturationModifier(0.85F).build();
    public static final FoodProperties SEAFOOD_RICE = new FoodProperties.Builder().nutrition(9).saturationModifier(0.90F).build();
    /**
     * Has the highest nutrition in the class, 13, one more than LEGENDARY_MEAL. With a modifier of
     * 1.00 it computes 26 saturation before the same cap applies.
     */
    public static final FoodProperties SEAFOOD_FEAST = new FoodProperties.Builder().nutrition(13).saturationModifier(1.00F).alwaysEdible().build();
    public static final FoodProperties BONBON = new FoodProperties.Builder().nutrition(1).saturationModifier(0.10F).alwaysEdible().build();
    public static final FoodProperties BREAD_SLICE = new FoodProperties.Builder().nutrition(2).saturationModifier(0.30F).build();
    public static final FoodProperties RAW_FISH_FILLET = new FoodProperties.Builder().nutrition(1).saturationModifier(0.10F).build();
    /**
     * Zero nutrition and zero saturation, so eating it restores nothing to the hunger bar.
     * alwaysEdible is what keeps it usable at full hunger.
     */
    public static final FoodProperties PURIFIED_WATER = new FoodProperties.Builder().nutrition(0).saturationModifier(0.00F).alwaysEdible().build();
    public static final FoodProperties DOUGH = new FoodProperties.Builder().nutrition(2).saturationModifier(0.15F).build();
    public static final FoodProperties PIE = new FoodProperties.Builder().nutrition(8).saturationModifier(0.70F).alwaysEdible().build();
    public static final FoodProperties HEARTY_BAKE = new FoodProperties.Builder().nutrition(10).saturationModifier(0.90F).alwaysEdible().build();
    public static final FoodProperties BAKED_SIDE = new FoodProperties.Builder().nutrition(6).saturationModifier(0.65F).build();
    public static final FoodProperties GRATIN = new FoodProperties.Builder().nutrition(9).saturationModifier(0.85F).build();
    /**
     * The fermented group and the drinks below all use alwaysEdible. The solid dishes between
     * them, such as SUSHI and PASTA, do not, so those can only be eaten when hunger is below full.
     */
    public static final FoodProperties FERMENTED_SNACK = new FoodProperties.Builder().nutrition(3).saturationModifier(0.40F).alwaysEdible().build();
    public static final FoodProperties FERMENTED_DISH = new FoodProperties.Builder().nutrition(6).saturationModifier(0.80F).alwaysEdible().build();
    public static final FoodProperties FERMENTED_DRINK = new FoodProperties.Builder().nutrition(3).saturationModifier(0.35F).alwaysEdible().build();
    public static final FoodProperties FRUIT = new FoodProperties.Builder().nutrition(2).saturationModifier(0.30F).build();
    public static final FoodProperties SUSHI = new FoodProperties.Builder().nutrition(6).saturationModifier(0.70F).build();
    public static final FoodProperties ONIGIRI = new FoodProperties.Builder().nutrition(5).saturationModifier(0.60F).build();
    public static final FoodProperties RICE_DISH = new FoodProperties.Builder().nutrition(8).saturationModifier(0.80F).build();
    public static final FoodProperties DESSERT = new FoodProperties.Builder().nutrition(6).saturationModifier(0.50F).build();
    public static final FoodProperties PASTA = new FoodProperties.Builder().nutrition(8).saturationModifier(0.75F).build();
    /**
     * 10 × 0.90 × 2 gives 18 saturation. This is the same value as GRILLED_SKEWER and HEARTY_BAKE,
     * which use the same numbers.
     */
    public static final FoodProperties HEARTY_PASTA = new FoodProperties.Builder().nutrition(10).saturationModifier(0.90F).build();
    public static final FoodProperties GRILLED_MEAT = new FoodProperties.Builder().nutrition(9).saturationModifier(0.85F).build();
    public static final FoodProperties GRILLED_SKEWER = new FoodProperties.Builder().nutrition(10).saturationModifier(0.90F).build();
    public static final FoodProperties GRILLED_VEGETABLES = new FoodProperties.Builder().nutrition(8).saturationModifier(0.80F).build();
    public static final FoodProperties CAKE_SLICE = new FoodProperties.Builder().nutrition(7).saturationModifier(0.55F).build();
    /**
     * 4 × 0.30 × 2 gives 2.4 saturation. That is low for its nutrition, but alwaysEdible still
     * lets it be eaten at full hunger.
     */
    public static final FoodProperties ICE_CREAM = new FoodProperties.Builder().nutrition(4).saturationModifier(0.30F).alwaysEdible().build();
    public static final FoodProperties WARM_DRINK = new FoodProperties.Builder().nutrition(3).saturationModifier(0.30F).alwaysEdible().build();
    public static final FoodProperties JUICE = new FoodProperties.Builder().nutrition(3).saturationModifier(0.35F).alwaysEdible().build();
    /**
     * 5 × 0.50 × 2 gives 5.0 saturation. This is the largest nutrition among the drink-style
     * constants here.
     */
    public static final FoodProperties MILKSHAKE = new FoodProperties.Builder().nutrition(5).saturationModifier(0.50F).alwaysEdible().build();

    /**
     * The class holds only static constants, so the private constructor stops it from being
     * instantiated.
     */
    private ModFoodComponents() {
    }
}
