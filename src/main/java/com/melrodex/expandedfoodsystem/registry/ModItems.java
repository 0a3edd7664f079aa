/*
 * Registers the items declared here into the game's item registry, one static final field per
 * item, built in declaration order when the class is first initialised. Each field hands a name, a
 * factory and an Item.Properties to register, which turns the name into an expandedfoodsystem key,
 * adds a compost level when the nested CompostLevels table lists that name, stamps the key into
 * the properties, builds the item through the factory and registers it. Food fields pair a
 * ModFoodComponents value with a plain Item, a hydrating item, a buff item or a BlockItem that
 * places a crop block. initialize only forces that class initialisation from outside.
 */
package com.melrodex.expandedfoodsystem.registry;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.item.BuffFoodEffect;
import com.melrodex.expandedfoodsystem.item.BuffHydratingItem;
import com.melrodex.expandedfoodsystem.item.BuffTooltipItem;
import com.melrodex.expandedfoodsystem.item.CanteenItem;
import com.melrodex.expandedfoodsystem.item.GuideBookItem;
import com.melrodex.expandedfoodsystem.item.HydratingItem;
import com.melrodex.expandedfoodsystem.item.JuteBagItem;
import com.melrodex.expandedfoodsystem.item.KitchenKnifeItem;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

/**
 * Expanded Foodsystem item registry. Food items use {@link ModFoodComponents};
 * seeds and bushes are registered as {@link BlockItem}s of their crop blocks.
 */
public final class ModItems {
	/**
	 * Items built from bare Item.Properties carry no food component, so they cannot be eaten. They
	 * only become compostable if their name appears in CompostLevels, which salt and raw_salt do
	 * not.
	 */
	public static final Item SALT = register("salt", Item::new, new Item.Properties());
	public static final Item RAW_SALT = register("raw_salt", Item::new, new Item.Properties());
	public static final Item CREAM = register("cream", Item::new, new Item.Properties());
	public static final Item BUTTER = register("butter", Item::new, new Item.Properties());
	/**
	 * Cheese and cheese_slice reuse PANNED_SNACK, the same food component as fried_egg and toast,
	 * so editing that component changes all four at once.
	 */
	public static final Item CHEESE = register("cheese", Item::new,
			new Item.Properties().food(ModFoodComponents.PANNED_SNACK));
	public static final Item CHEESE_SLICE = register("cheese_slice", Item::new,
			new Item.Properties().food(ModFoodComponents.PANNED_SNACK));
	public static final Item DRIED_HERBS = register("dried_herbs", Item::new, new Item.Properties());
	public static final Item DRIED_CHILI = register("dried_chili", Item::new, new Item.Properties());
	/**
	 * VEGETABLE is shared with onion, tomato, cucumber and mushroom_pieces; dried_mushrooms itself
	 * has no compost entry, while mushroom_pieces is listed as LOW.
	 */
	public static final Item DRIED_MUSHROOMS = register("dried_mushrooms", Item::new,
			new Item.Properties().food(ModFoodComponents.VEGETABLE));
	/**
	 * PANNED_FISH is shared with the fried cod and salmon fillets, so dried_fish restores the same
	 * food values as those fillets.
	 */
	public static final Item DRIED_FISH = register("dried_fish", Item::new,
			new Item.Properties().food(ModFoodComponents.PANNED_FISH));
	/**
	 * PANNED_MEAL is the most reused food component here: jerky shares it with cheese_toast, the
	 * fried potato, corn and mushroom dishes, the fried jungle meats and duck_omelette.
	 */
	public static final Item JERKY = register("jerky", Item::new,
			new Item.Properties().food(ModFoodComponents.PANNED_MEAL));
	public static final Item SEASONING_MIX = register("seasoning_mix", Item::new, new Item.Properties());
	public static final Item PEPPER = register("pepper", Item::new, new Item.Properties());
	/**
	 * Seed items are BlockItems, so using one places the crop block. The lambda reads
	 * ModBlocks.PEPPER_CROP only when register applies the factory, which means ModBlocks is
	 * initialised by then at the latest. pepper_seeds matches a LOW entry in CompostLevels, so
	 * register also makes it compostable.
	 */
	public static final Item PEPPER_SEEDS = register("pepper_seeds", properties ->
			new BlockItem(ModBlocks.PEPPER_CROP, properties), new Item.Properties());
	/**
	 * Lettuce and cut_lettuce each have their own food component, while both are listed as
	 * LOW_MEDIUM for composting.
	 */
	public static final Item LETTUCE = register("lettuce", Item::new,
			new Item.Properties().food(ModFoodComponents.LETTUCE));
	public static final Item LETTUCE_SEEDS = register("lettuce_seeds", properties ->
			new BlockItem(ModBlocks.LETTUCE_CROP, properties), new Item.Properties());
	public static final Item CUT_LETTUCE = register("cut_lettuce", Item::new,
			new Item.Properties().food(ModFoodComponents.CUT_LETTUCE));
	/**
	 * Raw rice is inedible yet compostable at LOW through the table; only cooked_rice carries a
	 * food component.
	 */
	public static final Item RICE = register("rice", Item::new, new Item.Properties());
	public static final Item RICE_SEEDS = register("rice_seeds", properties ->
			new BlockItem(ModBlocks.RICE_CROP, properties), new Item.Properties());
	public static final Item COOKED_RICE = register("cooked_rice", Item::new,
			new Item.Properties().food(ModFoodComponents.COOKED_RICE));
	/**
	 * HydratingItem takes the properties, an optional description key (null here), a hydration
	 * amount and a flag. PURIFIED_WATER_BOTTLE fills that amount slot from
	 * ExpandedFoodsystemConfig.getPurifiedWaterHydration. Across this file the flag is true for
	 * the soups, stews, broths, curry, chili, teas, coffee and cappuccino. It is false for the
	 * juices, iced coffee, smoothie, milkshakes, fermented drinks and spring salad.
	 */
	public static final Item LETTUCE_SOUP = register("lettuce_soup", properties ->
					new HydratingItem(properties, null, 12, true),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.LIGHT_SOUP));
	public static final Item VEGETABLE_SOUP = register("vegetable_soup", properties ->
					new HydratingItem(properties, null, 15, true),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SOUP));
	/**
	 * Cactus juice passes 30 for hydration, while the buffed refreshing_cactus_juice below passes
	 * 40. Both use the one-argument food call, so they get the default food consumable rather than
	 * Consumables.DEFAULT_DRINK.
	 */
	public static final Item CACTUS_JUICE = register("cactus_juice", properties ->
					new HydratingItem(properties, null, 30, false),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.CACTUS_JUICE));
	/**
	 * Both plain rice bowls share RICE_BOWL and stack to 16; their buffed variants further down
	 * switch to BUFF_RICE_BOWL.
	 */
	public static final Item CACTUS_RICE_BOWL = register("cactus_rice_bowl", Item::new,
			new Item.Properties().stacksTo(16).food(ModFoodComponents.RICE_BOWL));
	public static final Item VEGETABLE_RICE = register("vegetable_rice", Item::new,
			new Item.Properties().stacksTo(16).food(ModFoodComponents.RICE_BOWL));
	/**
	 * BuffHydratingItem extends the hydrating arguments with a tooltip translation key in the form
	 * item.expandedfoodsystem.<name>.desc, a second optional key, and a BuffFoodEffect. A key with
	 * no entry in the language files is displayed as the raw key.
	 */
	public static final Item HERBAL_LETTUCE_SOUP = register("herbal_lettuce_soup", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.herbal_lettuce_soup.desc",
							null, 18, true, BuffFoodEffect.SHORT_REGENERATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.BUFF_SOUP));
	public static final Item HEARTY_VEGETABLE_SOUP = register("hearty_vegetable_soup", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.hearty_vegetable_soup.desc",
							null, 18, true, BuffFoodEffect.SHORT_SATURATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.BUFF_SOUP));
	public static final Item REFRESHING_CACTUS_JUICE = register("refreshing_cactus_juice", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.refreshing_cactus_juice.desc",
							null, 40, false, BuffFoodEffect.SHORT_FIRE_RESISTANCE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.BUFF_DRINK));
	/**
	 * BuffTooltipItem takes the properties, a tooltip key, an optional second key and a
	 * BuffFoodEffect, with no hydration amount. Every BuffTooltipItem in this file passes null as
	 * the second key.
	 */
	public static final Item SEASONED_CACTUS_RICE_BOWL = register("seasoned_cactus_rice_bowl", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.seasoned_cactus_rice_bowl.desc",
							null, BuffFoodEffect.SHORT_FIRE_RESISTANCE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.BUFF_RICE_BOWL));
	public static final Item SPICY_VEGETABLE_RICE = register("spicy_vegetable_rice", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.spicy_vegetable_rice.desc",
							null, BuffFoodEffect.SHORT_SPEED),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.BUFF_RICE_BOWL));
	public static final Item TOMATO_SOUP = register("tomato_soup", properties ->
					new HydratingItem(properties, null, 15, true),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SOUP));
	public static final Item MUSHROOM_STEW = register("mushroom_stew", properties ->
					new HydratingItem(properties, null, 15, true),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SOUP));
	public static final Item GARDEN_SALAD = register("garden_salad", Item::new,
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SALAD));
	public static final Item HERBAL_TEA = register("herbal_tea", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.herbal_tea.desc",
							null, 30, true, BuffFoodEffect.SHORT_REGENERATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.BUFF_DRINK));
	public static final Item GOLDEN_SPICE_RICE = register("golden_spice_rice", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.golden_spice_rice.desc",
							null, BuffFoodEffect.SHORT_SATURATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.BUFF_RICE_BOWL));
	/**
	 * The feast stacks to 1 and carries LONG_REGENERATION. It shares LEGENDARY_MEAL with
	 * hunter_feast, whereas seafood_feast has its own SEAFOOD_FEAST component.
	 */
	public static final Item LEGENDARY_HARVEST_FEAST = register("legendary_harvest_feast", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.legendary_harvest_feast.desc",
							null, BuffFoodEffect.LONG_REGENERATION),
			new Item.Properties().stacksTo(1).food(ModFoodComponents.LEGENDARY_MEAL));

	// Seasonal dishes and drinks.
	public static final Item SPRING_SALAD = register("spring_salad", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.spring_salad.desc",
							"item.expandedfoodsystem.spring_salad.desc_no_buff", 10, false,
							BuffFoodEffect.SHORT_SPEED),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SALAD));
	/**
	 * The four seasonal entries (spring_salad, summer_tomato_soup, autumn_harvest_stew,
	 * winter_herbal_tea) are the only items that pass a desc_no_buff key as the second key. Every
	 * other BuffHydratingItem passes null there.
	 */
	public static final Item SUMMER_TOMATO_SOUP = register("summer_tomato_soup", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.summer_tomato_soup.desc",
							"item.expandedfoodsystem.summer_tomato_soup.desc_no_buff",
							18, true, BuffFoodEffect.SHORT_FIRE_RESISTANCE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.BUFF_SOUP));
	public static final Item AUTUMN_HARVEST_STEW = register("autumn_harvest_stew", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.autumn_harvest_stew.desc",
							"item.expandedfoodsystem.autumn_harvest_stew.desc_no_buff",
							20, true, BuffFoodEffect.SHORT_SATURATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.BUFF_SOUP));
	/**
	 * STRONG_DRINK is also used by mint_tea, berry_juice, vegetable_juice, golden_tea and
	 * spicy_broth. A 40 hydration value here ties with refreshing_cactus_juice and apple_juice,
	 * just under the 45 of golden_tea and melon_juice.
	 */
	public static final Item WINTER_HERBAL_TEA = register("winter_herbal_tea", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.winter_herbal_tea.desc",
							"item.expandedfoodsystem.winter_herbal_tea.desc_no_buff",
							40, true, BuffFoodEffect.SHORT_REGENERATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.STRONG_DRINK));

	// Pan-cooked snacks and meals.
	public static final Item FRIED_EGG = register("fried_egg", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_SNACK));
	/**
	 * Toast shares PANNED_SNACK with cheese and fried eggs. Adding cheese to it (cheese_toast)
	 * moves it up to PANNED_MEAL.
	 */
	public static final Item TOAST = register("toast", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_SNACK));
	public static final Item CHEESE_TOAST = register("cheese_toast", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_MEAL));
	/**
	 * Caprese salad reuses SALAD like garden_salad and spring_salad, but as a plain Item it has no
	 * tooltip or buff.
	 */
	public static final Item CAPRESE_SALAD = register("caprese_salad", Item::new, new Item.Properties()
			.stacksTo(16).food(ModFoodComponents.SALAD));
	public static final Item FRIED_COD_FILLET = register("fried_cod_fillet", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_FISH));
	public static final Item FRIED_SALMON_FILLET = register("fried_salmon_fillet", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_FISH));
	public static final Item FRIED_POTATO_SLICES = register("fried_potato_slices", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_MEAL));
	public static final Item ROASTED_CORN = register("roasted_corn", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_MEAL));
	public static final Item FRIED_MUSHROOMS = register("fried_mushrooms", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_MEAL));

	// Seafood dishes.
	public static final Item FRIED_SHARK_MEAT = register("fried_shark_meat", Item::new, new Item.Properties()
			.food(ModFoodComponents.SEAFOOD_SNACK));
	/**
	 * All three fried seafood meats share SEAFOOD_SNACK and keep the default stack size, because
	 * no stacksTo is set.
	 */
	public static final Item FRIED_CRAB_MEAT = register("fried_crab_meat", Item::new, new Item.Properties()
			.food(ModFoodComponents.SEAFOOD_SNACK));
	public static final Item FRIED_MUSSEL_MEAT = register("fried_mussel_meat", Item::new, new Item.Properties()
			.food(ModFoodComponents.SEAFOOD_SNACK));
	/**
	 * SEAFOOD_STEW is reused outside seafood by snake_chili and wild_meat_stew. A change to it
	 * also changes mussel_soup and these jungle stews.
	 */
	public static final Item SHARK_STEW = register("shark_stew", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.shark_stew.desc",
							null, 18, true, BuffFoodEffect.SHORT_STRENGTH),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SEAFOOD_STEW));
	public static final Item SPICY_CRAB_RICE = register("spicy_crab_rice", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.spicy_crab_rice.desc",
							null, BuffFoodEffect.SHORT_SPEED),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SEAFOOD_RICE));
	public static final Item MUSSEL_SOUP = register("mussel_soup", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.mussel_soup.desc",
							null, 16, true, BuffFoodEffect.SHORT_REGENERATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SEAFOOD_STEW));
	public static final Item SEAFOOD_FEAST = register("seafood_feast", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.seafood_feast.desc",
							null, BuffFoodEffect.LONG_REGENERATION),
			new Item.Properties().stacksTo(1).food(ModFoodComponents.SEAFOOD_FEAST));

	// Jungle meat dishes.
	public static final Item FRIED_CROCODILE_MEAT = register("fried_crocodile_meat", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_MEAL));
	public static final Item FRIED_DUCK_MEAT = register("fried_duck_meat", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_MEAL));
	public static final Item FRIED_SNAKE_MEAT = register("fried_snake_meat", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_MEAL));
	public static final Item FRIED_WILD_MEAT = register("fried_wild_meat", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_MEAL));
	public static final Item DUCK_OMELETTE = register("duck_omelette", Item::new, new Item.Properties()
			.food(ModFoodComponents.PANNED_MEAL));
	/**
	 * SEAFOOD_RICE also backs crocodile_curry and duck_rice_bowl. The curry is the hydrating one
	 * of the three, with 16.
	 */
	public static final Item CROCODILE_CURRY = register("crocodile_curry", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.crocodile_curry.desc",
							null, 16, true, BuffFoodEffect.SHORT_FIRE_RESISTANCE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SEAFOOD_RICE));
	public static final Item DUCK_RICE_BOWL = register("duck_rice_bowl", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.duck_rice_bowl.desc",
							null, BuffFoodEffect.SHORT_SATURATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SEAFOOD_RICE));
	public static final Item SNAKE_CHILI = register("snake_chili", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.snake_chili.desc",
							null, 14, true, BuffFoodEffect.SHORT_SPEED),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SEAFOOD_STEW));
	public static final Item WILD_MEAT_STEW = register("wild_meat_stew", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.wild_meat_stew.desc",
							null, 18, true, BuffFoodEffect.SHORT_STRENGTH),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.SEAFOOD_STEW));
	public static final Item HUNTER_FEAST = register("hunter_feast", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.hunter_feast.desc",
							null, BuffFoodEffect.LONG_REGENERATION),
			new Item.Properties().stacksTo(1).food(ModFoodComponents.LEGENDARY_MEAL));

	// Strong drinks.
	public static final Item MINT_TEA = register("mint_tea", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.mint_tea.desc",
							null, 35, true, BuffFoodEffect.SHORT_SPEED),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.STRONG_DRINK));
	public static final Item BERRY_JUICE = register("berry_juice", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.berry_juice.desc",
							null, 30, false, BuffFoodEffect.SHORT_REGENERATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.STRONG_DRINK));
	public static final Item VEGETABLE_JUICE = register("vegetable_juice", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.vegetable_juice.desc",
							null, 35, false, BuffFoodEffect.SHORT_SATURATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.STRONG_DRINK));
	/**
	 * Golden tea is the only item granting SHORT_NIGHT_VISION besides carrot_juice. At 45 it ties
	 * melon_juice for the highest fixed hydration in this file.
	 */
	public static final Item GOLDEN_TEA = register("golden_tea", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.golden_tea.desc",
							null, 45, true, BuffFoodEffect.SHORT_NIGHT_VISION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.STRONG_DRINK));
	public static final Item SPICY_BROTH = register("spicy_broth", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.spicy_broth.desc",
							null, 25, true, BuffFoodEffect.SHORT_STRENGTH),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.STRONG_DRINK));

	/**
	 * Cactus flesh is both edible and compostable at LOW; the table files it among herbs and
	 * spices.
	 */
	public static final Item CACTUS_FLESH = register("cactus_flesh", Item::new, new Item.Properties()
			.food(ModFoodComponents.CACTUS_FLESH));

	/**
	 * Cod and salmon fillets share RAW_FISH_FILLET, and frying them moves them to PANNED_FISH.
	 */
	public static final Item BREAD_SLICE = register("bread_slice", Item::new, new Item.Properties()
			.food(ModFoodComponents.BREAD_SLICE));
	public static final Item COD_FILLET = register("cod_fillet", Item::new, new Item.Properties()
			.food(ModFoodComponents.RAW_FISH_FILLET));
	public static final Item SALMON_FILLET = register("salmon_fillet", Item::new, new Item.Properties()
			.food(ModFoodComponents.RAW_FISH_FILLET));
	public static final Item JUTE_FIBER = register("jute_fiber", Item::new, new Item.Properties());
	/**
	 * JuteBagItem receives ModBlocks.JUTE_BAG like a BlockItem would. useBlockDescriptionPrefix
	 * makes the item take the block's translation key instead of an item. one, and the stack is
	 * limited to 1.
	 */
	public static final Item JUTE_BAG = register("jute_bag", properties ->
			new JuteBagItem(ModBlocks.JUTE_BAG, properties), new Item.Properties().stacksTo(1)
			.useBlockDescriptionPrefix());
	/**
	 * The constructor reference receives the already keyed properties exactly as Item::new does,
	 * so GuideBookItem needs a constructor taking only Item.Properties.
	 */
	public static final Item GUIDE_BOOK = register("guide_book", GuideBookItem::new, new Item.Properties().stacksTo(1));
	/**
	 * The hydration value is read from ExpandedFoodsystemConfig when register runs this factory
	 * during class initialisation, so it reflects whatever the config holds at that moment.
	 * DEFAULT_DRINK gives the drinking consumable, and usingConvertsTo hands back a glass bottle
	 * after the bottle is consumed.
	 */
	public static final Item PURIFIED_WATER_BOTTLE = register("purified_water_bottle", properties ->
					new HydratingItem(properties, "item.expandedfoodsystem.purified_water_bottle.desc",
							ExpandedFoodsystemConfig.getPurifiedWaterHydration(), false),
			new Item.Properties()
					.stacksTo(16)
					.food(ModFoodComponents.PURIFIED_WATER, Consumables.DEFAULT_DRINK)
					.usingConvertsTo(Items.GLASS_BOTTLE));
	/**
	 * The canteen gets only a stack size of 1 here. Any food or hydration behaviour comes from
	 * CanteenItem itself, since no food component is set.
	 */
	public static final Item CANTEEN = register("canteen", CanteenItem::new, new Item.Properties().stacksTo(1));

	// Bakery: dough, pizza, pies, gratin and breads.
	public static final Item DOUGH = register("dough", Item::new, new Item.Properties()
			.food(ModFoodComponents.DOUGH));
	/**
	 * Pizza and meat_pie share HEARTY_BAKE, while the berry and apple pies share PIE. Each of the
	 * four has its own buff.
	 */
	public static final Item PIZZA = register("pizza", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.pizza.desc", null,
							BuffFoodEffect.SHORT_STRENGTH),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.HEARTY_BAKE));
	/**
	 * berry_pie and apple_pie map to ALWAYS in CompostLevels, the only entries using that level.
	 */
	public static final Item BERRY_PIE = register("berry_pie", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.berry_pie.desc", null,
							BuffFoodEffect.SHORT_SPEED),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.PIE));
	public static final Item APPLE_PIE = register("apple_pie", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.apple_pie.desc", null,
							BuffFoodEffect.SHORT_REGENERATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.PIE));
	public static final Item MEAT_PIE = register("meat_pie", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.meat_pie.desc", null,
							BuffFoodEffect.SHORT_SATURATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.HEARTY_BAKE));
	/**
	 * Potato gratin is the only user of GRATIN and has no buff wrapper.
	 */
	public static final Item POTATO_GRATIN = register("potato_gratin", Item::new, new Item.Properties()
			.stacksTo(16).food(ModFoodComponents.GRATIN));
	/**
	 * garlic_bread and cornbread share BAKED_SIDE and are the only MEDIUM_HIGH compost entries.
	 */
	public static final Item GARLIC_BREAD = register("garlic_bread", Item::new, new Item.Properties()
			.food(ModFoodComponents.BAKED_SIDE));
	public static final Item CORNBREAD = register("cornbread", Item::new, new Item.Properties()
			.food(ModFoodComponents.BAKED_SIDE));

	// Fermented foods, each with a long-lasting buff.
	public static final Item PICKLES = register("pickles", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.pickles.desc", null,
							BuffFoodEffect.LONG_HASTE),
			new Item.Properties().food(ModFoodComponents.FERMENTED_SNACK));
	/**
	 * Kimchi and aged_cheese use FERMENTED_DISH with a stack size of 16. Pickles and hot_sauce use
	 * FERMENTED_SNACK instead, and pickles keeps the default stack size.
	 */
	public static final Item KIMCHI = register("kimchi", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.kimchi.desc", null,
							BuffFoodEffect.LONG_STRENGTH),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.FERMENTED_DISH));
	public static final Item AGED_CHEESE = register("aged_cheese", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.aged_cheese.desc", null,
							BuffFoodEffect.LONG_RESISTANCE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.FERMENTED_DISH));

	// Fermented drinks.
	public static final Item CIDER = register("cider", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.cider.desc", null,
							30, false, BuffFoodEffect.LONG_SPEED),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.FERMENTED_DRINK, Consumables.DEFAULT_DRINK));
	/**
	 * Fermented drinks pass DEFAULT_DRINK so they are drunk rather than eaten. They set no
	 * usingConvertsTo, unlike the bottled juices, and each carries a LONG_ effect.
	 */
	public static final Item MEAD = register("mead", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.mead.desc", null,
							25, false, BuffFoodEffect.LONG_ABSORPTION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.FERMENTED_DRINK, Consumables.DEFAULT_DRINK));
	public static final Item WINE = register("wine", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.wine.desc", null,
							20, false, BuffFoodEffect.LONG_HEALTH_BOOST),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.FERMENTED_DRINK, Consumables.DEFAULT_DRINK));
	public static final Item BEER = register("beer", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.beer.desc", null,
							30, false, BuffFoodEffect.LONG_STRENGTH),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.FERMENTED_DRINK, Consumables.DEFAULT_DRINK));
	/**
	 * Rum passes the lowest hydration among the fermented drinks, 10, and is the only item with
	 * LONG_WATER_BREATHING.
	 */
	public static final Item RUM = register("rum", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.rum.desc", null,
							10, false, BuffFoodEffect.LONG_WATER_BREATHING),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.FERMENTED_DRINK, Consumables.DEFAULT_DRINK));
	public static final Item HOT_SAUCE = register("hot_sauce", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.hot_sauce.desc", null,
							BuffFoodEffect.LONG_FIRE_RESISTANCE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.FERMENTED_SNACK));

	/**
	 * Raw herbs and spices are plain inedible items. herbs, chili, mint, ginger, turmeric,
	 * rosemary, basil and thyme each appear as LOW in CompostLevels.
	 */
	public static final Item HERBS = register("herbs", Item::new, new Item.Properties());
	public static final Item CHILI = register("chili", Item::new, new Item.Properties());
	public static final Item MINT = register("mint", Item::new, new Item.Properties());
	/**
	 * Garlic is the one raw spice with a food component, GARLIC, and it is also compostable at
	 * LOW.
	 */
	public static final Item GARLIC = register("garlic", Item::new, new Item.Properties()
			.food(ModFoodComponents.GARLIC));
	public static final Item CINNAMON = register("cinnamon", Item::new, new Item.Properties());
	public static final Item ONION = register("onion", Item::new, new Item.Properties()
			.food(ModFoodComponents.VEGETABLE));
	public static final Item ONION_SEEDS = register("onion_seeds", properties ->
			new BlockItem(ModBlocks.ONION_CROP, properties), new Item.Properties());
	public static final Item TOMATO = register("tomato", Item::new, new Item.Properties()
			.food(ModFoodComponents.VEGETABLE));
	public static final Item TOMATO_SEEDS = register("tomato_seeds", properties ->
			new BlockItem(ModBlocks.TOMATO_CROP, properties), new Item.Properties());
	public static final Item CUCUMBER = register("cucumber", Item::new, new Item.Properties()
			.food(ModFoodComponents.VEGETABLE));
	public static final Item CUCUMBER_SEEDS = register("cucumber_seeds", properties ->
			new BlockItem(ModBlocks.CUCUMBER_CROP, properties), new Item.Properties());
	/**
	 * Corn uses its own CORN component and is the only MEDIUM compost entry, higher than the
	 * LOW_MEDIUM of the other vegetables.
	 */
	public static final Item CORN = register("corn", Item::new, new Item.Properties()
			.food(ModFoodComponents.CORN));
	public static final Item CORN_SEEDS = register("corn_seeds", properties ->
			new BlockItem(ModBlocks.CORN_CROP, properties), new Item.Properties());
	public static final Item GINGER = register("ginger", Item::new, new Item.Properties());
	public static final Item TURMERIC = register("turmeric", Item::new, new Item.Properties());
	public static final Item ROSEMARY = register("rosemary", Item::new, new Item.Properties());
	public static final Item BASIL = register("basil", Item::new, new Item.Properties());
	public static final Item THYME = register("thyme", Item::new, new Item.Properties());
	/**
	 * None of the ground, powdered or paste forms from here through ground_mint appear in
	 * CompostLevels, so only their raw sources compost.
	 */
	public static final Item GROUND_HERBS = register("ground_herbs", Item::new, new Item.Properties());
	public static final Item CHILI_POWDER = register("chili_powder", Item::new, new Item.Properties());
	public static final Item CINNAMON_POWDER = register("cinnamon_powder", Item::new, new Item.Properties());
	public static final Item GARLIC_PASTE = register("garlic_paste", Item::new, new Item.Properties());
	public static final Item GINGER_PASTE = register("ginger_paste", Item::new, new Item.Properties());
	public static final Item TURMERIC_POWDER = register("turmeric_powder", Item::new, new Item.Properties());
	public static final Item GROUND_ROSEMARY = register("ground_rosemary", Item::new, new Item.Properties());
	public static final Item BASIL_PASTE = register("basil_paste", Item::new, new Item.Properties());
	public static final Item GROUND_THYME = register("ground_thyme", Item::new, new Item.Properties());
	public static final Item GROUND_MINT = register("ground_mint", Item::new, new Item.Properties());
	public static final Item MUSHROOM_PIECES = register("mushroom_pieces", Item::new, new Item.Properties()
			.food(ModFoodComponents.VEGETABLE));
	/**
	 * The broth passes 20 hydration with the flag set, and it is the only user of BROTH.
	 */
	public static final Item VEGETABLE_BROTH = register("vegetable_broth", properties ->
					new HydratingItem(properties, null, 20, true),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.BROTH));
	/**
	 * The five bonbons differ only by name and share the BONBON component.
	 */
	public static final Item BONBON = register("bonbon", Item::new, new Item.Properties()
			.food(ModFoodComponents.BONBON));
	public static final Item RED_BONBON = register("red_bonbon", Item::new, new Item.Properties()
			.food(ModFoodComponents.BONBON));
	public static final Item BLUE_BONBON = register("blue_bonbon", Item::new, new Item.Properties()
			.food(ModFoodComponents.BONBON));
	public static final Item GREEN_BONBON = register("green_bonbon", Item::new, new Item.Properties()
			.food(ModFoodComponents.BONBON));
	public static final Item YELLOW_BONBON = register("yellow_bonbon", Item::new, new Item.Properties()
			.food(ModFoodComponents.BONBON));

	// Fruit bushes.
	public static final Item STRAWBERRY_SEEDS = register("strawberry_seeds", properties ->
			new BlockItem(ModBlocks.STRAWBERRY_BUSH, properties), new Item.Properties());
	/**
	 * Strawberries and grapes both use FRUIT and compost at LOW_MEDIUM.
	 */
	public static final Item STRAWBERRIES = register("strawberries", Item::new, new Item.Properties()
			.food(ModFoodComponents.FRUIT));

	// Tea and coffee.
	public static final Item TEA_SEEDS = register("tea_seeds", properties ->
			new BlockItem(ModBlocks.TEA_BUSH, properties), new Item.Properties());
	/**
	 * tea_leaves and dried_tea_leaves compost at LOW, while black_tea_leaves has no table entry.
	 */
	public static final Item TEA_LEAVES = register("tea_leaves", Item::new, new Item.Properties());
	public static final Item DRIED_TEA_LEAVES = register("dried_tea_leaves", Item::new, new Item.Properties());
	public static final Item BLACK_TEA_LEAVES = register("black_tea_leaves", Item::new, new Item.Properties());
	/**
	 * Coffee beans are the placeable BlockItem for ModBlocks.COFFEE_BUSH, and they are listed
	 * among the LOW seed entries. Roasted and ground coffee are plain items.
	 */
	public static final Item COFFEE_BEANS = register("coffee_beans", properties ->
			new BlockItem(ModBlocks.COFFEE_BUSH, properties), new Item.Properties());
	public static final Item ROASTED_COFFEE_BEANS = register("roasted_coffee_beans", Item::new, new Item.Properties());
	public static final Item GROUND_COFFEE = register("ground_coffee", Item::new, new Item.Properties());

	// Vines.
	public static final Item GRAPE_SEEDS = register("grape_seeds", properties ->
			new BlockItem(ModBlocks.GRAPE_VINE, properties), new Item.Properties());
	/**
	 * Grapes are edible and LOW_MEDIUM for composting, while hops stay inedible at LOW.
	 */
	public static final Item GRAPES = register("grapes", Item::new, new Item.Properties()
			.food(ModFoodComponents.FRUIT));
	public static final Item HOP_SEEDS = register("hop_seeds", properties ->
			new BlockItem(ModBlocks.HOP_VINE, properties), new Item.Properties());
	public static final Item HOPS = register("hops", Item::new, new Item.Properties());

	// Rice and sushi meals.
	public static final Item SUSHI = register("sushi", Item::new, new Item.Properties()
			.food(ModFoodComponents.SUSHI));
	/**
	 * Sushi and onigiri each have their own food component and keep the default stack size.
	 */
	public static final Item ONIGIRI = register("onigiri", Item::new, new Item.Properties()
			.food(ModFoodComponents.ONIGIRI));
	/**
	 * Risotto and fried_rice share RICE_DISH. Only the risotto is wrapped to carry
	 * SHORT_REGENERATION.
	 */
	public static final Item MUSHROOM_RISOTTO = register("mushroom_risotto", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.mushroom_risotto.desc", null,
							BuffFoodEffect.SHORT_REGENERATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.RICE_DISH));
	public static final Item FRIED_RICE = register("fried_rice", Item::new, new Item.Properties()
			.stacksTo(16).food(ModFoodComponents.RICE_DISH));
	/**
	 * DESSERT is shared with tiramisu, but only tiramisu converts to a bowl after being eaten.
	 */
	public static final Item RICE_PUDDING = register("rice_pudding", Item::new, new Item.Properties()
			.stacksTo(16).food(ModFoodComponents.DESSERT));

	// Pasta dishes.
	public static final Item RAW_PASTA = register("raw_pasta", Item::new, new Item.Properties());
	/**
	 * tomato_pasta and mac_and_cheese use PASTA, while the three buffed pasta dishes use
	 * HEARTY_PASTA.
	 */
	public static final Item TOMATO_PASTA = register("tomato_pasta", Item::new, new Item.Properties()
			.stacksTo(16).food(ModFoodComponents.PASTA));
	public static final Item SPAGHETTI_BOLOGNESE = register("spaghetti_bolognese", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.spaghetti_bolognese.desc", null,
							BuffFoodEffect.SHORT_STRENGTH),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.HEARTY_PASTA));
	public static final Item PASTA_CARBONARA = register("pasta_carbonara", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.pasta_carbonara.desc", null,
							BuffFoodEffect.SHORT_SATURATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.HEARTY_PASTA));
	public static final Item MAC_AND_CHEESE = register("mac_and_cheese", Item::new, new Item.Properties()
			.stacksTo(16).food(ModFoodComponents.PASTA));
	public static final Item LASAGNA = register("lasagna", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.lasagna.desc", null,
							BuffFoodEffect.SHORT_RESISTANCE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.HEARTY_PASTA));

	// Grilled meats.
	public static final Item GRILLED_STEAK = register("grilled_steak", Item::new, new Item.Properties()
			.food(ModFoodComponents.GRILLED_MEAT));
	/**
	 * The four grilled meats share GRILLED_MEAT and have no buff wrapper.
	 */
	public static final Item GRILLED_PORKCHOP = register("grilled_porkchop", Item::new, new Item.Properties()
			.food(ModFoodComponents.GRILLED_MEAT));
	public static final Item GRILLED_CHICKEN = register("grilled_chicken", Item::new, new Item.Properties()
			.food(ModFoodComponents.GRILLED_MEAT));
	public static final Item GRILLED_MUTTON = register("grilled_mutton", Item::new, new Item.Properties()
			.food(ModFoodComponents.GRILLED_MEAT));

	// Skewers. Eating a grilled skewer leaves the stick behind.
	public static final Item MEAT_SKEWER = register("meat_skewer", Item::new, new Item.Properties());
	/**
	 * usingConvertsTo(Items.STICK) returns a stick once the skewer is consumed. The raw
	 * meat_skewer above has no food component and so cannot be eaten.
	 */
	public static final Item GRILLED_MEAT_SKEWER = register("grilled_meat_skewer", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.grilled_meat_skewer.desc",
							null, BuffFoodEffect.SHORT_STRENGTH),
			new Item.Properties().food(ModFoodComponents.GRILLED_SKEWER).usingConvertsTo(Items.STICK));
	/**
	 * The raw vegetable skewer is inedible; its grilled form uses GRILLED_VEGETABLES and also
	 * gives back a stick.
	 */
	public static final Item VEGETABLE_SKEWER = register("vegetable_skewer", Item::new, new Item.Properties());
	public static final Item GRILLED_VEGETABLE_SKEWER = register("grilled_vegetable_skewer", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.grilled_vegetable_skewer.desc",
							null, BuffFoodEffect.SHORT_SPEED),
			new Item.Properties().food(ModFoodComponents.GRILLED_VEGETABLES).usingConvertsTo(Items.STICK));

	// Coffee, tea and smoothie drinks.
	public static final Item COFFEE = register("coffee", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.coffee.desc", null,
							20, true, BuffFoodEffect.SHORT_HASTE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.WARM_DRINK, Consumables.DEFAULT_DRINK));
	/**
	 * Cappuccino borrows the MILKSHAKE component but, unlike the bottled milkshakes, sets no
	 * usingConvertsTo and keeps the hydrating flag set.
	 */
	public static final Item CAPPUCCINO = register("cappuccino", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.cappuccino.desc", null,
							20, true, BuffFoodEffect.SHORT_HASTE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.MILKSHAKE, Consumables.DEFAULT_DRINK));
	/**
	 * Iced coffee and strawberry_smoothie use JUICE and convert to a glass bottle, while hot
	 * coffee and the teas use WARM_DRINK without a remainder.
	 */
	public static final Item ICED_COFFEE = register("iced_coffee", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.iced_coffee.desc", null,
							30, false, BuffFoodEffect.SHORT_HASTE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.JUICE, Consumables.DEFAULT_DRINK)
					.usingConvertsTo(Items.GLASS_BOTTLE));
	public static final Item GREEN_TEA = register("green_tea", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.green_tea.desc", null,
							35, true, BuffFoodEffect.SHORT_RESISTANCE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.WARM_DRINK, Consumables.DEFAULT_DRINK));
	public static final Item BLACK_TEA = register("black_tea", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.black_tea.desc", null,
							35, true, BuffFoodEffect.SHORT_SPEED),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.WARM_DRINK, Consumables.DEFAULT_DRINK));
	public static final Item STRAWBERRY_SMOOTHIE = register("strawberry_smoothie", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.strawberry_smoothie.desc", null,
							35, false, BuffFoodEffect.SHORT_REGENERATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.JUICE, Consumables.DEFAULT_DRINK)
					.usingConvertsTo(Items.GLASS_BOTTLE));

	// Fruit juices.
	public static final Item APPLE_JUICE = register("apple_juice", properties ->
					new HydratingItem(properties, null, 40, false),
			new Item.Properties().stacksTo(16)
					.food(ModFoodComponents.JUICE, Consumables.DEFAULT_DRINK)
					.usingConvertsTo(Items.GLASS_BOTTLE));
	/**
	 * Apple juice (40) and melon juice (45) are the only unbuffed juices, so they are plain
	 * HydratingItems without a tooltip key.
	 */
	public static final Item MELON_JUICE = register("melon_juice", properties ->
					new HydratingItem(properties, null, 45, false),
			new Item.Properties().stacksTo(16)
					.food(ModFoodComponents.JUICE, Consumables.DEFAULT_DRINK)
					.usingConvertsTo(Items.GLASS_BOTTLE));

	// Bottled beverages.
	public static final Item CARROT_JUICE = register("carrot_juice", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.carrot_juice.desc", null,
							35, false, BuffFoodEffect.SHORT_NIGHT_VISION),
			new Item.Properties().stacksTo(16)
					.food(ModFoodComponents.JUICE, Consumables.DEFAULT_DRINK)
					.usingConvertsTo(Items.GLASS_BOTTLE));
	/**
	 * Both milkshakes pass 20 hydration with the flag cleared and give back a glass bottle.
	 */
	public static final Item CHOCOLATE_MILKSHAKE = register("chocolate_milkshake", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.chocolate_milkshake.desc", null,
							20, false, BuffFoodEffect.SHORT_SPEED),
			new Item.Properties().stacksTo(16)
					.food(ModFoodComponents.MILKSHAKE, Consumables.DEFAULT_DRINK)
					.usingConvertsTo(Items.GLASS_BOTTLE));
	public static final Item STRAWBERRY_MILKSHAKE = register("strawberry_milkshake", properties ->
					new BuffHydratingItem(properties, "item.expandedfoodsystem.strawberry_milkshake.desc", null,
							20, false, BuffFoodEffect.SHORT_SATURATION),
			new Item.Properties().stacksTo(16)
					.food(ModFoodComponents.MILKSHAKE, Consumables.DEFAULT_DRINK)
					.usingConvertsTo(Items.GLASS_BOTTLE));

	// Cakes.
	public static final Item STRAWBERRY_CAKE = register("strawberry_cake", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.strawberry_cake.desc", null,
							BuffFoodEffect.SHORT_SPEED),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.CAKE_SLICE));
	/**
	 * All three cakes share CAKE_SLICE and differ only in tooltip key and buff.
	 */
	public static final Item CHOCOLATE_CAKE = register("chocolate_cake", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.chocolate_cake.desc", null,
							BuffFoodEffect.SHORT_HASTE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.CAKE_SLICE));
	public static final Item CHEESECAKE = register("cheesecake", properties ->
					new BuffTooltipItem(properties, "item.expandedfoodsystem.cheesecake.desc", null,
							BuffFoodEffect.SHORT_REGENERATION),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.CAKE_SLICE));

	// Ice cream bases and the finished ice creams, which leave a bowl behind.
	public static final Item VANILLA_ICE_CREAM_BASE = register("vanilla_ice_cream_base", Item::new, new Item.Properties().stacksTo(16));
	/**
	 * Ice cream bases are inedible intermediates that stack to 16.
	 */
	public static final Item CHOCOLATE_ICE_CREAM_BASE = register("chocolate_ice_cream_base", Item::new, new Item.Properties().stacksTo(16));
	public static final Item STRAWBERRY_ICE_CREAM_BASE = register("strawberry_ice_cream_base", Item::new, new Item.Properties().stacksTo(16));
	/**
	 * The three ice creams share ICE_CREAM and SHORT_FIRE_RESISTANCE, and each converts to a bowl
	 * after being eaten.
	 */
	public static final Item VANILLA_ICE_CREAM = register("vanilla_ice_cream", properties ->
			new BuffTooltipItem(properties, "item.expandedfoodsystem.vanilla_ice_cream.desc", null,
					BuffFoodEffect.SHORT_FIRE_RESISTANCE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.ICE_CREAM).usingConvertsTo(Items.BOWL));
	public static final Item CHOCOLATE_ICE_CREAM = register("chocolate_ice_cream", properties ->
			new BuffTooltipItem(properties, "item.expandedfoodsystem.chocolate_ice_cream.desc", null,
					BuffFoodEffect.SHORT_FIRE_RESISTANCE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.ICE_CREAM).usingConvertsTo(Items.BOWL));
	public static final Item STRAWBERRY_ICE_CREAM = register("strawberry_ice_cream", properties ->
			new BuffTooltipItem(properties, "item.expandedfoodsystem.strawberry_ice_cream.desc", null,
					BuffFoodEffect.SHORT_FIRE_RESISTANCE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.ICE_CREAM).usingConvertsTo(Items.BOWL));

	// Tiramisu and its base.
	public static final Item TIRAMISU_BASE = register("tiramisu_base", Item::new, new Item.Properties().stacksTo(16));
	/**
	 * Tiramisu converts to a bowl after eating, while its base is an inedible plain item.
	 */
	public static final Item TIRAMISU = register("tiramisu", properties ->
			new BuffTooltipItem(properties, "item.expandedfoodsystem.tiramisu.desc", null,
					BuffFoodEffect.SHORT_HASTE),
			new Item.Properties().stacksTo(16).food(ModFoodComponents.DESSERT).usingConvertsTo(Items.BOWL));

	// Kitchen tools.
	public static final Item ROLLING_PIN = register("rolling_pin", Item::new, new Item.Properties()
			.durability(128));
	/**
	 * Each knife goes through registerKnife, which delegates the property setup to
	 * KitchenKnifeItem.createProperties with the tool material and a float bonus.
	 */
	public static final Item WOODEN_KITCHEN_KNIFE = registerKnife("wooden_kitchen_knife", ToolMaterial.WOOD, 0.8F);
	public static final Item STONE_KITCHEN_KNIFE = registerKnife("stone_kitchen_knife", ToolMaterial.STONE, 0.9F);
	public static final Item IRON_KITCHEN_KNIFE = registerKnife("iron_kitchen_knife", ToolMaterial.IRON, 1.0F);
	/**
	 * The bonus values rise from 0.8 for wood through 1.0 for iron. Gold passes the largest, 1.3,
	 * above diamond's 1.1.
	 */
	public static final Item GOLDEN_KITCHEN_KNIFE = registerKnife("golden_kitchen_knife", ToolMaterial.GOLD, 1.3F);
	public static final Item DIAMOND_KITCHEN_KNIFE = registerKnife("diamond_kitchen_knife", ToolMaterial.DIAMOND, 1.1F);

	/**
	 * Builds and registers one item. The name becomes both the registry path and the CompostLevels
	 * lookup key, so it must be unique among the names passed here. The factory decides the item
	 * class and receives the same properties object after it has been updated.
	 */
	public static <T extends Item> T register(String name, Function<Item.Properties, T> itemFactory, Item.Properties properties) {
		// For example, "corn" becomes the key expandedfoodsystem:corn in the item registry.
		ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("expandedfoodsystem", name));
		// Items listed in the CompostLevels table become compostable at their level.
		ResourceKey<ContextIntProvider> compostLevel = CompostLevels.BY_NAME.get(name);
		// A name missing from CompostLevels yields null, so the item is left non-compostable. With
		// "corn" the lookup returns MEDIUM, which is COMPOSTABLE_MEDIUM.
		if (compostLevel != null) {
			// The return value is dropped, so this relies on compostable updating this same
			// Properties instance, which is then passed on below.
			properties.compostable(compostLevel);
		}
		// setId runs before the factory so the item is constructed with its registry key already
		// in its properties. Compost changes must be made before this line for the constructor to
		// see them.
		T item = itemFactory.apply(properties.setId(itemKey));

		// The item is stored under the same key that was written into its properties, so the
		// registered key and the item's own id agree.
		Registry.register(BuiltInRegistries.ITEM, itemKey, item);
		// The result is returned with its concrete type T, which lets the fields above hold it
		// directly.
		return item;
	}

	/**
	 * Wraps register so that each knife uses KitchenKnifeItem::new and properties produced for its
	 * material and bonus. A knife name would also pick up a compost level if it were ever added to
	 * the table.
	 */
	private static Item registerKnife(String name, ToolMaterial material, float attackSpeedBonus) {
		return register(name, KitchenKnifeItem::new, KitchenKnifeItem.createProperties(material, attackSpeedBonus));
	}

	/**
	 * Compost levels by item name.
	 */
	private static final class CompostLevels {
		/**
		 * These aliases shorten the map below. They are declared above BY_NAME because static
		 * fields initialise in textual order, and Map.entry rejects null values.
		 */
		private static final ResourceKey<ContextIntProvider> LOW = ContextIntProviders.COMPOSTABLE_LOW;
		private static final ResourceKey<ContextIntProvider> LOW_MEDIUM = ContextIntProviders.COMPOSTABLE_LOW_MEDIUM;
		private static final ResourceKey<ContextIntProvider> MEDIUM = ContextIntProviders.COMPOSTABLE_MEDIUM;
		private static final ResourceKey<ContextIntProvider> MEDIUM_HIGH = ContextIntProviders.COMPOSTABLE_MEDIUM_HIGH;
		// Always adds one composter level.
		private static final ResourceKey<ContextIntProvider> ALWAYS = ContextIntProviders.COMPOSTABLE_ALWAYS_ADD_ONE;

		/**
		 * Map.ofEntries builds an unmodifiable map and throws on duplicate keys, so each name may
		 * appear only once. An entry whose name is never passed to register is simply never read.
		 */
		private static final Map<String, ResourceKey<ContextIntProvider>> BY_NAME = Map.ofEntries(
				// Seeds and vine crops.
				Map.entry("pepper_seeds", LOW),
				Map.entry("lettuce_seeds", LOW),
				Map.entry("rice_seeds", LOW),
				Map.entry("onion_seeds", LOW),
				Map.entry("tomato_seeds", LOW),
				Map.entry("cucumber_seeds", LOW),
				Map.entry("corn_seeds", LOW),
				Map.entry("strawberry_seeds", LOW),
				Map.entry("tea_seeds", LOW),
				Map.entry("coffee_beans", LOW),
				Map.entry("grape_seeds", LOW),
				Map.entry("hop_seeds", LOW),
				Map.entry("grapes", LOW_MEDIUM),
				Map.entry("hops", LOW),
				// Harvested crops and vegetables.
				Map.entry("pepper", LOW_MEDIUM),
				Map.entry("lettuce", LOW_MEDIUM),
				Map.entry("cut_lettuce", LOW_MEDIUM),
				Map.entry("rice", LOW),
				Map.entry("onion", LOW_MEDIUM),
				Map.entry("tomato", LOW_MEDIUM),
				Map.entry("cucumber", LOW_MEDIUM),
				Map.entry("corn", MEDIUM),
				// Herbs and spices.
				Map.entry("herbs", LOW),
				Map.entry("chili", LOW),
				Map.entry("mint", LOW),
				Map.entry("garlic", LOW),
				Map.entry("ginger", LOW),
				Map.entry("turmeric", LOW),
				Map.entry("rosemary", LOW),
				Map.entry("basil", LOW),
				Map.entry("thyme", LOW),
				Map.entry("cactus_flesh", LOW),
				Map.entry("mushroom_pieces", LOW),
				// Fruits.
				Map.entry("strawberries", LOW_MEDIUM),
				// Tea leaves.
				Map.entry("tea_leaves", LOW),
				Map.entry("dried_tea_leaves", LOW),
				Map.entry("dough", LOW_MEDIUM),
				// Breads and pies.
				Map.entry("garlic_bread", MEDIUM_HIGH),
				Map.entry("cornbread", MEDIUM_HIGH),
				Map.entry("berry_pie", ALWAYS),
				Map.entry("apple_pie", ALWAYS)
				);
	}

	/**
	 * The body only logs. Calling it forces the JVM to initialise ModItems, which runs every
	 * field's register call in declaration order, so it has to be called while the item registry
	 * still accepts new entries.
	 */
	public static void initialize() {
		ExpandedFoodsystemMod.LOGGER.info("Registering Expanded Foodsystem items.");
	}

	/**
	 * The private constructor keeps this holder of static fields from being instantiated.
	 */
	private ModItems() {
	}
}
