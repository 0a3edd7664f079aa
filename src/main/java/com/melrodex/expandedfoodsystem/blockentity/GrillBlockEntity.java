/*
 * Runs a four-lane grill in which each lane has its own input and output slot, and all lanes share
 * one fuel slot and one burn timer. Each server tick, serverTick spends a tick of burn time and
 * lights the grill from the fuel slot when any lane has a recipe whose output still fits. It then
 * advances or decays each lane's progress, and turns one input into one output when a lane reaches
 * its recipe time. The items list, the progress and totalTime arrays and the burn fields are
 * shared by the tick, the Container methods, the ContainerData handed to GrillMenu, and save/load.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.block.GrillBlock;
import com.melrodex.expandedfoodsystem.recipe.GrillRecipe;
import com.melrodex.expandedfoodsystem.recipe.GrillRecipeHelper;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.screen.GrillMenu;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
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
import net.minecraft.world.item.ItemStackTemplate;
import net.minecraft.world.item.component.CookingFuel;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.providers.number.ints.ResolvableInt;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class GrillBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * Slot layout for four lanes: inputs are 0–3 and outputs 4–7, so lane i's output is i + LANES.
     * Fuel is slot 8, for nine slots in all. DATA_COUNT is 10: two burn values plus a progress and
     * a total time for each lane.
     */
    public static final int LANES              = 4;
    public static final int INPUT_SLOT_START   = 0;
    public static final int OUTPUT_SLOT_START  = LANES;
    public static final int FUEL_SLOT          = LANES * 2;
    public static final int SLOT_COUNT         = LANES * 2 + 1;
    public static final int DATA_COUNT         = 2 + LANES * 2;

    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    /**
     * Per-lane cook ticks. totalTime is not saved, because it is recomputed from the lane's recipe
     * on every tick.
     */
    private final int[] progress  = new int[LANES];
    private final int[] totalTime = new int[LANES];
    /**
     * litTime counts down the remaining burn ticks and decides isLit. litDuration keeps the full
     * burn time of the last fuel item taken.
     */
    private int litTime;
    private int litDuration;

    /**
     * Values for GrillMenu: index 0 is litTime, 1 is litDuration, 2–5 are progress for lanes 0–3,
     * and 6–9 are their totalTime.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            if (index == 0) return litTime;
            if (index == 1) return litDuration;
            // Both index ranges map to lanes by the same modulo. Index 3 gives lane 1 for
            // progress, and index 7 gives (7 - 2) % 4 = 1 for totalTime.
            int lane = (index - 2) % LANES;
            return index < 2 + LANES ? progress[lane] : totalTime[lane];
        }
        @Override
        public void set(int index, int value) {
            if (index == 0) litTime = value;
            else if (index == 1) litDuration = value;
            else if (index < 2 + LANES) progress[index - 2] = value;
            else if (index < 2 + LANES * 2) totalTime[index - 2 - LANES] = value;
        }
        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    public GrillBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GRILL_BLOCK_ENTITY, pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, GrillBlockEntity grill) {
        boolean wasLit = grill.isLit();
        boolean changed = false;

        // Burn time is spent before the fuel check below. A grill whose last burn tick ends here
        // can therefore take new fuel in the same tick and stay lit, which leaves wasLit equal to
        // isLit and the block state untouched.
        if (grill.isLit()) grill.litTime--;

        // Try to light the grill if any lane has something to cook
        boolean anyLaneCanGrill = false;
        for (int i = 0; i < LANES; i++) {
            anyLaneCanGrill |= grill.laneRecipe(i).isPresent();
        }
        // Fuel is taken only when the grill is out and at least one lane can actually cook. Lanes
        // whose output is full or holds another item don't count.
        if (anyLaneCanGrill && !grill.isLit()) {
            changed |= grill.tryConsumeFuel(level);
        }

        for (int i = 0; i < LANES; i++) {
            Optional<GrillRecipe> opt = grill.laneRecipe(i);
            // A lane with no usable recipe loses its progress at once. The check avoids marking
            // the entity changed every tick once the lane is already cleared.
            if (opt.isEmpty()) {
                if (grill.progress[i] != 0 || grill.totalTime[i] != 0) {
                    grill.progress[i] = 0;
                    grill.totalTime[i] = 0;
                    changed = true;
                }
                continue;
            }
            grill.totalTime[i] = GrillRecipeHelper.getScaledTime(opt.get());
            if (grill.isLit()) {
                // Each lit tick adds one, and at totalTime the lane resets and converts one input.
                // A recipe time of 200 therefore yields one item every 200 lit ticks.
                grill.progress[i]++;
                if (grill.progress[i] >= grill.totalTime[i]) {
                    grill.progress[i] = 0;
                    grill.finishLane(i, opt.get());
                }
            } else if (grill.progress[i] > 0) {
                grill.progress[i] = Math.max(0, grill.progress[i] - 2);
            }
            // Any lane holding a usable recipe marks the entity changed, whether the grill is lit
            // or not.
            changed = true;
        }

        // The LIT block property is rewritten only on a change between lit and unlit, not every
        // tick.
        if (wasLit != grill.isLit()) {
            changed = true;
            level.setBlock(pos, state.setValue(GrillBlock.LIT, grill.isLit()), Block.UPDATE_ALL);
        }
        if (changed) setChanged(level, pos, state);
    }

    /**
     * A recipe counts only if one more output fits. The output slot must be empty, or hold the
     * recipe's output item below its max stack size.
     */
    private Optional<GrillRecipe> laneRecipe(int lane) {
        return GrillRecipeHelper.findRecipe(items.get(INPUT_SLOT_START + lane))
                .filter(recipe -> {
                    ItemStack output = items.get(OUTPUT_SLOT_START + lane);
                    return output.isEmpty()
                            || output.is(recipe.output()) && output.getCount() < output.getMaxStackSize();
                });
    }

    /**
     * Consumes exactly one input and adds exactly one output. The recipe comes from laneRecipe,
     * which has already checked that the output has room.
     */
    private void finishLane(int lane, GrillRecipe recipe) {
        items.get(INPUT_SLOT_START + lane).shrink(1);
        ItemStack output = items.get(OUTPUT_SLOT_START + lane);
        if (output.isEmpty()) items.set(OUTPUT_SLOT_START + lane, new ItemStack(recipe.output()));
        else output.grow(1);
    }

    public boolean isLit() {
        return litTime > 0;
    }

    /**
     * Reads the burn time from the fuel's COOKING_FUEL component, resolved with a loot context and
     * defaulting to 0. An empty slot, a non-server level or a non-positive value leaves the grill
     * unlit and returns false. Otherwise it sets both burn fields and uses up one fuel item.
     */
    private boolean tryConsumeFuel(Level level) {
        ItemStack fuel = items.get(FUEL_SLOT);
        int burnDuration = !fuel.isEmpty() && level instanceof ServerLevel serverLevel
                ? ResolvableInt.getFromItem(fuel, DataComponents.COOKING_FUEL, CookingFuel::burnTime, fuelContext(serverLevel), 0)
                : 0;
        if (burnDuration <= 0) return false;
        litTime = burnDuration;
        litDuration = burnDuration;

        // The item is read before shrinking because an emptied stack reports air, and the crafting
        // remainder must come from the original item.
        Item fuelItem = fuel.getItem();
        fuel.shrink(1);
        // Only when the last fuel item is used does the slot take the crafting remainder, or
        // become empty if there is none.
        if (fuel.isEmpty()) {
            ItemStackTemplate remainder = fuelItem.getCraftingRemainder();
            items.set(FUEL_SLOT, remainder != null ? remainder.create() : ItemStack.EMPTY);
        }
        return true;
    }

    /**
     * Supplies the block state, this block entity, the block centre and this container under the
     * CONTAINER_PROCESS parameter set, so that a burn time given as a resolvable number can be
     * evaluated.
     */
    private LootContext fuelContext(ServerLevel level) {
        return new LootContext.Builder(new LootParams.Builder(level)
                .withParameter(LootContextParams.BLOCK_STATE, getBlockState())
                .withParameter(LootContextParams.BLOCK_ENTITY, this)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition))
                .withParameter(LootContextParams.CONTAINER, this)
                .create(LootContextParamSets.CONTAINER_PROCESS)
        ).create(Optional.empty());
    }

    /**
     * Any stack with a COOKING_FUEL component counts here, even if its resolved burn time would
     * not be positive.
     */
    public static boolean isFuel(ItemStack stack) {
        return stack.has(DataComponents.COOKING_FUEL);
    }

    @Override
    public int getContainerSize() { return SLOT_COUNT; }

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
        // Putting a different item, or a stack with different components, into an input slot
        // restarts that lane. Topping up the same item keeps its progress.
        if (slot < LANES && !ItemStack.isSameItemSameComponents(items.get(slot), stack)) progress[slot] = 0;
        items.set(slot, stack);
        // The stack is stored first and then trimmed in place to the container's limit.
        if (!stack.isEmpty() && stack.getCount() > getMaxStackSize()) {
            stack.setCount(getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // The fuel slot takes only cooking fuel, input slots only grillable items, and output
        // slots nothing.
        if (slot == FUEL_SLOT) return isFuel(stack);
        return slot < LANES && GrillRecipeHelper.isGrillable(stack);
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        items.clear();
        // totalTime is left as it is, and the next tick zeroes it because every lane is then
        // empty.
        Arrays.fill(progress, 0);
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.expandedfoodsystem.grill");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        return new GrillMenu(syncId, playerInventory, this, data);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        // Drops every stored stack on the server before the block is removed.
        if (level != null && !level.isClientSide()) {
            Containers.dropContents(level, pos, this);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("lit_time", litTime);
        output.putInt("lit_duration", litDuration);

        for (int i = 0; i < LANES; i++) {
            output.putInt("progress_" + i, progress[i]);
        }

        // Only non-empty slots are written, under the keys slot_0 to slot_8.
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
        litTime = input.getIntOr("lit_time", 0);
        litDuration = input.getIntOr("lit_duration", 0);

        for (int i = 0; i < LANES; i++) {
            progress[i] = input.getIntOr("progress_" + i, 0);
        }

        // Clearing first resets every slot to empty, so a slot with no saved key loads as empty
        // instead of keeping an earlier stack.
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
