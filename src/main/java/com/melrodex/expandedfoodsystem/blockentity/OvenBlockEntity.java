/*
 * Bakes recipes from six ingredient slots into one output slot, using fuel burned from a separate
 * slot. On each server tick, serverTick burns down the current fuel, lights new fuel only when a
 * recipe can run, advances or decays bake progress, and toggles the block's LIT property when the
 * lit state flips. Burn time comes from the fuel item's COOKING_FUEL component, resolved with a
 * loot context. The menu reads fuel and bake progress plus a has-recipe flag through the data
 * object. bakeTotalTime is not saved and is recomputed from the recipe on the next tick.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.block.OvenBlock;
import com.melrodex.expandedfoodsystem.recipe.IngredientListMatcher;
import com.melrodex.expandedfoodsystem.recipe.OvenRecipe;
import com.melrodex.expandedfoodsystem.recipe.OvenRecipeHelper;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.screen.OvenMenu;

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

public class OvenBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int INGREDIENT_SLOT_START = 0;
    /**
     * Exclusive end: slots 0 to 5 hold ingredients, slot 6 holds fuel and slot 7 the output.
     */
    public static final int INGREDIENT_SLOT_END   = 6;
    public static final int FUEL_SLOT             = 6;
    public static final int OUTPUT_SLOT           = 7;
    public static final int SLOT_COUNT            = 8;
    public static final int DATA_COUNT            = 5;

    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    /**
     * litTime holds the ticks of burn left, and litDuration the full burn length of the last fuel,
     * which the menu uses to scale the flame. bakeTime counts baking ticks toward bakeTotalTime.
     */
    private int litTime;
    private int litDuration;
    private int bakeTime;
    private int bakeTotalTime;

    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> litTime;
                case 1 -> litDuration;
                case 2 -> bakeTime;
                case 3 -> bakeTotalTime;
                // Runs the full recipe lookup on each read, so the flag follows the current slots.
                case 4 -> findRecipe().isPresent() ? 1 : 0;
                default -> 0;
            };
        }
        @Override
        public void set(int index, int value) {
            // Only the four timers are writable; the recipe flag at index 4 is derived.
            switch (index) {
                case 0 -> litTime = value;
                case 1 -> litDuration = value;
                case 2 -> bakeTime = value;
                case 3 -> bakeTotalTime = value;
                default -> {
                }
            }
        }
        @Override
        public int getCount() {
            return DATA_COUNT;
        }
    };

    public OvenBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.OVEN_BLOCK_ENTITY, pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, OvenBlockEntity oven) {
        boolean wasLit = oven.isLit();
        boolean changed = false;

        // Burning down before refuelling means that on the tick litTime reaches 0 with a recipe
        // waiting, new fuel is lit in the same tick. wasLit and isLit both stay true, and LIT does
        // not flicker.
        if (oven.isLit()) oven.litTime--;

        Optional<OvenRecipe> recipe = oven.findRecipe();
        // Fuel is taken only while a recipe can run, so an idle oven keeps its fuel. An already
        // lit oven keeps burning even without a recipe.
        if (recipe.isPresent() && !oven.isLit()) {
            changed |= oven.tryConsumeFuel(level);
        }

        if (recipe.isEmpty()) {
            if (oven.bakeTime != 0 || oven.bakeTotalTime != 0) {
                oven.bakeTime = 0;
                oven.bakeTotalTime = 0;
                changed = true;
            }
        } else {
            // Recomputed each tick, so a recipe swap keeps the current count but measures it
            // against the new total.
            oven.bakeTotalTime = OvenRecipeHelper.getScaledBakeTime(recipe.get());
            if (oven.isLit()) {
                oven.bakeTime++;
                if (oven.bakeTime >= oven.bakeTotalTime) {
                    oven.bakeTime = 0;
                    oven.finishBaking(recipe.get());
                }
            } else if (oven.bakeTime > 0) {
                // An unlit oven loses 2 progress per tick, floored at 0. For example, 5 goes to 3,
                // then 1, then 0.
                oven.bakeTime = Math.max(0, oven.bakeTime - 2);
            }
            // Any tick with a valid recipe marks the entity dirty, even while it is unlit with no
            // progress.
            changed = true;
        }

        if (wasLit != oven.isLit()) {
            changed = true;
            // UPDATE_ALL notifies neighbours and clients, so the block's lit look follows the fuel
            // state.
            level.setBlock(pos, state.setValue(OvenBlock.LIT, oven.isLit()), Block.UPDATE_ALL);
        }
        if (changed) setChanged(level, pos, state);
    }

    private Optional<OvenRecipe> findRecipe() {
        return OvenRecipeHelper.findRecipe(this, INGREDIENT_SLOT_START, INGREDIENT_SLOT_END)
                .filter(recipe -> {
                    ItemStack output = items.get(OUTPUT_SLOT);
                    return output.isEmpty()
                            || output.is(recipe.output()) && output.getCount() + recipe.outputCount() <= output.getMaxStackSize();
                });
    }

    private void finishBaking(OvenRecipe recipe) {
        // Whatever consume returns after taking the ingredients from slots 0 to 5 is passed to
        // dropAll at the oven's position.
        IngredientListMatcher.dropAll(
                level,
                worldPosition,
                IngredientListMatcher.consume(recipe.ingredients(), this, INGREDIENT_SLOT_START, INGREDIENT_SLOT_END));

        ItemStack output = items.get(OUTPUT_SLOT);
        if (output.isEmpty()) items.set(OUTPUT_SLOT, new ItemStack(recipe.output(), recipe.outputCount()));
        else output.grow(recipe.outputCount());
    }

    public boolean isLit() {
        return litTime > 0;
    }

    /**
     * The burn time is read only on a ServerLevel and falls back to 0 without the component. A
     * result of 0 or less leaves the fuel untouched and returns false. Otherwise one item is used,
     * and both timers are set to the burn time.
     */
    private boolean tryConsumeFuel(Level level) {
        ItemStack fuel = items.get(FUEL_SLOT);
        int burnDuration = !fuel.isEmpty() && level instanceof ServerLevel serverLevel
                ? ResolvableInt.getFromItem(fuel, DataComponents.COOKING_FUEL, CookingFuel::burnTime, fuelContext(serverLevel), 0)
                : 0;
        if (burnDuration <= 0) return false;
        litTime = burnDuration;
        litDuration = burnDuration;

        // The item is captured before shrinking, because an emptied stack no longer reports its
        // original item.
        Item fuelItem = fuel.getItem();
        fuel.shrink(1);
        // The crafting remainder is placed only when the last item is used up, and the slot is
        // emptied if there is none.
        if (fuel.isEmpty()) {
            ItemStackTemplate remainder = fuelItem.getCraftingRemainder();
            items.set(FUEL_SLOT, remainder != null ? remainder.create() : ItemStack.EMPTY);
        }
        return true;
    }

    private LootContext fuelContext(ServerLevel level) {
        // A CONTAINER_PROCESS context with the oven's state, entity, centre and container, which
        // ResolvableInt needs to resolve a burn time that may vary by context.
        return new LootContext.Builder(new LootParams.Builder(level)
                .withParameter(LootContextParams.BLOCK_STATE, getBlockState())
                .withParameter(LootContextParams.BLOCK_ENTITY, this)
                .withParameter(LootContextParams.ORIGIN, Vec3.atCenterOf(worldPosition))
                .withParameter(LootContextParams.CONTAINER, this)
                .create(LootContextParamSets.CONTAINER_PROCESS)
        ).create(Optional.empty());
    }

    /**
     * Checks only that the COOKING_FUEL component is present; the actual burn time is resolved
     * later in tryConsumeFuel.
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
        items.set(slot, stack);
        if (!stack.isEmpty() && stack.getCount() > getMaxStackSize()) {
            stack.setCount(getMaxStackSize());
        }
        setChanged();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // The fuel slot accepts fuel only, the ingredient slots accept known ingredients, and the
        // output slot accepts nothing through this check.
        if (slot == FUEL_SLOT) return isFuel(stack);
        return slot < INGREDIENT_SLOT_END && OvenRecipeHelper.isKnownIngredient(stack);
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        items.clear();
        // Only the bake count is reset; the fuel timers keep running.
        bakeTime = 0;
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.expandedfoodsystem.oven");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        return new OvenMenu(syncId, playerInventory, this, data);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        if (level != null && !level.isClientSide()) {
            Containers.dropContents(level, pos, this);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // bakeTotalTime is left out, because serverTick rebuilds it from the matching recipe.
        output.putInt("lit_time", litTime);
        output.putInt("lit_duration", litDuration);
        output.putInt("bake_time", bakeTime);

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
        bakeTime = input.getIntOr("bake_time", 0);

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
