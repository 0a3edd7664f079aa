/*
 * Runs a cooking pot with twelve food slots, four spice slots, one output slot and a water level
 * from 0 to 8. Each server tick first ages any finished result, then looks up a recipe from the
 * current inputs. With a recipe, a heat source and room in the output, cooking starts; after 120
 * ticks the ingredients are used up, along with one water unit if the recipe needs water, and the
 * output is added. Losing the recipe, the heat or the output room mid-cook resets progress. State
 * changes go through setChanged, which mirrors water, filled input slots and cooking stage into
 * block state properties and sends a block update.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.block.CookingPotBlock;
import com.melrodex.expandedfoodsystem.compat.SeasonSystemCompat;
import com.melrodex.expandedfoodsystem.compat.WildCreaturesCompat;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipe;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipeHelper;
import com.melrodex.expandedfoodsystem.recipe.IngredientListMatcher;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.screen.CookingPotMenu;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class CookingPotBlockEntity extends BlockEntity implements Container, MenuProvider {
	/**
	 * Slot layout from these constants: food slots 0 to 11, spice slots 12 to 15 and output slot
	 * 16, for 17 slots in all.
	 */
	public static final int FOOD_SLOT_COUNT = 12;
	public static final int SPICE_SLOT_COUNT = 4;
	public static final int OUTPUT_SLOT_COUNT = 1;
	public static final int SLOT_COUNT = FOOD_SLOT_COUNT + SPICE_SLOT_COUNT + OUTPUT_SLOT_COUNT;
	public static final int FOOD_SLOT_START = 0;
	public static final int FOOD_SLOT_END = FOOD_SLOT_START + FOOD_SLOT_COUNT;
	public static final int SPICE_SLOT_START = FOOD_SLOT_END;
	public static final int SPICE_SLOT_END = SPICE_SLOT_START + SPICE_SLOT_COUNT;
	public static final int OUTPUT_SLOT = SPICE_SLOT_END;
	public static final int MAX_WATER_LEVEL = 8;
	public static final int TOTAL_COOK_TIME = 120;
	/**
	 * Thresholds on resultAge: ages 0 to 199 give timing state 1, 200 to 899 give 2, and 900 or
	 * more give 3.
	 */
	public static final int RESULT_READY_TICKS = 200;
	public static final int RESULT_OVERCOOKED_TICKS = 900;

	private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
	private int waterLevel;
	private boolean isCooking;
	private int cookTime;
	/**
	 * Ticks a finished output has sat while the pot is idle; tickResultAge stops raising it at
	 * 920.
	 */
	private int resultAge;

	// Synced to the menu: water, cook time, total time, heat, result state, season code, compat flag.
	private final ContainerData data = new ContainerData() {
		@Override
		public int get(int index) {
			return switch (index) {
				case 0 -> waterLevel;
				case 1 -> cookTime;
				case 2 -> TOTAL_COOK_TIME;
				// Heat is read from the world on every call and is 0 while the block entity has no
				// level.
				case 3 -> level != null && CookingPotBlock.hasHeatSource(level, worldPosition) ? 1 : 0;
				case 4 -> getResultTimingState();
				// Only a server level yields a season code; anywhere else this reads 0.
				case 5 -> level instanceof ServerLevel serverLevel ? SeasonSystemCompat.getCurrentSeasonCode(serverLevel) : 0;
				case 6 -> WildCreaturesCompat.isLoaded() ? 1 : 0;
				default -> 0;
			};
		}

		@Override
		public void set(int index, int value) {
			// Writes are clamped: water to 0 to 8, and cook time and result age to at least 0.
			// Index 4 stores into resultAge, and indices 2, 3, 5 and 6 ignore writes because their
			// values are derived.
			switch (index) {
				case 0 -> waterLevel = Math.max(0, Math.min(MAX_WATER_LEVEL, value));
				case 1 -> cookTime = Math.max(0, value);
				case 4 -> resultAge = Math.max(0, value);
				default -> {
				}
			}
		}

		@Override
		public int getCount() {
			// Matches the seven cases 0 to 6 in get.
			return 7;
		}
	};

	public CookingPotBlockEntity(BlockPos pos, BlockState state) {
		super(ModBlockEntities.COOKING_POT_BLOCK_ENTITY, pos, state);
	}

	/**
	 * The recipe is looked up again every tick, so changing inputs mid-cook is noticed on the next
	 * tick.
	 */
	public static void serverTick(Level level, BlockPos pos, BlockState state, CookingPotBlockEntity blockEntity) {
		blockEntity.tickResultAge();

		Optional<CookingPotRecipe> recipe = CookingPotRecipeHelper.findRecipe(blockEntity);
		if (blockEntity.isCooking) {
			// Any failed condition calls stopCooking, which throws away progress by zeroing
			// cookTime and resultAge.
			if (recipe.isEmpty() || !CookingPotBlock.hasHeatSource(level, pos) || !blockEntity.canOutput(recipe.get())) {
				blockEntity.stopCooking();
				return;
			}

			blockEntity.cookTime++;
			if (blockEntity.cookTime >= TOTAL_COOK_TIME) {
				blockEntity.finishCooking(recipe.get());
			} else {
				// Limits block updates to stage changes and every 20th tick; at cookTime 40 the
				// stage for 39 is 1 and for 40 is 2, so an update is sent.
				int previousStage = getCookingStageForTime(blockEntity.cookTime - 1);
				int currentStage = blockEntity.getCookingStage();
				if (previousStage != currentStage || blockEntity.cookTime % 20 == 0) {
					blockEntity.setChanged();
				}
			}
			return;
		}

		// Starting uses up nothing; ingredients and water are only taken in finishCooking.
		if (recipe.isPresent() && CookingPotBlock.hasHeatSource(level, pos) && blockEntity.canOutput(recipe.get())) {
			blockEntity.startCooking();
		}
	}

	public boolean hasWater() {
		return waterLevel > 0;
	}

	public int getWaterLevel() {
		return waterLevel;
	}

	public void fillWaterFromBucket() {
		this.waterLevel = MAX_WATER_LEVEL;
		setChanged();
	}

	/**
	 * Negative units count as 0 and the level never drops below 0; with 3 units left, consuming 5
	 * leaves 0.
	 */
	public void consumeWater(int units) {
		this.waterLevel = Math.max(0, this.waterLevel - Math.max(0, units));
		setChanged();
	}

	public boolean isWaterFull() {
		return waterLevel >= MAX_WATER_LEVEL;
	}

	public boolean isCooking() {
		return isCooking;
	}

	/**
	 * Returns 0 for an empty output or while cooking, 1 while fresh, 2 when ready and 3 when
	 * overcooked.
	 */
	public int getResultTimingState() {
		ItemStack output = items.get(OUTPUT_SLOT);
		if (output.isEmpty() || isCooking) {
			return 0;
		}
		if (resultAge >= RESULT_OVERCOOKED_TICKS) {
			return 3;
		}
		if (resultAge >= RESULT_READY_TICKS) {
			return 2;
		}
		return 1;
	}

	/**
	 * An empty output resets the age, while cooking leaves it untouched. Otherwise the age grows
	 * until 920 and sends an update on a state crossing or every 20 ticks; for example, going from
	 * 199 to 200 moves the state from 1 to 2.
	 */
	private void tickResultAge() {
		ItemStack output = items.get(OUTPUT_SLOT);
		if (output.isEmpty() || isCooking) {
			if (resultAge != 0 && output.isEmpty()) {
				resultAge = 0;
				setChanged();
			}
			return;
		}

		int previousState = getResultTimingState();
		if (resultAge < RESULT_OVERCOOKED_TICKS + 20) {
			resultAge++;
		}
		int currentState = getResultTimingState();
		if (previousState != currentState || resultAge % 20 == 0) {
			setChanged();
		}
	}

	/**
	 * Calling it again while cooking keeps the current progress.
	 */
	public void startCooking() {
		if (isCooking) {
			return;
		}
		isCooking = true;
		cookTime = 0;
		setChanged();
	}

	/**
	 * The early return avoids a needless block update when the pot is already idle.
	 */
	public void stopCooking() {
		if (!isCooking && cookTime == 0) {
			return;
		}
		isCooking = false;
		cookTime = 0;
		resultAge = 0;
		setChanged();
	}

	/**
	 * Returns 0 when idle, so the block's COOKING property is 0 unless a cook is running.
	 */
	public int getCookingStage() {
		if (!isCooking) {
			return 0;
		}
		return getCookingStageForTime(cookTime);
	}

	/**
	 * With 120 total ticks, the cuts are 40 and 80: times up to 39 give stage 1, 40 to 79 give
	 * stage 2 and 80 or more give stage 3.
	 */
	private static int getCookingStageForTime(int currentCookTime) {
		if (currentCookTime <= 0) {
			return 1;
		}
		if (currentCookTime < TOTAL_COOK_TIME / 3) {
			return 1;
		}
		if (currentCookTime < (TOTAL_COOK_TIME * 2) / 3) {
			return 2;
		}
		return 3;
	}

	public List<ItemStack> getFoodInputStacks() {
		return copyRange(FOOD_SLOT_START, FOOD_SLOT_END);
	}

	public List<ItemStack> getSpiceInputStacks() {
		return copyRange(SPICE_SLOT_START, SPICE_SLOT_END);
	}

	/**
	 * Skips empty slots and returns copies, so callers can't change the pot's inventory through
	 * the list.
	 */
	private List<ItemStack> copyRange(int start, int end) {
		List<ItemStack> stacks = new ArrayList<>();
		for (int slot = start; slot < end; slot++) {
			ItemStack stack = items.get(slot);
			if (!stack.isEmpty()) {
				stacks.add(stack.copy());
			}
		}
		return stacks;
	}

	/**
	 * Only the item is compared. For example, with 60 in the output, 4 more made and a max stack
	 * of 64, the check passes since 64 ≤ 64; with 61 in the output it fails.
	 */
	private boolean canOutput(CookingPotRecipe recipe) {
		ItemStack output = items.get(OUTPUT_SLOT);
		if (output.isEmpty()) {
			return true;
		}
		if (output.getItem() != recipe.output()) {
			return false;
		}
		return output.getCount() + recipe.outputCount() <= output.getMaxStackSize();
	}

	/**
	 * The output room is checked again so nothing is consumed if the output became blocked.
	 */
	private void finishCooking(CookingPotRecipe recipe) {
		if (!canOutput(recipe)) {
			stopCooking();
			return;
		}

		if (recipe.needsWater()) {
			waterLevel = Math.max(0, waterLevel - 1);
		}
		consumeIngredients(recipe.foodIngredients(), FOOD_SLOT_START, FOOD_SLOT_END);
		consumeIngredients(recipe.spiceIngredients(), SPICE_SLOT_START, SPICE_SLOT_END);
		addResult(recipe);

		isCooking = false;
		cookTime = 0;
		setChanged();
	}

	/**
	 * Takes one item per slot visit and removes one entry from the required list per match. With
	 * the requirement [carrot, carrot] and a single slot holding five carrots, that slot gives one
	 * carrot and the second must come from another slot. Each match passes the item and slot to
	 * returnContainers, then all collected leftovers go to dropAll at the pot's position.
	 */
	private void consumeIngredients(List<Item> requiredItems, int startSlot, int endSlot) {
		List<Item> remainingItems = new ArrayList<>(requiredItems);
		List<ItemStack> leftovers = new ArrayList<>();

		for (int slot = startSlot; slot < endSlot && !remainingItems.isEmpty(); slot++) {
			ItemStack stack = items.get(slot);
			if (stack.isEmpty()) {
				continue;
			}

			Item item = stack.getItem();
			if (!remainingItems.remove(item)) {
				continue;
			}

			stack.shrink(1);
			if (stack.isEmpty()) {
				items.set(slot, ItemStack.EMPTY);
			}
			IngredientListMatcher.returnContainers(item, 1, this, slot, leftovers);
		}

		IngredientListMatcher.dropAll(level, worldPosition, leftovers);
	}

	/**
	 * The age is reset even when growing an existing stack, so the whole stack starts fresh.
	 */
	private void addResult(CookingPotRecipe recipe) {
		resultAge = 0;
		ItemStack output = items.get(OUTPUT_SLOT);
		if (output.isEmpty()) {
			items.set(OUTPUT_SLOT, new ItemStack(recipe.output(), recipe.outputCount()));
			return;
		}
		output.grow(recipe.outputCount());
	}

	/**
	 * Returns copies of every non-empty stack and resets water, cooking and timers along with the
	 * slots.
	 */
	public List<ItemStack> removeAllContents() {
		List<ItemStack> removedItems = new ArrayList<>();
		for (int slot = 0; slot < items.size(); slot++) {
			ItemStack stack = items.get(slot);
			if (!stack.isEmpty()) {
				removedItems.add(stack.copy());
				items.set(slot, ItemStack.EMPTY);
			}
		}
		waterLevel = 0;
		isCooking = false;
		cookTime = 0;
		resultAge = 0;
		setChanged();
		return removedItems;
	}

	public ContainerData getData() {
		return data;
	}

	/**
	 * Counts non-empty food and spice slots, capped at 4 for the INGREDIENTS block property.
	 */
	public int getFilledInputSlotCount() {
		int filledSlots = 0;
		for (int slot = 0; slot < FOOD_SLOT_COUNT + SPICE_SLOT_COUNT; slot++) {
			if (!items.get(slot).isEmpty()) {
				filledSlots++;
			}
		}
		return Math.min(filledSlots, 4);
	}

	@Override
	public int getContainerSize() {
		return SLOT_COUNT;
	}

	@Override
	public boolean isEmpty() {
		for (ItemStack stack : items) {
			if (!stack.isEmpty()) {
				return false;
			}
		}
		return true;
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
		ItemStack stack = items.get(slot);
		if (stack.isEmpty()) {
			return ItemStack.EMPTY;
		}
		// split takes at most the stack's count; emptying the output slot also resets its age.
		ItemStack removed = stack.split(amount);
		if (stack.isEmpty()) {
			items.set(slot, ItemStack.EMPTY);
			if (slot == OUTPUT_SLOT) {
				resultAge = 0;
			}
		}
		setChanged();
		return removed;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		if (!isValidSlot(slot)) {
			return ItemStack.EMPTY;
		}
		ItemStack stack = items.get(slot);
		items.set(slot, ItemStack.EMPTY);
		if (slot == OUTPUT_SLOT) {
			resultAge = 0;
		}
		return stack;
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		if (!isValidSlot(slot)) {
			return;
		}
		items.set(slot, stack);
		if (slot == OUTPUT_SLOT && stack.isEmpty()) {
			resultAge = 0;
		}
		// The stack is stored first and then trimmed, so the trimmed count also applies to the
		// caller's stack object.
		if (!stack.isEmpty() && stack.getCount() > getMaxStackSize()) {
			stack.setCount(getMaxStackSize());
		}
		setChanged();
	}

	@Override
	public boolean stillValid(Player player) {
		// Requires this same block entity to still be at its position and the player within 8
		// blocks, since 64 is 8 squared.
		if (level == null || level.getBlockEntity(worldPosition) != this) {
			return false;
		}
		return player.distanceToSqr(worldPosition.getX() + 0.5D, worldPosition.getY() + 0.5D, worldPosition.getZ() + 0.5D) <= 64.0D;
	}

	@Override
	public void clearContent() {
		clearInventoryItems();
		waterLevel = 0;
		isCooking = false;
		cookTime = 0;
		resultAge = 0;
		setChanged();
	}

	@Override
	public Component getDisplayName() {
		return Component.translatable("container.expandedfoodsystem.cooking_pot");
	}

	@Nullable
	@Override
	public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
		return new CookingPotMenu(syncId, playerInventory, this, data);
	}

	@Override
	public void preRemoveSideEffects(BlockPos pos, BlockState state) {
		super.preRemoveSideEffects(pos, state);
		if (level == null || level.isClientSide()) {
			return;
		}
		for (ItemStack stack : items) {
			if (!stack.isEmpty()) {
				Containers.dropItemStack(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, stack.copy());
			}
		}
		clearInventoryItems();
		waterLevel = 0;
		isCooking = false;
		cookTime = 0;
		resultAge = 0;
	}

	@Override
	protected void saveAdditional(ValueOutput output) {
		super.saveAdditional(output);
		output.putInt("water_level", waterLevel);
		output.putBoolean("is_cooking", isCooking);
		output.putInt("cook_time", cookTime);
		output.putInt("result_age", resultAge);
		// Only non-empty slots are written, under slot_ keys; slots left out of the save load as
		// empty.
		for (int slot = 0; slot < items.size(); slot++) {
			ItemStack stack = items.get(slot);
			if (!stack.isEmpty()) {
				output.store("slot_" + slot, ItemStack.CODEC, stack);
			}
		}
	}

	@Override
	protected void loadAdditional(ValueInput input) {
		super.loadAdditional(input);
		// A missing water_level falls back to the boolean has_water key.
		waterLevel = input.getIntOr("water_level", input.getBooleanOr("has_water", false) ? MAX_WATER_LEVEL : 0);
		isCooking = input.getBooleanOr("is_cooking", false);
		cookTime = input.getIntOr("cook_time", 0);
		resultAge = input.getIntOr("result_age", 0);
		// Clearing first ensures slots missing from the save end up empty instead of keeping
		// earlier stacks.
		clearInventoryItems();
		for (int slot = 0; slot < items.size(); slot++) {
			int currentSlot = slot;
			input.read("slot_" + slot, ItemStack.CODEC)
				.filter(stack -> !stack.isEmpty())
				.ifPresent(stack -> items.set(currentSlot, stack));
		}
		// Slots still empty are filled from the ingredient_ and result_stack keys.
		for (int slot = 0; slot < SPICE_SLOT_COUNT; slot++) {
			int currentSlot = slot;
			if (items.get(currentSlot).isEmpty()) {
				input.read("ingredient_" + slot, ItemStack.CODEC)
					.filter(stack -> !stack.isEmpty())
					.ifPresent(stack -> items.set(currentSlot, stack));
			}
		}
		if (items.get(OUTPUT_SLOT).isEmpty()) {
			input.read("result_stack", ItemStack.CODEC)
				.filter(stack -> !stack.isEmpty())
				.ifPresent(stack -> items.set(OUTPUT_SLOT, stack));
		}
	}

	@Override
	public CompoundTag getUpdateTag(HolderLookup.Provider registryLookup) {
		// Sends the full save data, so clients receive items, water and timers.
		return saveWithoutMetadata(registryLookup);
	}

	@Override
	public Packet<ClientGamePacketListener> getUpdatePacket() {
		return ClientboundBlockEntityDataPacket.create(this);
	}

	@Override
	public void setChanged() {
		// Every change also refreshes the block state through syncBlockState.
		super.setChanged();
		syncBlockState();
	}

	/**
	 * If the block state lacks any of the three properties, only an update is sent. Otherwise the
	 * block is replaced when a property differs, and an update is sent when none do.
	 */
	private void syncBlockState() {
		if (level == null) {
			return;
		}

		BlockState state = getBlockState();
		if (!state.hasProperty(CookingPotBlock.HAS_WATER)
			|| !state.hasProperty(CookingPotBlock.INGREDIENTS)
			|| !state.hasProperty(CookingPotBlock.COOKING)) {
			level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
			return;
		}

		BlockState newState = state
			.setValue(CookingPotBlock.HAS_WATER, hasWater())
			.setValue(CookingPotBlock.INGREDIENTS, getFilledInputSlotCount())
			.setValue(CookingPotBlock.COOKING, getCookingStage());
		if (!newState.equals(state)) {
			level.setBlock(worldPosition, newState, Block.UPDATE_ALL);
		} else {
			level.sendBlockUpdated(worldPosition, state, state, Block.UPDATE_ALL);
		}
	}

	/**
	 * Clears the slots only, without calling setChanged.
	 */
	private void clearInventoryItems() {
		for (int slot = 0; slot < items.size(); slot++) {
			items.set(slot, ItemStack.EMPTY);
		}
	}

	private static boolean isValidSlot(int slot) {
		return slot >= 0 && slot < SLOT_COUNT;
	}
}
