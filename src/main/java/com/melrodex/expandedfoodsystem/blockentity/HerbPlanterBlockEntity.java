/*
 * Grows copies of a planted herb or spice. A plantable stack sits in the input slot, and whenever
 * growth is possible and growTime reaches the configured total, one copy of that stack is added to
 * the output while the input stays in place. serverTick drives the timer, and the plant kind and
 * growth stage (1–3) are mirrored into the block's PLANT_VISUAL and GROWTH_STAGE properties
 * through syncBlockState. setChanged is overridden to call syncBlockState, so each path that marks
 * the entity changed also refreshes the block's look. ContainerData exposes the timer, the total
 * and a can-grow flag to HerbPlanterMenu.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.melrodex.expandedfoodsystem.block.HerbPlanterBlock;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.HerbPlanterMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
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

public class HerbPlanterBlockEntity extends BlockEntity implements Container, MenuProvider {
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;
    public static final int SLOT_COUNT = 2;
    private static final int DEFAULT_GROW_TIME = 2400;
    /**
     * Items in this tag are plantable alongside the mod items listed in isPlantable.
     */
    public static final TagKey<Item> HERB_PLANTABLES_TAG = TagKey.create(
            Registries.ITEM,
            Identifier.fromNamespaceAndPath("expandedfoodsystem", "herb_planter_plantables")
    );

    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    /**
     * Ticks grown toward the next harvest. Each harvest resets it to 0, and setItem and load cap
     * it at getTotalGrowTime.
     */
    private int growTime = 0;

    /**
     * Also capped on read, because the configured total can drop below a value already built up.
     */
    public int getGrowTime() {
        return Math.min(growTime, getTotalGrowTime());
    }

    /**
     * Ticks per harvest come from the config, and are never fewer than 20.
     */
    public int getTotalGrowTime() {
        return Math.max(20, ExpandedFoodsystemConfig.getHerbPlanterGrowTimeTicks());
    }

    /**
     * Menu values: index 0 is the current grow time, 1 the total, and 2 whether growth can proceed
     * (1 or 0). Only index 0 is writable, and a negative value written to it becomes 0. Unknown
     * indexes read 0 and are ignored on write.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> HerbPlanterBlockEntity.this.getGrowTime();
                case 1 -> HerbPlanterBlockEntity.this.getTotalGrowTime();
                case 2 -> HerbPlanterBlockEntity.this.canGrow() ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            if (index == 0) {
                HerbPlanterBlockEntity.this.growTime = Math.max(0, value);
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    };

    public HerbPlanterBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.HERB_PLANTER_BLOCK_ENTITY, pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, HerbPlanterBlockEntity planter) {
        ItemStack input = planter.getItem(INPUT_SLOT);
        HerbPlanterBlock.PlantVisual plantVisual = HerbPlanterBlockEntity.getPlantVisual(input);
        // With no visual for the input, a running timer is cleared and setChanged syncs the block
        // state. Otherwise the state is synced directly, so the empty look is applied.
        if (plantVisual == HerbPlanterBlock.PlantVisual.NONE) {
            if (planter.growTime != 0) {
                planter.growTime = 0;
                planter.setChanged();
            } else {
                planter.syncBlockState();
            }
            return;
        }

        // canGrow can be false even when the input has a visual, for instance when the output is
        // full or holds a different stack. The timer then holds still and only the block state is
        // synced.
        if (planter.canGrow()) {
            int previousStage = planter.getGrowthStage();
            planter.growTime++;
            // Harvest: the timer restarts at 0 before addOutput. The early return skips the stage
            // check below, since setChanged already syncs the state.
            if (planter.growTime >= planter.getTotalGrowTime()) {
                planter.growTime = 0;
                planter.addOutput();
                planter.spawnHarvestParticles();
                planter.setChanged();
                return;
            }
            int currentStage = planter.getGrowthStage();
            // The entity is marked changed, which also syncs the block state, only when the stage
            // moves or every 20th tick, not on every tick.
            if (previousStage != currentStage || (planter.growTime % 20 == 0)) {
                planter.setChanged();
            }
        } else {
            planter.syncBlockState();
        }
    }

    /**
     * Only the tag and the nine listed items are plantable, and an empty stack never is.
     */
    public static boolean isPlantable(ItemStack stack) {
        if (stack.isEmpty()) {
            return false;
        }

        return stack.is(HERB_PLANTABLES_TAG)
                || stack.is(ModItems.HERBS)
                || stack.is(ModItems.CHILI)
                || stack.is(ModItems.MINT)
                || stack.is(ModItems.GARLIC)
                || stack.is(ModItems.GINGER)
                || stack.is(ModItems.TURMERIC)
                || stack.is(ModItems.ROSEMARY)
                || stack.is(ModItems.BASIL)
                || stack.is(ModItems.THYME);
    }

    /**
     * The listed items are checked first, in order. Any other plantable stack, one matched only by
     * the tag, shows as HERBS, and everything else shows as NONE.
     */
    public static HerbPlanterBlock.PlantVisual getPlantVisual(ItemStack stack) {
        if (stack.isEmpty()) {
            return HerbPlanterBlock.PlantVisual.NONE;
        }

        if (stack.is(ModItems.HERBS)) {
            return HerbPlanterBlock.PlantVisual.HERBS;
        }
        if (stack.is(ModItems.CHILI)) {
            return HerbPlanterBlock.PlantVisual.CHILI;
        }
        if (stack.is(ModItems.MINT)) {
            return HerbPlanterBlock.PlantVisual.MINT;
        }
        if (stack.is(ModItems.GARLIC)) {
            return HerbPlanterBlock.PlantVisual.GARLIC;
        }
        if (stack.is(ModItems.GINGER)) {
            return HerbPlanterBlock.PlantVisual.GINGER;
        }
        if (stack.is(ModItems.TURMERIC)) {
            return HerbPlanterBlock.PlantVisual.TURMERIC;
        }
        if (stack.is(ModItems.ROSEMARY)) {
            return HerbPlanterBlock.PlantVisual.ROSEMARY;
        }
        if (stack.is(ModItems.BASIL)) {
            return HerbPlanterBlock.PlantVisual.BASIL;
        }
        if (stack.is(ModItems.THYME)) {
            return HerbPlanterBlock.PlantVisual.THYME;
        }
        if (stack.is(ModItems.PEPPER)) {
            return HerbPlanterBlock.PlantVisual.PEPPER;
        }

        return isPlantable(stack) ? HerbPlanterBlock.PlantVisual.HERBS : HerbPlanterBlock.PlantVisual.NONE;
    }

    /**
     * Stage 0 means nothing is shown, and an unstarted timer is stage 1. Otherwise the fraction of
     * the total picks the stage: with a total of 2400, growTime 600 is 0.25 and stage 1, 1200 is
     * 0.5 and stage 2, and 2000 is about 0.83 and stage 3.
     */
    private int getGrowthStage() {
        HerbPlanterBlock.PlantVisual plantVisual = getPlantVisual(getItem(INPUT_SLOT));
        if (plantVisual == HerbPlanterBlock.PlantVisual.NONE) {
            return 0;
        }

        int totalGrowTime = Math.max(1, getTotalGrowTime());
        if (growTime <= 0) {
            return 1;
        }

        float progress = Math.min(1.0F, growTime / (float)totalGrowTime);
        if (progress < 0.34F) {
            return 1;
        }
        if (progress < 0.67F) {
            return 2;
        }
        return 3;
    }

    /**
     * Runs on the server only. Each property is set only when the block state has it and its value
     * differs, and setBlock is called only when something changed, so frequent calls cause no
     * block updates while nothing moves.
     */
    private void syncBlockState() {
        if (level == null || level.isClientSide()) {
            return;
        }

        BlockState currentState = getBlockState();
        BlockState updatedState = currentState;
        HerbPlanterBlock.PlantVisual plantVisual = getPlantVisual(getItem(INPUT_SLOT));
        int growthStage = getGrowthStage();

        if (updatedState.hasProperty(HerbPlanterBlock.PLANT_VISUAL)
                && updatedState.getValue(HerbPlanterBlock.PLANT_VISUAL) != plantVisual) {
            updatedState = updatedState.setValue(HerbPlanterBlock.PLANT_VISUAL, plantVisual);
        }
        if (updatedState.hasProperty(HerbPlanterBlock.GROWTH_STAGE)
                && updatedState.getValue(HerbPlanterBlock.GROWTH_STAGE) != growthStage) {
            updatedState = updatedState.setValue(HerbPlanterBlock.GROWTH_STAGE, growthStage);
        }

        if (!updatedState.equals(currentState)) {
            level.setBlock(worldPosition, updatedState, Block.UPDATE_ALL);
        }
    }

    /**
     * Sends two bursts centred on the block's top area: 6 happy-villager particles and 8 composter
     * particles, each with a small spread and a speed of 0.02.
     */
    private void spawnHarvestParticles() {
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                    worldPosition.getX() + 0.5,
                    worldPosition.getY() + 0.85,
                    worldPosition.getZ() + 0.5,
                    6,
                    0.25,
                    0.18,
                    0.25,
                    0.02);
            serverLevel.sendParticles(ParticleTypes.COMPOSTER,
                    worldPosition.getX() + 0.5,
                    worldPosition.getY() + 0.75,
                    worldPosition.getZ() + 0.5,
                    8,
                    0.20,
                    0.10,
                    0.20,
                    0.02);
        }
    }

    /**
     * Growth needs a plantable input and room for one more copy. That means an empty output, or an
     * output with the same item and components as the input that is below its max stack size.
     */
    private boolean canGrow() {
        ItemStack input = getItem(INPUT_SLOT);
        if (!isPlantable(input)) {
            return false;
        }

        ItemStack output = getItem(OUTPUT_SLOT);
        if (output.isEmpty()) {
            return true;
        }

        return ItemStack.isSameItemSameComponents(input, output)
                && output.getCount() < output.getMaxStackSize();
    }

    /**
     * The harvest is a one-count copy of the input, so the input is never consumed. An empty
     * output is filled through setItem, which also marks the entity changed, while a matching
     * output grows by one. An output that doesn't match, or is full, gets nothing.
     */
    private void addOutput() {
        ItemStack input = getItem(INPUT_SLOT);
        if (!isPlantable(input)) {
            return;
        }

        ItemStack output = getItem(OUTPUT_SLOT);
        if (output.isEmpty()) {
            setItem(OUTPUT_SLOT, input.copyWithCount(1));
            return;
        }

        if (ItemStack.isSameItemSameComponents(input, output)
                && output.getCount() < output.getMaxStackSize()) {
            output.grow(1);
            setChanged();
        }
    }

    @Override
    public int getContainerSize() {
        return SLOT_COUNT;
    }

    @Override
    public boolean isEmpty() {
        return getItem(INPUT_SLOT).isEmpty() && getItem(OUTPUT_SLOT).isEmpty();
    }

    @Override
    public ItemStack getItem(int slot) {
        return isValidSlot(slot) ? items.get(slot) : ItemStack.EMPTY;
    }

    /**
     * Splits up to amount from the stored stack, and a slot emptied by the split is set to
     * ItemStack.EMPTY. Every removal that finds a stack marks the entity changed, which also
     * resyncs the block state.
     */
    @Override
    public ItemStack removeItem(int slot, int amount) {
        if (!isValidSlot(slot) || amount <= 0) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = items.get(slot);
        if (stack.isEmpty()) {
            return ItemStack.EMPTY;
        }

        ItemStack removed = stack.split(amount);
        if (stack.isEmpty()) {
            items.set(slot, ItemStack.EMPTY);
        }
        setChanged();
        return removed;
    }

    /**
     * Takes the whole stack without marking the entity changed or syncing the block state.
     */
    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        if (!isValidSlot(slot)) {
            return ItemStack.EMPTY;
        }

        ItemStack stack = items.get(slot);
        items.set(slot, ItemStack.EMPTY);
        return stack;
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
        // A non-plantable input, including an empty stack, restarts the timer. Swapping one
        // plantable stack for another keeps the timer running.
        if (slot == INPUT_SLOT && !isPlantable(stack)) {
            growTime = 0;
        }
        // Brings a built-up timer back within a total that may have been lowered in the config.
        if (growTime > getTotalGrowTime()) {
            growTime = getTotalGrowTime();
        }
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        // A player keeps the menu only while this entity is still at its position and the player
        // is within 8 blocks of its centre, since 64 is 8 squared.
        if (level == null || level.getBlockEntity(worldPosition) != this) {
            return false;
        }

        return player.distanceToSqr(worldPosition.getX() + 0.5,
                worldPosition.getY() + 0.5,
                worldPosition.getZ() + 0.5) <= 64.0;
    }

    @Override
    public void clearContent() {
        items.set(INPUT_SLOT, ItemStack.EMPTY);
        items.set(OUTPUT_SLOT, ItemStack.EMPTY);
        growTime = 0;
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.expandedfoodsystem.herb_planter");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        return new HerbPlanterMenu(syncId, playerInventory, this, data);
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
        output.putInt("grow_time", growTime);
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
        // The saved timer is capped at the current total when loaded.
        growTime = Math.min(input.getIntOr("grow_time", 0), getTotalGrowTime());
        // Slots are emptied without setChanged, so loading does not start a block-state sync.
        // Slots with no saved key then stay empty.
        clearContentWithoutUpdate();

        for (int i = 0; i < items.size(); i++) {
            int slot = i;
            input.read("slot_" + i, ItemStack.CODEC)
                    .filter(stack -> !stack.isEmpty())
                    .ifPresent(stack -> items.set(slot, stack));
        }
    }

    /**
     * Every call also refreshes PLANT_VISUAL and GROWTH_STAGE, which is how slot and timer changes
     * reach the block's look.
     */
    @Override
    public void setChanged() {
        super.setChanged();
        syncBlockState();
    }

    private boolean isValidSlot(int slot) {
        return slot >= 0 && slot < items.size();
    }

    private void clearContentWithoutUpdate() {
        items.set(INPUT_SLOT, ItemStack.EMPTY);
        items.set(OUTPUT_SLOT, ItemStack.EMPTY);
    }
}
