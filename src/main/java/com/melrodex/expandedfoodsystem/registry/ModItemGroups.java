/*
 * Builds and registers one creative-mode inventory tab that groups the mod's blocks and items.
 * Loading the class creates a key in the creative tab registry and a tab object. The tab's icon
 * and contents come from lambdas, so ModItems and ModBlocks fields are read only when the game
 * asks for the icon or fills the tab, not when this class loads. The contents lambda pushes
 * entries into the game's output one at a time, and that call order is the slot order players see.
 * Nothing appears in game until initialize() has put the tab into the registry under its key.
 */
package com.melrodex.expandedfoodsystem.registry;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.platform.Platform;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

/**
 * Creative tab registration for Expanded Foodsystem, grouping food mod items in the creative inventory.
 *
 * <p>Calling {@link #initialize()} registers the {@link CreativeModeTab}.
 */
public final class ModItemGroups {
     /**
      * The key used to access the creative tab.
      */
     public static final ResourceKey<CreativeModeTab> EXPANDED_FOODSYSTEM_TAB_KEY =
               ResourceKey.create(BuiltInRegistries.CREATIVE_MODE_TAB.key(),
                              ExpandedFoodsystemMod.id("expanded_foodsystem"));

     /**
      * The creative tab for Expanded Foodsystem items and blocks.
      */
     public static final CreativeModeTab EXPANDED_FOODSYSTEM_TAB = CreativeModeTab.builder()
               .icon(() -> new ItemStack(ModItems.COOKED_RICE))
               .title(Component.translatable("creativeTab.expandedfoodsystem"))
               .displayItems((parameters, output) -> {
                    // Blocks go straight to accept, which takes any item-like value and uses the
                    // block's item form for the slot. Each accept call takes the next slot, so
                    // inserting a line here shifts every later entry. The game's tab builder
                    // rejects the same stack being added twice, so each item should appear on one
                    // line only.
                    output.accept(ModBlocks.SALT_ORE);
                    output.accept(ModBlocks.COOKING_POT);
                    output.accept(ModBlocks.CUTTING_BOARD);
                    output.accept(ModBlocks.FRYING_PAN);
                    output.accept(ModBlocks.HERB_PLANTER);
                    output.accept(ModBlocks.MORTAR);
                    output.accept(ModBlocks.OVEN);
                    output.accept(ModBlocks.FERMENTATION_BARREL);
                    output.accept(ModBlocks.RAIN_COLLECTOR);
                    // Two items sit between the workstation blocks and the rack groups. Their
                    // position here affects only where they show in the tab.
                    output.accept(ModItems.CANTEEN);
                    output.accept(ModItems.PURIFIED_WATER_BOTTLE);
                    // The drying rack group starts with an unprefixed variant and then lists ten
                    // wood variants from spruce to warped. The spice rack group below repeats that
                    // same ten-wood order after its own unprefixed entry.
                    output.accept(ModBlocks.DRYING_RACK);
                    output.accept(ModBlocks.SPRUCE_DRYING_RACK);
                    output.accept(ModBlocks.BIRCH_DRYING_RACK);
                    output.accept(ModBlocks.JUNGLE_DRYING_RACK);
                    output.accept(ModBlocks.ACACIA_DRYING_RACK);
                    output.accept(ModBlocks.DARK_OAK_DRYING_RACK);
                    output.accept(ModBlocks.MANGROVE_DRYING_RACK);
                    output.accept(ModBlocks.CHERRY_DRYING_RACK);
                    output.accept(ModBlocks.BAMBOO_DRYING_RACK);
                    output.accept(ModBlocks.CRIMSON_DRYING_RACK);
                    output.accept(ModBlocks.WARPED_DRYING_RACK);
                    output.accept(ModBlocks.SPICE_RACK);
                    output.accept(ModBlocks.SPRUCE_SPICE_RACK);
                    output.accept(ModBlocks.BIRCH_SPICE_RACK);
                    output.accept(ModBlocks.JUNGLE_SPICE_RACK);
                    output.accept(ModBlocks.ACACIA_SPICE_RACK);
                    output.accept(ModBlocks.DARK_OAK_SPICE_RACK);
                    output.accept(ModBlocks.MANGROVE_SPICE_RACK);
                    output.accept(ModBlocks.CHERRY_SPICE_RACK);
                    output.accept(ModBlocks.BAMBOO_SPICE_RACK);
                    output.accept(ModBlocks.CRIMSON_SPICE_RACK);
                    output.accept(ModBlocks.WARPED_SPICE_RACK);
                    // Two more items separate the rack groups from the shelves. Unlike the racks,
                    // the shelf and counter groups name an oak variant explicitly, giving eleven
                    // entries each.
                    output.accept(ModItems.JUTE_BAG);
                    output.accept(ModItems.GUIDE_BOOK);
                    output.accept(ModBlocks.OAK_KITCHEN_SHELF);
                    output.accept(ModBlocks.SPRUCE_KITCHEN_SHELF);
                    output.accept(ModBlocks.BIRCH_KITCHEN_SHELF);
                    output.accept(ModBlocks.JUNGLE_KITCHEN_SHELF);
                    output.accept(ModBlocks.ACACIA_KITCHEN_SHELF);
                    output.accept(ModBlocks.DARK_OAK_KITCHEN_SHELF);
                    output.accept(ModBlocks.MANGROVE_KITCHEN_SHELF);
                    output.accept(ModBlocks.CHERRY_KITCHEN_SHELF);
                    output.accept(ModBlocks.BAMBOO_KITCHEN_SHELF);
                    output.accept(ModBlocks.CRIMSON_KITCHEN_SHELF);
                    output.accept(ModBlocks.WARPED_KITCHEN_SHELF);
                    // Four single blocks sit between the shelf and counter groups, so the counters
                    // do not follow the shelves directly.
                    output.accept(ModBlocks.GRILL);
                    output.accept(ModBlocks.BLENDER);
                    output.accept(ModBlocks.FRIDGE);
                    output.accept(ModBlocks.SINK);
                    output.accept(ModBlocks.OAK_KITCHEN_COUNTER);
                    output.accept(ModBlocks.SPRUCE_KITCHEN_COUNTER);
                    output.accept(ModBlocks.BIRCH_KITCHEN_COUNTER);
                    output.accept(ModBlocks.JUNGLE_KITCHEN_COUNTER);
                    output.accept(ModBlocks.ACACIA_KITCHEN_COUNTER);
                    output.accept(ModBlocks.DARK_OAK_KITCHEN_COUNTER);
                    output.accept(ModBlocks.MANGROVE_KITCHEN_COUNTER);
                    output.accept(ModBlocks.CHERRY_KITCHEN_COUNTER);
                    output.accept(ModBlocks.BAMBOO_KITCHEN_COUNTER);
                    output.accept(ModBlocks.CRIMSON_KITCHEN_COUNTER);
                    output.accept(ModBlocks.WARPED_KITCHEN_COUNTER);
                    // From here to the end every entry is a ModItems field, so no later slot comes
                    // from a block.
                    output.accept(ModItems.ROLLING_PIN);
                    // Raw and processed forms are kept adjacent. In this part of the list each
                    // crop precedes its seeds, for example PEPPER then PEPPER_SEEDS, while the
                    // pairs further down put the seeds first.
                    output.accept(ModItems.SALT);
                    output.accept(ModItems.RAW_SALT);
                    output.accept(ModItems.CREAM);
                    output.accept(ModItems.BUTTER);
                    output.accept(ModItems.CHEESE);
                    output.accept(ModItems.CHEESE_SLICE);
                    output.accept(ModItems.DRIED_HERBS);
                    output.accept(ModItems.DRIED_CHILI);
                    output.accept(ModItems.DRIED_MUSHROOMS);
                    output.accept(ModItems.DRIED_FISH);
                    output.accept(ModItems.JERKY);
                    output.accept(ModItems.SEASONING_MIX);
                    output.accept(ModItems.PEPPER);
                    output.accept(ModItems.PEPPER_SEEDS);
                    output.accept(ModItems.LETTUCE);
                    output.accept(ModItems.LETTUCE_SEEDS);
                    output.accept(ModItems.CUT_LETTUCE);
                    output.accept(ModItems.RICE);
                    output.accept(ModItems.RICE_SEEDS);
                    // COOKED_RICE is also the tab icon. The icon supplier builds a fresh ItemStack
                    // of it on each call, independent of this slot.
                    output.accept(ModItems.COOKED_RICE);
                    // The five entries from here to VEGETABLE_RICE are mirrored by five prefixed
                    // variants right after them, in the same order. For example, LETTUCE_SOUP
                    // pairs with HERBAL_LETTUCE_SOUP five slots later.
                    output.accept(ModItems.LETTUCE_SOUP);
                    output.accept(ModItems.VEGETABLE_SOUP);
                    output.accept(ModItems.CACTUS_JUICE);
                    output.accept(ModItems.CACTUS_RICE_BOWL);
                    output.accept(ModItems.VEGETABLE_RICE);
                    output.accept(ModItems.HERBAL_LETTUCE_SOUP);
                    output.accept(ModItems.HEARTY_VEGETABLE_SOUP);
                    output.accept(ModItems.REFRESHING_CACTUS_JUICE);
                    output.accept(ModItems.SEASONED_CACTUS_RICE_BOWL);
                    output.accept(ModItems.SPICY_VEGETABLE_RICE);
                    output.accept(ModItems.CACTUS_FLESH);
                    output.accept(ModItems.BREAD_SLICE);
                    output.accept(ModItems.COD_FILLET);
                    output.accept(ModItems.SALMON_FILLET);
                    output.accept(ModItems.JUTE_FIBER);
                    output.accept(ModItems.HERBS);
                    output.accept(ModItems.CHILI);
                    output.accept(ModItems.MINT);
                    output.accept(ModItems.GARLIC);
                    output.accept(ModItems.CINNAMON);
                    output.accept(ModItems.ONION);
                    output.accept(ModItems.ONION_SEEDS);
                    output.accept(ModItems.TOMATO);
                    output.accept(ModItems.TOMATO_SEEDS);
                    output.accept(ModItems.CUCUMBER);
                    output.accept(ModItems.CUCUMBER_SEEDS);
                    output.accept(ModItems.CORN);
                    output.accept(ModItems.CORN_SEEDS);
                    output.accept(ModItems.GINGER);
                    output.accept(ModItems.TURMERIC);
                    output.accept(ModItems.ROSEMARY);
                    output.accept(ModItems.BASIL);
                    output.accept(ModItems.THYME);
                    // Ground, powder and paste forms are grouped together after all the raw herbs
                    // and spices, rather than placed beside each raw form.
                    output.accept(ModItems.GROUND_HERBS);
                    output.accept(ModItems.CHILI_POWDER);
                    output.accept(ModItems.CINNAMON_POWDER);
                    output.accept(ModItems.GARLIC_PASTE);
                    output.accept(ModItems.GINGER_PASTE);
                    output.accept(ModItems.TURMERIC_POWDER);
                    output.accept(ModItems.GROUND_ROSEMARY);
                    output.accept(ModItems.BASIL_PASTE);
                    output.accept(ModItems.GROUND_THYME);
                    output.accept(ModItems.GROUND_MINT);
                    output.accept(ModItems.MUSHROOM_PIECES);
                    output.accept(ModItems.VEGETABLE_BROTH);
                    output.accept(ModItems.TOMATO_SOUP);
                    output.accept(ModItems.MUSHROOM_STEW);
                    output.accept(ModItems.GARDEN_SALAD);
                    output.accept(ModItems.HERBAL_TEA);
                    output.accept(ModItems.GOLDEN_SPICE_RICE);
                    output.accept(ModItems.LEGENDARY_HARVEST_FEAST);
                    output.accept(ModItems.SPRING_SALAD);
                    output.accept(ModItems.SUMMER_TOMATO_SOUP);
                    output.accept(ModItems.AUTUMN_HARVEST_STEW);
                    output.accept(ModItems.WINTER_HERBAL_TEA);
                    output.accept(ModItems.FRIED_EGG);
                    output.accept(ModItems.TOAST);
                    output.accept(ModItems.CHEESE_TOAST);
                    output.accept(ModItems.CAPRESE_SALAD);
                    output.accept(ModItems.FRIED_COD_FILLET);
                    output.accept(ModItems.FRIED_SALMON_FILLET);
                    output.accept(ModItems.FRIED_POTATO_SLICES);
                    output.accept(ModItems.ROASTED_CORN);
                    output.accept(ModItems.FRIED_MUSHROOMS);
                    // The check runs inside the contents lambda, so it is evaluated whenever the
                    // game builds this tab's contents, not once at class load. When it returns
                    // false, the seventeen entries below are skipped and the list continues at
                    // MINT_TEA, leaving no gap in the tab.
                    if (isWildCreaturesLoaded()) {
                        // Fried single meats come first, then the seafood dishes ending in
                        // SEAFOOD_FEAST, then the land-meat items ending in HUNTER_FEAST.
                        output.accept(ModItems.FRIED_SHARK_MEAT);
                        output.accept(ModItems.FRIED_CRAB_MEAT);
                        output.accept(ModItems.FRIED_MUSSEL_MEAT);
                        output.accept(ModItems.SHARK_STEW);
                        output.accept(ModItems.SPICY_CRAB_RICE);
                        output.accept(ModItems.MUSSEL_SOUP);
                        output.accept(ModItems.SEAFOOD_FEAST);
                        output.accept(ModItems.FRIED_CROCODILE_MEAT);
                        output.accept(ModItems.FRIED_DUCK_MEAT);
                        output.accept(ModItems.FRIED_SNAKE_MEAT);
                        output.accept(ModItems.FRIED_WILD_MEAT);
                        output.accept(ModItems.DUCK_OMELETTE);
                        output.accept(ModItems.CROCODILE_CURRY);
                        output.accept(ModItems.DUCK_RICE_BOWL);
                        output.accept(ModItems.SNAKE_CHILI);
                        output.accept(ModItems.WILD_MEAT_STEW);
                        output.accept(ModItems.HUNTER_FEAST);
                    }
                    // Unconditional entries resume here and appear whether or not the other mod is
                    // present.
                    output.accept(ModItems.MINT_TEA);
                    output.accept(ModItems.BERRY_JUICE);
                    output.accept(ModItems.VEGETABLE_JUICE);
                    output.accept(ModItems.GOLDEN_TEA);
                    output.accept(ModItems.SPICY_BROTH);
                    output.accept(ModItems.DOUGH);
                    output.accept(ModItems.PIZZA);
                    output.accept(ModItems.BERRY_PIE);
                    output.accept(ModItems.APPLE_PIE);
                    output.accept(ModItems.MEAT_PIE);
                    output.accept(ModItems.POTATO_GRATIN);
                    output.accept(ModItems.GARLIC_BREAD);
                    output.accept(ModItems.CORNBREAD);
                    output.accept(ModItems.PICKLES);
                    output.accept(ModItems.KIMCHI);
                    output.accept(ModItems.AGED_CHEESE);
                    output.accept(ModItems.CIDER);
                    output.accept(ModItems.MEAD);
                    output.accept(ModItems.HOT_SAUCE);
                    output.accept(ModItems.WINE);
                    output.accept(ModItems.BEER);
                    output.accept(ModItems.RUM);
                    // From here, seeds are listed before their crop, for example STRAWBERRY_SEEDS
                    // then STRAWBERRIES, and TEA_SEEDS then the three leaf stages.
                    output.accept(ModItems.STRAWBERRY_SEEDS);
                    output.accept(ModItems.STRAWBERRIES);
                    output.accept(ModItems.TEA_SEEDS);
                    output.accept(ModItems.TEA_LEAVES);
                    output.accept(ModItems.DRIED_TEA_LEAVES);
                    output.accept(ModItems.BLACK_TEA_LEAVES);
                    output.accept(ModItems.COFFEE_BEANS);
                    output.accept(ModItems.ROASTED_COFFEE_BEANS);
                    output.accept(ModItems.GROUND_COFFEE);
                    output.accept(ModItems.GRAPE_SEEDS);
                    output.accept(ModItems.GRAPES);
                    output.accept(ModItems.HOP_SEEDS);
                    output.accept(ModItems.HOPS);
                    output.accept(ModItems.SUSHI);
                    output.accept(ModItems.ONIGIRI);
                    output.accept(ModItems.MUSHROOM_RISOTTO);
                    output.accept(ModItems.FRIED_RICE);
                    output.accept(ModItems.RICE_PUDDING);
                    // RAW_PASTA is placed before the five pasta dishes that follow it.
                    output.accept(ModItems.RAW_PASTA);
                    output.accept(ModItems.TOMATO_PASTA);
                    output.accept(ModItems.SPAGHETTI_BOLOGNESE);
                    output.accept(ModItems.PASTA_CARBONARA);
                    output.accept(ModItems.MAC_AND_CHEESE);
                    output.accept(ModItems.LASAGNA);
                    output.accept(ModItems.MEAT_SKEWER);
                    output.accept(ModItems.VEGETABLE_SKEWER);
                    output.accept(ModItems.GRILLED_STEAK);
                    output.accept(ModItems.GRILLED_PORKCHOP);
                    output.accept(ModItems.GRILLED_CHICKEN);
                    output.accept(ModItems.GRILLED_MUTTON);
                    output.accept(ModItems.GRILLED_MEAT_SKEWER);
                    output.accept(ModItems.GRILLED_VEGETABLE_SKEWER);
                    output.accept(ModItems.COFFEE);
                    output.accept(ModItems.CAPPUCCINO);
                    output.accept(ModItems.ICED_COFFEE);
                    output.accept(ModItems.GREEN_TEA);
                    output.accept(ModItems.BLACK_TEA);
                    output.accept(ModItems.STRAWBERRY_SMOOTHIE);
                    output.accept(ModItems.APPLE_JUICE);
                    output.accept(ModItems.MELON_JUICE);
                    output.accept(ModItems.CARROT_JUICE);
                    output.accept(ModItems.CHOCOLATE_MILKSHAKE);
                    output.accept(ModItems.STRAWBERRY_MILKSHAKE);
                    output.accept(ModItems.STRAWBERRY_CAKE);
                    output.accept(ModItems.CHOCOLATE_CAKE);
                    output.accept(ModItems.CHEESECAKE);
                    // The three ice cream bases come before the three finished ice creams, in the
                    // same vanilla, chocolate, strawberry order. TIRAMISU_BASE then follows the
                    // same base-before-product pattern.
                    output.accept(ModItems.VANILLA_ICE_CREAM_BASE);
                    output.accept(ModItems.CHOCOLATE_ICE_CREAM_BASE);
                    output.accept(ModItems.STRAWBERRY_ICE_CREAM_BASE);
                    output.accept(ModItems.VANILLA_ICE_CREAM);
                    output.accept(ModItems.CHOCOLATE_ICE_CREAM);
                    output.accept(ModItems.STRAWBERRY_ICE_CREAM);
                    output.accept(ModItems.TIRAMISU_BASE);
                    output.accept(ModItems.TIRAMISU);
                    // The unprefixed BONBON is followed by its four coloured variants.
                    output.accept(ModItems.BONBON);
                    output.accept(ModItems.RED_BONBON);
                    output.accept(ModItems.BLUE_BONBON);
                    output.accept(ModItems.GREEN_BONBON);
                    output.accept(ModItems.YELLOW_BONBON);
                    // Kitchen knives close the list in material order from wooden to diamond. The
                    // last accept fills the final slot, and build() then creates the tab with
                    // everything configured above.
                    output.accept(ModItems.WOODEN_KITCHEN_KNIFE);
                    output.accept(ModItems.STONE_KITCHEN_KNIFE);
                    output.accept(ModItems.IRON_KITCHEN_KNIFE);
                    output.accept(ModItems.GOLDEN_KITCHEN_KNIFE);
                    output.accept(ModItems.DIAMOND_KITCHEN_KNIFE);
               }).build();

     /**
      * Asks the Platform layer whether a mod with the id wildcreatures is loaded. The contents
      * lambda calls this each time it runs, so the result is whatever Platform reports at that
      * moment, not a value cached by this class.
      */
     private static boolean isWildCreaturesLoaded() {
          return Platform.isModLoaded("wildcreatures");
     }

     /**
      * Adds the tab to the built-in creative tab registry under EXPANDED_FOODSYSTEM_TAB_KEY.
      * Calling this triggers class initialization if it has not already happened, so the key and
      * tab exist before register runs. The game's built-in registries accept new entries only
      * during startup, so this must run then. A second call would try to register the same key
      * again.
      */
     public static void initialize() {
          Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, EXPANDED_FOODSYSTEM_TAB_KEY, EXPANDED_FOODSYSTEM_TAB);
          // The message is written only after register returns normally, so its presence in the
          // log means the registration call did not throw.
          ExpandedFoodsystemMod.LOGGER.info("Registering Expanded Foodsystem creative tab.");
     }

     /**
      * The class holds only static members, and the private constructor keeps it from being
      * instantiated.
      */
     private ModItemGroups() {
     }
}
