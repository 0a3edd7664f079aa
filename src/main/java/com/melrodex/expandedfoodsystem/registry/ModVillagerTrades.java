/*
 * Adds extra trades to farmer villagers from a fixed table of trade records. initialize registers
 * a listener on the villager-trades event. For the farmer profession only, that listener appends
 * each level's listings, 1 through 5, into the event's trade lists. farmerListings selects a
 * level's rows from the table, and each Trade turns itself into an ItemListing that builds a
 * MerchantOffer. No trades are added unless initialize has been called before the event fires.
 */
package com.melrodex.expandedfoodsystem.registry;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;

import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraftforge.event.village.VillagerTradesEvent;

public final class ModVillagerTrades {
    /**
     * Arguments per row, in order: level, wanted item, wanted count, given item, given count, max
     * uses, villager xp, price multiplier. For example, the third row buys 16 lettuce for 1
     * emerald, can be used 16 times and grants 2 xp. Item suppliers defer reading ModItems fields
     * until an offer is actually built.
     */
    public static final List<Trade> FARMER = List.of(
            trade(1, () -> Items.EMERALD, 1, () -> ModItems.LETTUCE_SEEDS, 2, 16, 1, 0.05f),
            trade(1, () -> Items.EMERALD, 1, () -> ModItems.RICE_SEEDS, 2, 16, 1, 0.05f),
            trade(1, () -> ModItems.LETTUCE, 16, () -> Items.EMERALD, 1, 16, 2, 0.05f),

            trade(1, () -> Items.EMERALD, 1, () -> ModItems.ONION_SEEDS, 2, 16, 1, 0.05f),
            trade(1, () -> Items.EMERALD, 1, () -> ModItems.CUCUMBER_SEEDS, 2, 16, 1, 0.05f),
            trade(1, () -> Items.EMERALD, 1, () -> ModItems.STRAWBERRY_SEEDS, 3, 12, 2, 0.05f),
            trade(1, () -> Items.EMERALD, 1, () -> ModItems.JUTE_FIBER, 4, 12, 2, 0.05f),

            trade(2, () -> Items.EMERALD, 2, () -> ModItems.PEPPER_SEEDS, 2, 12, 5, 0.05f),
            trade(2, () -> Items.EMERALD, 1, () -> ModItems.LETTUCE, 4, 16, 3, 0.05f),
            trade(2, () -> ModItems.RICE, 18, () -> Items.EMERALD, 1, 16, 4, 0.05f),

            trade(2, () -> Items.EMERALD, 1, () -> ModItems.TOMATO_SEEDS, 2, 16, 2, 0.05f),
            trade(2, () -> Items.EMERALD, 1, () -> ModItems.CORN_SEEDS, 2, 16, 2, 0.05f),
            trade(2, () -> ModItems.TOMATO, 14, () -> Items.EMERALD, 1, 16, 2, 0.05f),

            trade(2, () -> Items.EMERALD, 1, () -> ModItems.TEA_SEEDS, 2, 12, 5, 0.05f),
            trade(2, () -> Items.EMERALD, 1, () -> ModItems.GRAPE_SEEDS, 2, 12, 5, 0.05f),

            trade(3, () -> Items.EMERALD, 1, () -> ModItems.SALT, 4, 16, 8, 0.05f),
            trade(3, () -> Items.EMERALD, 2, () -> ModItems.GARLIC, 3, 12, 8, 0.05f),
            trade(3, () -> ModItems.PEPPER, 12, () -> Items.EMERALD, 1, 12, 8, 0.05f),
            trade(3, () -> Items.EMERALD, 3, () -> ModItems.VEGETABLE_BROTH, 1, 12, 4, 0.05f),

            trade(3, () -> ModItems.CORN, 12, () -> Items.EMERALD, 1, 16, 3, 0.05f),
            trade(3, () -> Items.EMERALD, 2, () -> ModItems.COFFEE_BEANS, 3, 12, 10, 0.05f),
            trade(3, () -> Items.EMERALD, 1, () -> ModItems.HOP_SEEDS, 2, 12, 10, 0.05f),

            trade(4, () -> Items.EMERALD, 3, () -> ModItems.CHILI, 3, 12, 15, 0.05f),
            trade(4, () -> Items.EMERALD, 2, () -> ModItems.MINT, 3, 12, 15, 0.05f),
            trade(4, () -> Items.EMERALD, 3, () -> ModItems.CINNAMON, 2, 10, 15, 0.05f),
            trade(4, () -> Items.EMERALD, 2, () -> ModItems.GINGER, 2, 12, 15, 0.05f),
            trade(4, () -> Items.EMERALD, 2, () -> ModItems.TURMERIC, 2, 12, 15, 0.05f),

            trade(5, () -> Items.EMERALD, 4, () -> ModItems.VEGETABLE_SOUP, 2, 8, 30, 0.05f),
            trade(5, () -> Items.EMERALD, 5, () -> ModItems.CACTUS_RICE_BOWL, 2, 8, 30, 0.05f),
            trade(5, () -> Items.EMERALD, 2, () -> ModItems.ROSEMARY, 2, 12, 20, 0.05f),
            trade(5, () -> Items.EMERALD, 2, () -> ModItems.BASIL, 2, 12, 20, 0.05f),
            trade(5, () -> Items.EMERALD, 2, () -> ModItems.THYME, 2, 12, 20, 0.05f)
    );

    private ModVillagerTrades() {
    }

    /**
     * Call once; each call adds another listener, so repeated calls would append every trade
     * again.
     */
    public static void initialize() {
        VillagerTradesEvent.BUS.addListener(event -> {
            // Returning early leaves other professions' trade lists untouched.
            if (!event.getType().equals(VillagerProfession.FARMER)) {
                return;
            }

            for (int level = 1; level <= 5; level++) {
                // Appends to the existing vanilla lists rather than replacing them, so farmers
                // keep their default trades alongside these.
                event.getTrades().get(level).addAll(farmerListings(level));
            }
        });

        ExpandedFoodsystemMod.LOGGER.info("Registering Expanded Foodsystem farmer trades.");
    }

    /**
     * Filters the table in declaration order, so listings keep the table's row order within a
     * level. A level with no rows, such as 0 or 6, yields an empty list.
     */
    public static List<VillagerTrades.ItemListing> farmerListings(int level) {
        return FARMER.stream()
                .filter(trade -> trade.level() == level)
                .map(Trade::listing)
                .toList();
    }

    /**
     * Shorthand for the record constructor that keeps the table rows compact.
     */
    private static Trade trade(
            int level,
            Supplier<Item> wants,
            int wantsCount,
            Supplier<Item> gives,
            int givesCount,
            int maxUses,
            int xp,
            float priceMultiplier
    ) {
        return new Trade(level, wants, wantsCount, gives, givesCount, maxUses, xp, priceMultiplier);
    }

    public record Trade(
            int level,
            Supplier<Item> wants,
            int wantsCount,
            Supplier<Item> gives,
            int givesCount,
            int maxUses,
            int xp,
            float priceMultiplier
    ) {
        /**
         * The returned listing ignores the merchant level, trader and random source it receives.
         * Every offer from one row therefore has the same price and counts. Each invocation
         * creates fresh ItemCost and ItemStack objects, so offers never share mutable stacks.
         */
        public VillagerTrades.ItemListing listing() {
            // The lambda parameter named level shadows the record component only inside this
            // lambda, and it is unused here.
            return (level, trader, random) -> new MerchantOffer(
                    new ItemCost(wants.get(), wantsCount),
                    new ItemStack(gives.get(), givesCount),
                    maxUses,
                    xp,
                    priceMultiplier
            );
        }
    }
}
