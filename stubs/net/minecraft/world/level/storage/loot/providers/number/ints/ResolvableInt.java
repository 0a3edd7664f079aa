// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot.providers.number.ints;

import java.util.function.Function;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

/** An integer that is fixed or resolved in a loot context. */
@FunctionalInterface
public interface ResolvableInt {
    int resolve(LootContext context);

    static ResolvableInt of(int value) {
        return context -> value;
    }

    /** Resolves the int that {@code getter} reads from the stack's component, or {@code fallback} without it. */
    static <T> int getFromItem(ItemStack stack, DataComponentType<T> type, Function<T, ResolvableInt> getter,
                               LootContext context, int fallback) {
        T value = stack.get(type);
        return value == null ? fallback : getter.apply(value).resolve(context);
    }
}
