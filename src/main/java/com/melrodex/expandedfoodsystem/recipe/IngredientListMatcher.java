package com.melrodex.expandedfoodsystem.recipe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.level.Level;

/**
 * Shared exact-match + consume logic for ingredient-list-based recipes.
 * <p>
 * Container-agnostic: works against any {@link Container} with a slot range.
 */
public final class IngredientListMatcher {
    /**
     * True iff the slots {@code [startSlot, endSlot)} of {@code container} hold at least the
     * required count of every item in {@code ingredients}, and no items that are not required.
     */
    public static boolean matchesExactly(List<Item> ingredients, Container container,
                                         int startSlot, int endSlot) {
        // Listing an item twice in the ingredients raises its required count to 2. The recipe is
        // not two separate entries.
        Map<Item, Integer> required = countRequired(ingredients);
        Map<Item, Integer> available = new HashMap<>();
        for (int i = startSlot; i < endSlot; i++) {
            ItemStack stack = container.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            // Any item outside the recipe rejects the match at once, whatever its count.
            if (!required.containsKey(stack.getItem())) {
                return false;
            }
            // Counts are summed across slots, so one ingredient split over several stacks still
            // counts as one total.
            available.merge(stack.getItem(), stack.getCount(), Integer::sum);
        }
        for (var entry : required.entrySet()) {
            // This only checks for at least the required count. Surplus copies of a required item
            // still match and are left in the slots by consume.
            if (available.getOrDefault(entry.getKey(), 0) < entry.getValue()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Consume the required count of each item in {@code ingredients} from the slots of {@code container}.
     * Crafting remainders (empty bowl, bottle) are put back into the input slot if it was emptied,
     * otherwise they are collected into the returned list.
     */
    public static List<ItemStack> consume(List<Item> ingredients, Container container,
                                          int startSlot, int endSlot) {
        Map<Item, Integer> remaining = countRequired(ingredients);
        List<ItemStack> returns = new ArrayList<>();
        // Slots are drained in ascending order. The loop stops as soon as every requirement is
        // met, so later slots keep their items.
        for (int i = startSlot; i < endSlot && !remaining.isEmpty(); i++) {
            ItemStack stack = container.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            Item item = stack.getItem();
            Integer needed = remaining.get(item);
            if (needed == null) {
                continue;
            }
            // The take is capped by the stack size. For example, if 2 are needed and the slot
            // holds 1, then 1 is taken and 1 stays outstanding for later slots.
            int take = Math.min(needed, stack.getCount());
            stack.shrink(take);
            if (stack.isEmpty()) {
                container.setItem(i, ItemStack.EMPTY);
            }
            // This runs after the slot may have been emptied, so a remainder can take the freed
            // slot.
            returnContainers(item, take, container, i, returns);
            // The entry is removed once it is satisfied, so the remaining.isEmpty() check can end
            // the loop early.
            if (needed - take <= 0) {
                remaining.remove(item);
            } else {
                remaining.put(item, needed - take);
            }
        }
        return returns;
    }

    /**
     * One remainder is made per item taken; taking 3 gives a stack of 3. It goes into the slot
     * only if that slot is now empty, otherwise it is appended to returns for the caller to
     * handle.
     */
    public static void returnContainers(Item item, int taken, Container container, int slot,
                                        List<ItemStack> returns) {
        ItemStackTemplate remainder = item.getCraftingRemainder();
        if (remainder == null || taken <= 0) {
            return;
        }
        ItemStack containerStack = remainder.create();
        containerStack.setCount(taken);
        if (container.getItem(slot).isEmpty()) {
            container.setItem(slot, containerStack);
        } else {
            returns.add(containerStack);
        }
    }

    /**
     * A null level makes this a no-op. Each stack is dropped at the block's horizontal centre, one
     * block above its base.
     */
    public static void dropAll(Level level, BlockPos pos, List<ItemStack> stacks) {
        if (level == null) {
            return;
        }
        for (ItemStack stack : stacks) {
            Containers.dropItemStack(level, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, stack);
        }
    }

    private static Map<Item, Integer> countRequired(List<Item> ingredients) {
        Map<Item, Integer> counts = new HashMap<>();
        for (Item item : ingredients) {
            counts.merge(item, 1, Integer::sum);
        }
        return counts;
    }

    private IngredientListMatcher() {
    }
}
