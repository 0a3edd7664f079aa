/*
 * Adds extra loot pools to vanilla loot tables as they load: grass and fern drops gain low-chance
 * seed and herb pools, and several village house chests gain food-ingredient pools with item
 * counts. initialize registers one listener on the load event. For each table, the listener builds
 * a registry key from the event's name, compares it with the fixed vanilla keys held in static
 * fields, and appends pools made by the two chancePool helpers. Every added pool rolls once and
 * yields its item only when its random chance passes. The pools are therefore independent, and one
 * roll of a table can produce several extra items.
 */
package com.melrodex.expandedfoodsystem.registry;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;
import net.minecraftforge.event.LootTableLoadEvent;

public final class ModLootTableModifiers {
    /**
     * All keys use the minecraft namespace, so a mod table with the same path never matches. Both
     * short_grass and grass are listed, so whichever of the two names is loaded gets the pools.
     */
    private static final ResourceKey<LootTable> SHORT_GRASS = minecraftLootTable("blocks/short_grass");
    private static final ResourceKey<LootTable> GRASS = minecraftLootTable("blocks/grass");
    private static final ResourceKey<LootTable> TALL_GRASS = minecraftLootTable("blocks/tall_grass");
    private static final ResourceKey<LootTable> FERN = minecraftLootTable("blocks/fern");
    private static final ResourceKey<LootTable> LARGE_FERN = minecraftLootTable("blocks/large_fern");
    private static final ResourceKey<LootTable> VILLAGE_PLAINS_HOUSE =
        minecraftLootTable("chests/village/village_plains_house");
    private static final ResourceKey<LootTable> VILLAGE_DESERT_HOUSE =
        minecraftLootTable("chests/village/village_desert_house");
    private static final ResourceKey<LootTable> VILLAGE_SAVANNA_HOUSE =
        minecraftLootTable("chests/village/village_savanna_house");
    private static final ResourceKey<LootTable> VILLAGE_TAIGA_HOUSE =
        minecraftLootTable("chests/village/village_taiga_house");
    private static final ResourceKey<LootTable> VILLAGE_SNOWY_HOUSE =
        minecraftLootTable("chests/village/village_snowy_house");
    private static final ResourceKey<LootTable> VILLAGE_FARMER_HOUSE =
        minecraftLootTable("chests/village/village_farm");

    private ModLootTableModifiers() {
    }

    public static void initialize() {
        // Each call to initialize adds another listener, so it should run once; a second call
        // would append every pool again on each load.
        LootTableLoadEvent.BUS.addListener(event -> {
            // The event gives a plain identifier. Wrapping it in a LOOT_TABLE key lets equals
            // compare it with the static keys, which carry the same registry.
            ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, event.getName());
            LootTable table = event.getTable();

            if (isGrassLootTable(key)) {
                addGrassSeedDrops(table);
                // Returning here means a table is handled by at most one branch; the two key sets
                // share no entry.
                return;
            }

            if (isVillageFoodChest(key)) {
                addVillageFoodLoot(table);
            }
        });

        ExpandedFoodsystemMod.LOGGER.info("Registering Expanded Foodsystem loot table modifiers.");
    }

    /**
     * Appends 19 pools with no count function, so each pool that passes yields exactly one item.
     * At chance 0.045, pepper seeds drop on about 45 of every 1000 rolls of the table, independent
     * of the other 18 pools.
     */
    private static void addGrassSeedDrops(LootTable table) {
        table.addPool(chancePool(ModItems.PEPPER_SEEDS, 0.045F).build());
        table.addPool(chancePool(ModItems.RICE_SEEDS, 0.035F).build());
        table.addPool(chancePool(ModItems.HERBS, 0.03F).build());
        table.addPool(chancePool(ModItems.MINT, 0.015F).build());
        table.addPool(chancePool(ModItems.ONION_SEEDS, 0.025F).build());
        table.addPool(chancePool(ModItems.TOMATO_SEEDS, 0.020F).build());
        table.addPool(chancePool(ModItems.CUCUMBER_SEEDS, 0.020F).build());
        table.addPool(chancePool(ModItems.CORN_SEEDS, 0.018F).build());
        table.addPool(chancePool(ModItems.STRAWBERRY_SEEDS, 0.020F).build());
        table.addPool(chancePool(ModItems.TEA_SEEDS, 0.015F).build());
        table.addPool(chancePool(ModItems.COFFEE_BEANS, 0.012F).build());
        table.addPool(chancePool(ModItems.GRAPE_SEEDS, 0.012F).build());
        table.addPool(chancePool(ModItems.JUTE_FIBER, 0.025F).build());
        table.addPool(chancePool(ModItems.HOP_SEEDS, 0.012F).build());
        table.addPool(chancePool(ModItems.BASIL, 0.012F).build());
        table.addPool(chancePool(ModItems.THYME, 0.012F).build());
        table.addPool(chancePool(ModItems.ROSEMARY, 0.010F).build());
        table.addPool(chancePool(ModItems.GINGER, 0.008F).build());
        table.addPool(chancePool(ModItems.TURMERIC, 0.008F).build());
    }

    /**
     * Appends 22 pools with far higher chances than the grass ones. Lettuce, for example, passes
     * 45% of the time and then yields 1 to 3 items.
     */
    private static void addVillageFoodLoot(LootTable table) {
        table.addPool(chancePool(ModItems.LETTUCE, 0.45F, 1.0F, 3.0F).build());
        table.addPool(chancePool(ModItems.LETTUCE_SEEDS, 0.35F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.RICE_SEEDS, 0.30F, 1.0F, 3.0F).build());
        table.addPool(chancePool(ModItems.PEPPER_SEEDS, 0.22F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.GARLIC, 0.25F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.SALT, 0.20F, 1.0F, 3.0F).build());
        table.addPool(chancePool(ModItems.ONION_SEEDS, 0.25F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.TOMATO_SEEDS, 0.22F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.CUCUMBER_SEEDS, 0.22F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.CORN_SEEDS, 0.18F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.STRAWBERRY_SEEDS, 0.20F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.TEA_SEEDS, 0.15F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.COFFEE_BEANS, 0.15F, 1.0F, 3.0F).build());
        table.addPool(chancePool(ModItems.GRAPE_SEEDS, 0.15F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.JUTE_FIBER, 0.20F, 1.0F, 4.0F).build());
        table.addPool(chancePool(ModItems.HOP_SEEDS, 0.15F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.GINGER, 0.15F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.TURMERIC, 0.15F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.ROSEMARY, 0.15F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.BASIL, 0.15F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.THYME, 0.15F, 1.0F, 2.0F).build());
        table.addPool(chancePool(ModItems.VEGETABLE_BROTH, 0.12F, 1.0F, 2.0F).build());
    }

    /**
     * The chance condition sits on the pool, not the entry, so a failed check skips the pool's
     * single roll entirely.
     */
    private static LootPool.Builder chancePool(Item item, float chance) {
        return LootPool.lootPool()
            .setRolls(ContextIntProviders.exactly(1))
            .when(LootItemRandomChanceCondition.randomChance(chance))
            .add(LootItem.lootTableItem(item));
    }

    /**
     * Both bounds pass through Math.round before use. 1.0F and 3.0F give a count range of 1 to 3,
     * and a bound such as 2.5F would become 3.
     */
    private static LootPool.Builder chancePool(Item item, float chance, float min, float max) {
        // Count bounds are rounded to whole items
        return LootPool.lootPool()
            .setRolls(ContextIntProviders.exactly(1))
            .when(LootItemRandomChanceCondition.randomChance(chance))
            .add(LootItem.lootTableItem(item)
                .apply(SetItemCountFunction.setCount(ContextIntProviders.between(Math.round(min), Math.round(max)))));
    }

    /**
     * Equality needs both the registry and the identifier to match, which holds because the keys
     * are built the same way.
     */
    private static boolean isGrassLootTable(ResourceKey<LootTable> key) {
        return key.equals(SHORT_GRASS)
            || key.equals(GRASS)
            || key.equals(TALL_GRASS)
            || key.equals(FERN)
            || key.equals(LARGE_FERN);
    }

    private static boolean isVillageFoodChest(ResourceKey<LootTable> key) {
        return key.equals(VILLAGE_PLAINS_HOUSE)
            || key.equals(VILLAGE_DESERT_HOUSE)
            || key.equals(VILLAGE_SAVANNA_HOUSE)
            || key.equals(VILLAGE_TAIGA_HOUSE)
            || key.equals(VILLAGE_SNOWY_HOUSE)
            || key.equals(VILLAGE_FARMER_HOUSE);
    }

    /**
     * Builds a LOOT_TABLE registry key in the minecraft namespace from a path such as blocks/fern.
     */
    private static ResourceKey<LootTable> minecraftLootTable(String path) {
        return ResourceKey.create(
            Registries.LOOT_TABLE,
            Identifier.fromNamespaceAndPath("minecraft", path)
        );
    }

}
