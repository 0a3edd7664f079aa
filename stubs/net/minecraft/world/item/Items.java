// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;
import net.minecraft.world.level.storage.loot.providers.number.ints.ResolvableInt;

/** The vanilla items the mod uses, registered under "minecraft". */
public final class Items {
    /**
     * Registers a subset of the game's items under the minecraft namespace, each through register,
     * which sets the key on the properties before the item is built. Ice, cactus, pumpkin, sugar
     * cane, both mushrooms, wheat seeds, cocoa beans, carrot, potato and sweet berries are plain
     * items here, where the game makes them block items.
     */
    public static final Item AIR = register("air", new Item.Properties());
    public static final Item BOWL = register("bowl", new Item.Properties());
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item.Properties());
    public static final Item BUCKET = register("bucket", new Item.Properties().stacksTo(16));
    /**
     * A plain item here, without the emptying use of the game's water bucket.
     */
    public static final Item WATER_BUCKET = register("water_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET));
    /**
     * Drinking it clears no effects here, while the game's milk bucket clears all of them.
     */
    public static final Item MILK_BUCKET = register("milk_bucket", new Item.Properties().stacksTo(1).craftRemainder(BUCKET)
            .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK).usingConvertsTo(BUCKET));
    public static final Item EMERALD = register("emerald", new Item.Properties());
    public static final Item STICK = register("stick", new Item.Properties()
            .component(DataComponents.COOKING_FUEL, new CookingFuel(ResolvableInt.of(100))));
    public static final Item COAL = register("coal", new Item.Properties()
            .component(DataComponents.COOKING_FUEL, new CookingFuel(ResolvableInt.of(1600))));
    public static final Item SUGAR = register("sugar", new Item.Properties());
    public static final Item WHEAT = register("wheat", new Item.Properties());
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new Item.Properties());
    public static final Item POTION = register("potion", new Item.Properties().stacksTo(1)
            .component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)
            .component(DataComponents.CONSUMABLE, Consumables.DEFAULT_DRINK).usingConvertsTo(GLASS_BOTTLE));
    public static final Item EGG = register("egg", new Item.Properties().stacksTo(16));
    public static final Item COCOA_BEANS = register("cocoa_beans", new Item.Properties());
    public static final Item CACTUS = register("cactus", new Item.Properties());
    public static final Item PUMPKIN = register("pumpkin", new Item.Properties());
    public static final Item ICE = register("ice", new Item.Properties());
    public static final Item SUGAR_CANE = register("sugar_cane", new Item.Properties());
    public static final Item BROWN_MUSHROOM = register("brown_mushroom", new Item.Properties());
    public static final Item RED_MUSHROOM = register("red_mushroom", new Item.Properties());
    public static final Item APPLE = food("apple", 4, 0.3F);
    public static final Item BAKED_POTATO = food("baked_potato", 5, 0.6F);
    public static final Item BEEF = food("beef", 3, 0.3F);
    public static final Item BREAD = food("bread", 5, 0.6F);
    public static final Item CARROT = food("carrot", 3, 0.6F);
    public static final Item CHICKEN = register("chicken", new Item.Properties().food(
            new FoodProperties.Builder().nutrition(2).saturationModifier(0.3F).build(),
            Consumables.defaultFood().onConsume(new ApplyStatusEffectsConsumeEffect(
                    new MobEffectInstance(MobEffects.HUNGER, 600, 0), 0.3F)).build()));
    public static final Item COD = food("cod", 2, 0.1F);
    public static final Item COOKIE = food("cookie", 2, 0.1F);
    public static final Item DRIED_KELP = register("dried_kelp", new Item.Properties().food(
            new FoodProperties.Builder().nutrition(1).saturationModifier(0.3F).build(),
            Consumables.defaultFood().consumeSeconds(0.8F).build()));
    public static final Item GOLDEN_CARROT = food("golden_carrot", 6, 1.2F);
    public static final Item HONEY_BOTTLE = register("honey_bottle", new Item.Properties().stacksTo(16)
            .craftRemainder(GLASS_BOTTLE).usingConvertsTo(GLASS_BOTTLE).food(
                    new FoodProperties.Builder().nutrition(6).saturationModifier(0.1F).build(),
                    Consumables.defaultDrink().consumeSeconds(2.0F).build()));
    public static final Item MELON_SLICE = food("melon_slice", 2, 0.3F);
    public static final Item MUTTON = food("mutton", 2, 0.3F);
    public static final Item PORKCHOP = food("porkchop", 3, 0.3F);
    public static final Item POTATO = food("potato", 1, 0.3F);
    public static final Item PUMPKIN_PIE = food("pumpkin_pie", 8, 0.3F);
    public static final Item SALMON = food("salmon", 2, 0.1F);
    public static final Item SWEET_BERRIES = food("sweet_berries", 2, 0.1F);

    private static Item food(String name, int nutrition, float saturationModifier) {
        return register(name, new Item.Properties().food(
                new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturationModifier).build()));
    }

    private static Item register(String name, Item.Properties properties) {
        return register(name, Item::new, properties);
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }
}
