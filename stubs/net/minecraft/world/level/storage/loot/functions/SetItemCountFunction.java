// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.providers.number.ints.ContextIntProvider;

/** Sets the stack's count to a rolled number (capped at the stack size). */
public record SetItemCountFunction(ContextIntProvider value) implements LootItemFunction {
    public static LootItemFunction.Builder setCount(ContextIntProvider value) {
        return () -> new SetItemCountFunction(value);
    }

    @Override
    public ItemStack apply(ItemStack stack, LootContext context) {
        stack.setCount(Math.min(value.getInt(context), stack.getMaxStackSize()));
        return stack;
    }
}
