/*
 * A two-slot drying rack container. An input item from a fixed recipe map turns into its dried
 * form after DRY_TIME server ticks, one item per cycle. serverTick advances dryTime only while
 * canDry holds and resets it otherwise, and ContainerData exposes progress, total time and the
 * can-dry flag to DryingRackMenu. Every change passes through setChanged, which on the server also
 * moves the block's DISPLAY state to match the rack. Contents are saved slot by slot and dropped
 * when the block is removed.
 */
package com.melrodex.expandedfoodsystem.blockentity;

import com.geckolib.animatable.GeoBlockEntity;
import com.geckolib.animatable.instance.AnimatableInstanceCache;
import com.geckolib.animatable.manager.AnimatableManager;
import com.geckolib.util.GeckoLibUtil;
import com.melrodex.expandedfoodsystem.block.DryingRackBlock;
import com.melrodex.expandedfoodsystem.compat.WildCreaturesCompat;
import com.melrodex.expandedfoodsystem.registry.ModBlockEntities;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.expandedfoodsystem.screen.DryingRackMenu;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jetbrains.annotations.Nullable;

public class DryingRackBlockEntity extends BlockEntity implements Container, MenuProvider, GeoBlockEntity {
    public static final int INPUT_SLOT = 0;
    public static final int OUTPUT_SLOT = 1;
    public static final int SLOT_COUNT = 2;
    /**
     * 1200 ticks per item, which is 60 seconds at the normal 20 ticks per second.
     */
    private static final int DRY_TIME = 1200;

    private final NonNullList<ItemStack> items = NonNullList.withSize(SLOT_COUNT, ItemStack.EMPTY);
    /**
     * The per-instance GeckoLib animation cache returned by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    private int dryTime;

    /**
     * Index 0 is the progress and the only writable value. Index 1 is the fixed total and index 2
     * a 0/1 flag computed on each read. Any other index reads 0, and writes to it are ignored.
     */
    private final ContainerData data = new ContainerData() {
        @Override
        public int get(int index) {
            return switch (index) {
                case 0 -> dryTime;
                case 1 -> DRY_TIME;
                case 2 -> canDry() ? 1 : 0;
                default -> 0;
            };
        }

        @Override
        public void set(int index, int value) {
            if (index == 0) {
                dryTime = value;
            }
        }

        @Override
        public int getCount() {
            return 3;
        }
    };

    public DryingRackBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DRYING_RACK_BLOCK_ENTITY, pos, state);
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, DryingRackBlockEntity rack) {
        // canDry must hold on every tick; if the input is removed or the output fills up, dryTime
        // falls to 0 and drying starts over.
        if (!rack.canDry()) {
            rack.dryTime = 0;
            return;
        }

        rack.dryTime++;
        // After 1200 ticks one input is used and one result added: 5 herbs become 4 herbs plus one
        // more dried herbs.
        if (rack.dryTime >= DRY_TIME) {
            rack.dryTime = 0;
            // The result is computed before shrinking, because shrinking the last item empties the
            // stack and its item would no longer match a recipe.
            ItemStack result = getResult(rack.items.get(INPUT_SLOT));
            rack.items.get(INPUT_SLOT).shrink(1);
            ItemStack output = rack.items.get(OUTPUT_SLOT);
            if (output.isEmpty()) {
                rack.items.set(OUTPUT_SLOT, result);
            } else {
                // canDry already required the same item with room below the stack limit, so
                // growing by one stays within it.
                output.grow(result.getCount());
            }
            // setChanged also refreshes the DISPLAY block state.
            rack.setChanged();
        }
    }

    // The four jerky meats come from Wild Creatures and only dry while it is loaded.
    private static Map<Item, Item> recipes(boolean wildCreaturesLoaded) {
        // LinkedHashMap keeps insertion order, so getDryableInputs lists inputs in this order. Cod
        // and salmon fillets both dry to fish, and the fried meats all dry to jerky.
        Map<Item, Item> recipes = new LinkedHashMap<>();
        recipes.put(ModItems.HERBS, ModItems.DRIED_HERBS);
        recipes.put(ModItems.CHILI, ModItems.DRIED_CHILI);
        recipes.put(ModItems.MUSHROOM_PIECES, ModItems.DRIED_MUSHROOMS);
        recipes.put(ModItems.COD_FILLET, ModItems.DRIED_FISH);
        recipes.put(ModItems.SALMON_FILLET, ModItems.DRIED_FISH);
        if (wildCreaturesLoaded) {
            recipes.put(ModItems.FRIED_WILD_MEAT, ModItems.JERKY);
            recipes.put(ModItems.FRIED_DUCK_MEAT, ModItems.JERKY);
            recipes.put(ModItems.FRIED_CROCODILE_MEAT, ModItems.JERKY);
            recipes.put(ModItems.FRIED_SNAKE_MEAT, ModItems.JERKY);
        }
        return recipes;
    }

    public static List<Item> getDryableInputs(boolean wildCreaturesLoaded) {
        // Returns an unmodifiable copy of the keys; the map itself is rebuilt on every call.
        return List.copyOf(recipes(wildCreaturesLoaded).keySet());
    }

    public static ItemStack getResult(ItemStack stack) {
        // Reads WildCreaturesCompat.isLoaded on each call. Empty stacks and items without a recipe
        // give ItemStack.EMPTY.
        Item result = recipes(WildCreaturesCompat.isLoaded()).get(stack.getItem());
        return result == null ? ItemStack.EMPTY : new ItemStack(result);
    }

    private boolean canDry() {
        // True when the input has a recipe and the output is empty or holds the same result with
        // room to spare; a full stack of dried fish stops fish fillets from drying.
        ItemStack result = getResult(items.get(INPUT_SLOT));
        if (result.isEmpty()) {
            return false;
        }

        ItemStack output = items.get(OUTPUT_SLOT);
        return output.isEmpty()
                || (ItemStack.isSameItemSameComponents(output, result) && output.getCount() < output.getMaxStackSize());
    }

    // DISPLAY follows the input, or the output once the input is gone.
    private int getDisplay() {
        // With the input empty and dried chili in the output, the output has no recipe, so its own
        // item is used and the value is 2. Herbs in the input give 1 before they dry, and anything
        // else gives 0.
        ItemStack shown = items.get(INPUT_SLOT).isEmpty() ? items.get(OUTPUT_SLOT) : items.get(INPUT_SLOT);
        ItemStack result = getResult(shown);
        Item dried = result.isEmpty() ? shown.getItem() : result.getItem();
        if (dried == ModItems.DRIED_HERBS) return 1;
        if (dried == ModItems.DRIED_CHILI) return 2;
        if (dried == ModItems.DRIED_MUSHROOMS) return 3;
        if (dried == ModItems.DRIED_FISH) return 4;
        if (dried == ModItems.JERKY) return 5;
        return 0;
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
        return items.get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // Only a removal that actually returns items marks the entity changed.
        ItemStack result = ContainerHelper.removeItem(items, slot, amount);
        if (!result.isEmpty()) {
            setChanged();
        }
        return result;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack result = items.get(slot);
        items.set(slot, ItemStack.EMPTY);
        return result;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        setChanged();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        // True only for the input slot with an item that has a drying result, so the output slot
        // never passes this check.
        return slot == INPUT_SLOT && !getResult(stack).isEmpty();
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        items.clear();
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.expandedfoodsystem.drying_rack");
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int syncId, Inventory playerInventory, Player player) {
        return new DryingRackMenu(syncId, playerInventory, this, data);
    }

    @Override
    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
        super.preRemoveSideEffects(pos, state);
        // Contents drop only on the server, before the block entity is removed.
        if (level != null && !level.isClientSide()) {
            Containers.dropContents(level, pos, this);
        }
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        // Empty slots are not written, and loading clears every slot first, so a missing key means
        // an empty slot.
        output.putInt("dry_time", dryTime);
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
        // A missing dry_time reads as 0.
        dryTime = input.getIntOr("dry_time", 0);
        items.clear();
        for (int i = 0; i < items.size(); i++) {
            // slot is a copy of i because the lambda below needs an effectively final variable.
            int slot = i;
            input.read("slot_" + i, ItemStack.CODEC)
                    .filter(stack -> !stack.isEmpty())
                    .ifPresent(stack -> items.set(slot, stack));
        }
    }

    @Override
    public void setChanged() {
        super.setChanged();
        // Client copies and entities without a level skip the DISPLAY update.
        if (level == null || level.isClientSide()) {
            return;
        }

        BlockState state = getBlockState();
        int display = getDisplay();
        // The block is set only when DISPLAY differs, so unchanged displays cause no block update.
        if (state.getValue(DryingRackBlock.DISPLAY) != display) {
            level.setBlock(worldPosition, state.setValue(DryingRackBlock.DISPLAY, display), Block.UPDATE_ALL);
        }
    }

    /**
     * No animation controllers are registered.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
