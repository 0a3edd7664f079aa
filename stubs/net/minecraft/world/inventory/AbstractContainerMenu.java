// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * A menu: slots over containers, synced integers, the stack held by the cursor, and the click rules that move
 * stacks between them. Server menus report changes through their synchronizer (broadcastChanges).
 */
public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;

    public final NonNullList<Slot> slots = NonNullList.create();
    private final List<DataSlot> dataSlots = new ArrayList<>();
    private final List<ItemStack> lastSlots = new ArrayList<>();
    private final List<Integer> remoteDataSlots = new ArrayList<>();
    private ItemStack carried = ItemStack.EMPTY;
    private ItemStack remoteCarried = ItemStack.EMPTY;
    private final @Nullable MenuType<?> menuType;
    public final int containerId;
    private int stateId;
    private ContainerSynchronizer synchronizer = ContainerSynchronizer.NONE;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return menuType;
    }

    public static void checkContainerSize(Container container, int minSize) {
        if (container.getContainerSize() < minSize) {
            throw new IllegalArgumentException("Container size " + container.getContainerSize() + " is smaller than expected " + minSize);
        }
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        lastSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected DataSlot addDataSlot(DataSlot dataSlot) {
        dataSlots.add(dataSlot);
        remoteDataSlots.add(0);
        return dataSlot;
    }

    protected void addDataSlots(ContainerData data) {
        for (int i = 0; i < data.getCount(); i++) {
            addDataSlot(DataSlot.forContainer(data, i));
        }
    }

    /** The player's 27 main slots at (left, top) and the hotbar 58 pixels lower, 18 pixels apart. */
    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inventory, col + row * 9 + 9, left + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, left + col * 18, top + 58));
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public ItemStack getCarried() {
        return carried;
    }

    public void setCarried(ItemStack carried) {
        this.carried = carried;
    }

    public int getStateId() {
        return stateId;
    }

    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        sendAllDataToRemote();
    }

    public void sendAllDataToRemote() {
        List<ItemStack> items = new ArrayList<>();
        for (int i = 0; i < slots.size(); i++) {
            ItemStack stack = slots.get(i).getItem().copy();
            lastSlots.set(i, stack);
            items.add(stack.copy());
        }
        int[] data = new int[dataSlots.size()];
        for (int i = 0; i < data.length; i++) {
            data[i] = dataSlots.get(i).get();
            remoteDataSlots.set(i, data[i]);
        }
        remoteCarried = carried.copy();
        synchronizer.sendInitialData(this, items, carried.copy(), data);
    }

    /** Sends every slot, data value and cursor stack that changed since the last call. */
    public void broadcastChanges() {
        for (int i = 0; i < slots.size(); i++) {
            ItemStack current = slots.get(i).getItem();
            if (!ItemStack.matches(lastSlots.get(i), current)) {
                lastSlots.set(i, current.copy());
                // Only the synchronizer hears about a changed slot here, because this stub keeps
                // no slot listeners. Minecraft menus also notify their registered listeners.
                synchronizer.sendSlotChange(this, i, current.copy());
            }
        }
        for (int i = 0; i < dataSlots.size(); i++) {
            int value = dataSlots.get(i).get();
            if (remoteDataSlots.get(i) != value) {
                remoteDataSlots.set(i, value);
                synchronizer.sendDataChange(this, i, value);
            }
        }
        if (!ItemStack.matches(remoteCarried, carried)) {
            remoteCarried = carried.copy();
            synchronizer.sendCarriedChange(this, carried.copy());
        }
    }

    /** Client side: a data value arrived from the server. */
    public void setData(int id, int value) {
        dataSlots.get(id).set(value);
    }

    /** Client side: a slot's stack arrived from the server. */
    public void setItem(int slot, int stateId, ItemStack stack) {
        getSlot(slot).set(stack);
        this.stateId = stateId;
    }

    /** Client side: all slots and the cursor stack arrived from the server. */
    public void initializeContents(int stateId, List<ItemStack> items, ItemStack carried) {
        for (int i = 0; i < items.size(); i++) {
            getSlot(i).set(items.get(i));
        }
        this.carried = carried;
        this.stateId = stateId;
    }

    /** A click on slot {@code slotId} (or outside, -999) with mouse {@code button}, as the server handles it. */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Only PICKUP, QUICK_MOVE, SWAP and THROW clicks have any effect in this stub, and CLONE,
        // QUICK_CRAFT and PICKUP_ALL do nothing. In Minecraft those copy a stack in creative mode,
        // spread the cursor stack over dragged slots, and gather matching stacks on a double
        // click.
        if (clickType == ClickType.PICKUP && (button == 0 || button == 1)) {
            if (slotId == SLOT_CLICKED_OUTSIDE) {
                if (!carried.isEmpty()) {
                    player.drop(button == 0 ? carried : carried.split(1), true);
                    if (button == 0) {
                        carried = ItemStack.EMPTY;
                    }
                }
                return;
            }
            if (slotId < 0) {
                return;
            }
            pickup(getSlot(slotId), button, player);
        } else if (clickType == ClickType.QUICK_MOVE && (button == 0 || button == 1)) {
            if (slotId < 0) {
                return;
            }
            Slot slot = getSlot(slotId);
            if (!slot.mayPickup(player)) {
                return;
            }
            ItemStack moved = quickMoveStack(player, slotId);
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                moved = quickMoveStack(player, slotId);
            }
        } else if (clickType == ClickType.SWAP && slotId >= 0 && (button >= 0 && button < 9 || button == Inventory.SLOT_OFFHAND)) {
            swap(getSlot(slotId), button, player);
        } else if (clickType == ClickType.THROW && slotId >= 0 && carried.isEmpty()) {
            Slot slot = getSlot(slotId);
            ItemStack thrown = slot.safeTake(button == 0 ? 1 : slot.getItem().getCount(), Integer.MAX_VALUE, player);
            player.drop(thrown, true);
        }
    }

    private void pickup(Slot slot, int button, Player player) {
        // The items themselves get no say in this stub. Minecraft first lets the slot's item or
        // the cursor's item handle the click, as a bundle does, before it applies these take,
        // merge and swap rules.
        ItemStack slotStack = slot.getItem();
        if (slotStack.isEmpty()) {
            if (!carried.isEmpty()) {
                carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
            }
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                int count = button == 0 ? slotStack.getCount() : (slotStack.getCount() + 1) / 2;
                Optional<ItemStack> taken = slot.tryRemove(count, Integer.MAX_VALUE, player);
                taken.ifPresent(stack -> {
                    carried = stack;
                    slot.onTake(player, stack);
                });
            } else if (slot.mayPlace(carried)) {
                if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
                    carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
                } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                    ItemStack held = carried;
                    carried = slotStack;
                    slot.setByPlayer(held);
                }
            } else if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
                Optional<ItemStack> taken = slot.tryRemove(slotStack.getCount(), carried.getMaxStackSize() - carried.getCount(), player);
                taken.ifPresent(stack -> {
                    carried.grow(stack.getCount());
                    slot.onTake(player, stack);
                });
            }
        }
        if (carried.isEmpty()) {
            carried = ItemStack.EMPTY;
        }
        slot.setChanged();
    }

    /** Swaps the slot with a hotbar slot (0-8) or the offhand (40) of the player's inventory. */
    private void swap(Slot slot, int inventorySlot, Player player) {
        Inventory inventory = player.getInventory();
        ItemStack fromInventory = inventory.getItem(inventorySlot);
        ItemStack fromSlot = slot.getItem();
        if (fromInventory.isEmpty() && fromSlot.isEmpty()) {
            return;
        }
        if (fromInventory.isEmpty()) {
            if (slot.mayPickup(player)) {
                inventory.setItem(inventorySlot, fromSlot);
                slot.setByPlayer(ItemStack.EMPTY);
                slot.onTake(player, fromSlot);
            }
        } else if (fromSlot.isEmpty()) {
            if (slot.mayPlace(fromInventory)) {
                int max = slot.getMaxStackSize(fromInventory);
                if (fromInventory.getCount() > max) {
                    slot.setByPlayer(fromInventory.split(max));
                } else {
                    inventory.setItem(inventorySlot, ItemStack.EMPTY);
                    slot.setByPlayer(fromInventory);
                }
            }
        } else if (slot.mayPickup(player) && slot.mayPlace(fromInventory) && fromInventory.getCount() <= slot.getMaxStackSize(fromInventory)) {
            slot.setByPlayer(fromInventory);
            slot.onTake(player, fromSlot);
            inventory.setItem(inventorySlot, fromSlot);
        }
    }

    /**
     * Moves the stack into the slots [start, end): first onto matching stacks, then into the first empty slot that
     * accepts it. The stack keeps what didn't fit. True if anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        if (stack.isStackable()) {
            int i = reverse ? end - 1 : start;
            while (!stack.isEmpty() && (reverse ? i >= start : i < end)) {
                Slot slot = slots.get(i);
                ItemStack target = slot.getItem();
                if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int total = target.getCount() + stack.getCount();
                    int max = slot.getMaxStackSize(target);
                    if (total <= max) {
                        stack.setCount(0);
                        target.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (target.getCount() < max) {
                        stack.shrink(max - target.getCount());
                        target.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.isEmpty()) {
            int i = reverse ? end - 1 : start;
            while (reverse ? i >= start : i < end) {
                Slot slot = slots.get(i);
                if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                    int max = slot.getMaxStackSize(stack);
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), max)));
                    slot.setChanged();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }

    /** The menu closes: the cursor stack goes back to the player. */
    public void removed(Player player) {
        // This stub puts any player's cursor stack back into the inventory. Minecraft does this
        // only for a server player, and drops the stack instead when that player has been removed
        // or has disconnected.
        if (!carried.isEmpty()) {
            player.getInventory().placeItemBackInInventory(carried);
            carried = ItemStack.EMPTY;
        }
    }
}
