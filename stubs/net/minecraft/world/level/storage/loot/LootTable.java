// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

/** A loot table: pools that each roll their entries. Forge lets listeners add pools while it loads. */
public class LootTable {
    private final List<LootPool> pools;

    private LootTable(List<LootPool> pools) {
        this.pools = new ArrayList<>(pools);
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public void addPool(LootPool pool) {
        pools.add(pool);
    }

    public void getRandomItems(LootContext context, Consumer<ItemStack> output) {
        for (LootPool pool : pools) {
            pool.addRandomItems(output, context);
        }
    }

    public List<ItemStack> getRandomItems(LootParams params, RandomSource random) {
        List<ItemStack> items = new ArrayList<>();
        getRandomItems(new LootContext.Builder(params).withOptionalRandomSource(random).create(Optional.empty()), items::add);
        return items;
    }

    /** Rolls with a random seeded by {@code seed} (the same seed gives the same items). */
    public List<ItemStack> getRandomItems(LootParams params, long seed) {
        return getRandomItems(params, RandomSource.create(seed));
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public LootTable build() {
            return new LootTable(pools);
        }
    }
}
