// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item.component;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ItemUseAnimation;

/**
 * Only the default food and drink are defined; the game's class also has consumables for
 * particular foods.
 */
public final class Consumables {
    public static final Consumable DEFAULT_FOOD = defaultFood().build();
    public static final Consumable DEFAULT_DRINK = defaultDrink().build();

    public static Consumable.Builder defaultFood() {
        return Consumable.builder().consumeSeconds(1.6F).animation(ItemUseAnimation.EAT).sound(SoundEvents.GENERIC_EAT);
    }

    public static Consumable.Builder defaultDrink() {
        return Consumable.builder().consumeSeconds(1.6F).animation(ItemUseAnimation.DRINK).sound(SoundEvents.GENERIC_DRINK);
    }
}
