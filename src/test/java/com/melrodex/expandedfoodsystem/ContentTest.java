/*
 * Checks the mod's content hooks in a game started with no other mods marked loaded. The creative
 * tab must list every item in the mod's namespace except the dishes made from Wild Creatures meat.
 * Loot listeners must add the mod's drops to grass, fern and village tables. The trade listener
 * must give farmers offers at all five levels. The loot and trade checks post the events
 * themselves on empty tables and lists, so anything found there came from the mod's listeners.
 * WildCreaturesTest reuses modItemsNotInTab.
 */
package com.melrodex.expandedfoodsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.registry.ModItemGroups;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.event.village.VillagerTradesEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Creative tab, loot and villager trades, without Wild Creatures. */
class ContentTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    /** The mod's registered items the creative tab does not list (built as the creative screen builds it). */
    static Set<Item> modItemsNotInTab() {
        CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(ModItemGroups.EXPANDED_FOODSYSTEM_TAB_KEY);
        // Contents must be built before getDisplayItems is read. The vanilla feature set is used,
        // and the operator-only tab flag is false.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(FeatureFlags.VANILLA_SET, false));
        List<Item> listed = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        // A HashSet drops duplicates, so equal sizes prove that no item appears twice in the tab.
        assertEquals(listed.size(), new HashSet<>(listed).size(), "no item listed twice");
        Set<Item> missing = new HashSet<>();
        for (Item item : BuiltInRegistries.ITEM) {
            // Only items in the mod's own namespace are compared, so vanilla items and other mods'
            // items never count as missing.
            if (BuiltInRegistries.ITEM.getKey(item).getNamespace().equals(ExpandedFoodsystemMod.MOD_ID)
                    && !listed.contains(item)) {
                missing.add(item);
            }
        }
        return missing;
    }

    @Test
    void creativeTabListsTheModsItemsButNotTheWildCreaturesDishes() {
        // The seventeen dishes that need Wild Creatures meat are registered but left out of the
        // tab while that mod is absent.
        assertEquals(Set.of(ModItems.FRIED_SHARK_MEAT, ModItems.FRIED_CRAB_MEAT, ModItems.FRIED_MUSSEL_MEAT,
                ModItems.SHARK_STEW, ModItems.SPICY_CRAB_RICE, ModItems.MUSSEL_SOUP, ModItems.SEAFOOD_FEAST,
                ModItems.FRIED_CROCODILE_MEAT, ModItems.FRIED_DUCK_MEAT, ModItems.FRIED_SNAKE_MEAT,
                ModItems.FRIED_WILD_MEAT, ModItems.DUCK_OMELETTE, ModItems.CROCODILE_CURRY, ModItems.DUCK_RICE_BOWL,
                ModItems.SNAKE_CHILI, ModItems.WILD_MEAT_STEW, ModItems.HUNTER_FEAST), modItemsNotInTab());
    }

    /** What the game does when it loads a table: the host posts the event, listeners add pools. */
    private static LootTable load(String path) {
        // A fresh table with no pools, so whatever the rolls find was added by a listener. The
        // path is looked up in the default "minecraft" namespace.
        LootTable table = LootTable.lootTable().build();
        LootTableLoadEvent.BUS.post(new LootTableLoadEvent(Identifier.withDefaultNamespace(path), table));
        return table;
    }

    /** Everything the table gives over 200 rolls with fixed seeds, with the largest stack of each item. */
    private static Map<Item, Integer> roll(LootTable table) {
        // The chest context set requires an origin, and Vec3.ZERO is enough for it.
        LootParams params = new LootParams.Builder(TestGame.level)
                .withParameter(LootContextParams.ORIGIN, Vec3.ZERO).create(LootContextParamSets.CHEST);
        Map<Item, Integer> items = new HashMap<>();
        // A fixed seed gives the same 200 per-roll seeds on every run, so the drops are
        // reproducible.
        RandomSource seeds = RandomSource.create(42);
        for (int i = 0; i < 200; i++) {
            for (ItemStack stack : table.getRandomItems(params, seeds.nextLong())) {
                // Math::max keeps the largest single stack of each item, not the total. That is
                // why pepper seeds can be checked as exactly 1 and lettuce as exactly 3.
                items.merge(stack.getItem(), stack.getCount(), Math::max);
            }
        }
        return items;
    }

    @Test
    void grassAndFernTablesAndVillageHouseChestsGiveTheModsLoot() {
        Map<Item, Integer> grass = roll(load("blocks/short_grass"));
        assertTrue(grass.containsKey(ModItems.PEPPER_SEEDS) && grass.containsKey(ModItems.RICE_SEEDS), grass.toString());
        assertEquals(1, grass.get(ModItems.PEPPER_SEEDS));
        assertFalse(grass.containsKey(ModItems.LETTUCE), "grass gives no village chest loot");
        assertTrue(roll(load("blocks/large_fern")).containsKey(ModItems.PEPPER_SEEDS));

        Map<Item, Integer> chest = roll(load("chests/village/village_plains_house"));
        assertTrue(chest.containsKey(ModItems.LETTUCE) && chest.containsKey(ModItems.SALT), chest.toString());
        assertEquals(3, chest.get(ModItems.LETTUCE), "lettuce comes 1 to 3 at a time");
        assertTrue(roll(load("chests/village/village_farm")).containsKey(ModItems.VEGETABLE_BROTH));

        // The dungeon table is not hooked, so it stays empty over all 200 rolls.
        assertTrue(roll(load("chests/simple_dungeon")).isEmpty(), "other tables stay as they are");
    }

    @Test
    void farmerTradeListsHoldTheModsOffersAtEachLevel() {
        Map<Integer, List<VillagerTrades.ItemListing>> trades = tradeLists();
        // The event carries freshly built empty lists for levels 1 to 5, so every listing found
        // afterwards came from the mod's listener.
        VillagerTradesEvent.BUS.post(new VillagerTradesEvent(trades, VillagerProfession.FARMER));
        Set<Item> sold = new HashSet<>();
        for (int level = 1; level <= 5; level++) {
            assertFalse(trades.get(level).isEmpty(), "level " + level);
            for (VillagerTrades.ItemListing listing : trades.get(level)) {
                // Each level's offers are built with a random source seeded by the level number,
                // and no trader entity is passed.
                MerchantOffer offer = listing.getOffer(TestGame.level, null, RandomSource.create(level));
                sold.add(offer.getResult().getItem());
                // Both the result and the first cost are collected, so the set holds items the
                // farmer buys as well as items it sells.
                sold.add(offer.getCostA().getItem());
            }
        }
        // With seed 0, the first level-1 listing must cost emeralds and give 2 lettuce seeds.
        MerchantOffer first = trades.get(1).get(0).getOffer(TestGame.level, null, RandomSource.create(0));
        assertEquals(Items.EMERALD, first.getCostA().getItem());
        assertEquals(ModItems.LETTUCE_SEEDS, first.getResult().getItem());
        assertEquals(2, first.getResult().getCount());
        assertTrue(sold.containsAll(List.of(ModItems.RICE, ModItems.SALT, ModItems.CHILI, ModItems.THYME)), sold.toString());

        Map<Integer, List<VillagerTrades.ItemListing>> librarian = tradeLists();
        VillagerTradesEvent.BUS.post(new VillagerTradesEvent(librarian, ResourceKey.create(
                Registries.VILLAGER_PROFESSION, Identifier.withDefaultNamespace("librarian"))));
        // The same listener, given another profession, must leave all five lists empty.
        assertTrue(librarian.values().stream().allMatch(List::isEmpty), "other professions get nothing");
    }

    private static Map<Integer, List<VillagerTrades.ItemListing>> tradeLists() {
        // Every level gets its own mutable empty list up front. Otherwise trades.get(level) would
        // give null to both the listener and the level loop.
        Map<Integer, List<VillagerTrades.ItemListing>> trades = new HashMap<>();
        for (int level = 1; level <= 5; level++) {
            trades.put(level, new ArrayList<>());
        }
        return trades;
    }
}
