// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.event.village;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerTrades;
import net.minecraftforge.eventbus.api.bus.EventBus;

/** Posted by the host per profession with its mutable trade lists by level (1-5). */
public final class VillagerTradesEvent {
    public static final EventBus<VillagerTradesEvent> BUS = EventBus.create(VillagerTradesEvent.class);

    private final Map<Integer, List<VillagerTrades.ItemListing>> trades;
    private final ResourceKey<VillagerProfession> type;

    public VillagerTradesEvent(Map<Integer, List<VillagerTrades.ItemListing>> trades, ResourceKey<VillagerProfession> type) {
        this.trades = trades;
        this.type = type;
    }

    public Map<Integer, List<VillagerTrades.ItemListing>> getTrades() {
        return trades;
    }

    public ResourceKey<VillagerProfession> getType() {
        return type;
    }
}
