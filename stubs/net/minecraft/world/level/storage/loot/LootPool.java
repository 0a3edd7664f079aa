// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProviders;

/** A pool: if its conditions pass, it rolls {@code rolls} times, each time picking one of its passing entries. */
public class LootPool {
    private final ContextIntProvider rolls;
    private final List<LootItemCondition> conditions;
    private final List<LootPoolEntryContainer> entries;

    private LootPool(ContextIntProvider rolls, List<LootItemCondition> conditions, List<LootPoolEntryContainer> entries) {
        this.rolls = rolls;
        this.conditions = List.copyOf(conditions);
        this.entries = List.copyOf(entries);
    }

    public static Builder lootPool() {
        return new Builder();
    }

    public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(context)) {
                return;
            }
        }
        // Bonus rolls scaled by luck are not added here, as Minecraft does.
        int count = rolls.getInt(context);
        for (int i = 0; i < count; i++) {
            List<LootPoolEntryContainer> candidates = new ArrayList<>();
            for (LootPoolEntryContainer entry : entries) {
                if (entry.canRun(context)) {
                    candidates.add(entry);
                }
            }
            if (!candidates.isEmpty()) {
                // Each passing entry is equally likely here, unlike Minecraft, which picks by
                // entry weight and quality adjusted by luck.
                candidates.get(context.getRandom().nextInt(candidates.size())).createItemStack(output, context);
            }
        }
    }

    public static class Builder {
        private ContextIntProvider rolls = ContextIntProviders.exactly(1);
        private final List<LootItemCondition> conditions = new ArrayList<>();
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

        public Builder setRolls(ContextIntProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder<?> entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(rolls, conditions, entries);
        }
    }
}
