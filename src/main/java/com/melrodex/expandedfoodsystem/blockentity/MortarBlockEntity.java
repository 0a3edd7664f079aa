/*
 * Grinds one spice or coffee item at a time. Slot 0 holds the input and slot 1 the output, and the
 * static GRIND_RESULTS table maps each input item to its ground item. The static serverTick counts
 * to PROCESS_TIME while canProcess holds, then grind moves one item from input to output. The menu
 * reads the progress, the fixed total and a can-process flag through the data object. Only the
 * progress counter and the slots are saved.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.MortarMenu;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class MortarBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;
    public static final int SLOT_COUNT = 2;
    /**
     * Ticks per ground item: 100 ticks, or five seconds at 20 ticks per second.
     */
    public static final int PROCESS_TIME = 100;

    // Each raw spice and the roasted coffee beans, ground into their ground form.
    private static final Map<Item, Item> GRIND_RESULTS = new LinkedHashMap<>();

    static {
        GRIND_RESULTS.put(ModItems.HERBS, ModItems.GROUND_HERBS);
        GRIND_RESULTS.put(ModItems.CHILI, ModItems.CHILI_POWDER);
        GRIND_RESULTS.put(ModItems.CINNAMON, ModItems.CINNAMON_POWDER);
        GRIND_RESULTS.put(ModItems.GARLIC, ModItems.GARLIC_PASTE);
        GRIND_RESULTS.put(ModItems.GINGER, ModItems.GINGER_PASTE);
        GRIND_RESULTS.put(ModItems.TURMERIC, ModItems.TURMERIC_POWDER);
        GRIND_RESULTS.put(ModItems.ROSEMARY, ModItems.GROUND_ROSEMARY);
        GRIND_RESULTS.put(ModItems.BASIL, ModItems.BASIL_PASTE);
        GRIND_RESULTS.put(ModItems.THYME, ModItems.GROUND_THYME);
        GRIND_RESULTS.put(ModItems.MINT, ModItems.GROUND_MINT);
        GRIND_RESULTS.put(ModItems.ROASTED_COFFEE_BEANS, ModItems.GROUND_COFFEE);
    }

    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    private int processTime;

    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> processTime;
                case 1 -> PROCESS_TIME;
                // Recomputed on every read, so the menu sees at once when the input or output
                // changes.
                case 2 -> canProcess() ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            // Only the progress counter can be written; the total and the flag are derived.
            if (index == 0) {
                processTime = value;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    };

    public MortarBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.MORTAR_BLOCK_ENTITY, pos, state);
    }

    /**
     * Called once per server tick. When grinding is impossible, progress is reset and the entity
     * is marked dirty only if the counter was nonzero.
     */
    public static void serverTick(Level level, BlockPos pos, BlockState state, MortarBlockEntity mortar) {
        if (!mortar.canProcess()) {
            if (mortar.processTime != 0) {
                mortar.processTime = 0;
                setChanged(level, pos, state);
            }
            return;
        }

        mortar.processTime++;
        // From 0, the 100th tick that can process grinds one item and restarts the count.
        if (mortar.processTime >= PROCESS_TIME) {
            mortar.processTime = 0;
            mortar.grind();
        }
        setChanged(level, pos, state);
    }

    public static Set<Item> getGrindableInputs() {
        return GRIND_RESULTS.keySet();
    }

    /**
     * Returns a fresh one-item stack for a known input, and EMPTY for anything else, including an
     * empty input.
     */
    public static ItemStack getResult(ItemStack input) {
        Item result = GRIND_RESULTS.get(input.getItem());
        return result == null ? ItemStack.EMPTY : new ItemStack(result);
    }

    private boolean canProcess() {
        ItemStack result = getResult(items.get(INPUT_SLOT));
        if (result.isEmpty()) {
            return false;
        }
        ItemStack output = items.get(OUTPUT_SLOT);
        // There must be room for just one more item. For example, 63 in a 64 stack passes, and 64
        // does not.
        return output.isEmpty() || output.is(result.getItem()) && output.getCount() < output.getMaxStackSize();
    }

    private void grind() {
        ItemStack input = items.get(INPUT_SLOT);
        // The result is taken before shrinking, because shrinking the last item empties the stack
        // and getResult would then return EMPTY.
        ItemStack result = getResult(input);
        input.shrink(1);
        ItemStack output = items.get(OUTPUT_SLOT);
        if (output.isEmpty()) {
            // getResult built a fresh one-item stack, so it can be stored directly without
            // copying.
            items.set(OUTPUT_SLOT, result);
        } else {
            output.grow(1);
        }
    }

    @Override
    public int getContainerSize() {
        return SLOT_COUNT;
    }

    @Override
    public boolean isEmpty() {
        return items.stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        return isValidSlot(slot) ? items.get(slot) : ItemStack.EMPTY;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (!isValidSlot(slot) || amount <= 0) {
            return ItemStack.EMPTY;
        }
        ItemStack result = ContainerHelper.removeItem(items, slot, amount);
        if (!result.isEmpty()) {
            setChanged();
        }
        return result;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (!isValidSlot(slot)) {
            return ItemStack.EMPTY;
        }
        ItemStack result = items.get(slot);
        items.set(slot, ItemStack.EMPTY);
        return result;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        if (!isValidSlot(slot)) {
            return;
        }
        items.set(slot, stack);
        if (!stack.isEmpty() && stack.getCount() > getMaxStackSize()) {
            stack.setCount(getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // Only the input slot accepts items, and only those with a grind result; the output slot
        // accepts nothing through this check.
        return slot == INPUT_SLOT && !getResult(stack).isEmpty();
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        items.clear();
        // Resets progress along with the items, so a refilled mortar starts again from 0.
        processTime = 0;
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.expandedfoodsystem.mortar");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        return new MortarMenu(syncId, playerInventory, this, data);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        if (level != null && !level.isClientSide()) {
            // Contents are scattered only on the server.
            Containers.dropContents(level, pos, this);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // The total is the constant PROCESS_TIME, so only the elapsed count is saved.
        output.putInt("process_time", processTime);

        for (int i = 0; i < items.size(); i++) {
            ItemStack stack = items.get(i);
            if (!stack.isEmpty()) {
                output.store("slot_" + i, ItemStack.CODEC, stack);
            }
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        processTime = input.getIntOr("process_time", 0);

        // Clearing first means slots absent from the saved data load as empty.
        items.clear();
        for (int i = 0; i < items.size(); i++) {
            int slot = i;
            input.read("slot_" + i, ItemStack.CODEC)
                    .filter(stack -> !stack.isEmpty())
                    .ifPresent(stack -> items.set(slot, stack));
        }
    }

    private static boolean isValidSlot(int slot) {
        return slot >= 0 && slot < SLOT_COUNT;
    }
}
