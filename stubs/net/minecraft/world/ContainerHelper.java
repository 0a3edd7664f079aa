// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public final class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> stacks, int slot, int amount) {
        return slot >= 0 && slot < stacks.size() && !stacks.get(slot).isEmpty() && amount > 0
                ? stacks.get(slot).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> stacks, int slot) {
        return slot >= 0 && slot < stacks.size() ? stacks.set(slot, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    /** Saves the non-empty slots under "Items" as slot_<n> entries. */
    public static void saveAllItems(ValueOutput output, NonNullList<ItemStack> stacks) {
        ValueOutput items = output.child("Items");
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).isEmpty()) {
                items.store("slot_" + i, ItemStack.CODEC, stacks.get(i));
            }
        }
    }

    public static void loadAllItems(ValueInput input, NonNullList<ItemStack> stacks) {
        ValueInput items = input.childOrEmpty("Items");
        for (int i = 0; i < stacks.size(); i++) {
            stacks.set(i, items.read("slot_" + i, ItemStack.CODEC).orElse(ItemStack.EMPTY));
        }
    }

    private ContainerHelper() {
    }
}
