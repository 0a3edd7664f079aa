// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.trading.MerchantOffer;

import org.jetbrains.annotations.Nullable;

public final class VillagerTrades {
    /** Makes one offer for a trader (null: no offer this time). */
    @FunctionalInterface
    public interface ItemListing {
        @Nullable MerchantOffer getOffer(ServerLevel level, Entity trader, RandomSource random);
    }
}
