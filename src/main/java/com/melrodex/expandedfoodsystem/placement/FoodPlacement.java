/*
 * Lets a sneaking player put a food item down as a PLACED_FOOD block on top of a surface. A
 * right-click-block listener calls tryPlace. It checks the click and the held item through
 * isPlaceable, then the target space and the block under it through canPlaceAt and isValidSurface.
 * Only on the server does it set the block, store the food in its block entity, play a sound and
 * take one item. Tags and config lists widen both the set of foods and the set of surfaces, and
 * the deny tag overrides every surface rule.
 */
package com.melrodex.expandedfoodsystem.placement;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.block.PlacedFoodBlock;
import com.melrodex.expandedfoodsystem.blockentity.PlacedFoodBlockEntity;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

/**
 * Shift-right-click the top of a surface with a placeable food to put it down
 * as a Placed Food block.
 */
public final class FoodPlacement {

    /** Foods eligible for placement besides the mod's own foods and the
     * configured extra items. */
    public static final TagKey<Item> PLACEABLE_FOOD =
            TagKey.create(Registries.ITEM, ExpandedFoodsystemMod.id("placeable_food"));
    /** Extra placement surfaces on top of "solid top face" detection. */
    public static final TagKey<Block> EXTRA_SURFACES =
            TagKey.create(Registries.BLOCK, ExpandedFoodsystemMod.id("food_placement_surfaces"));
    /** Blocks that never accept placed food. */
    public static final TagKey<Block> DENIED_SURFACES =
            TagKey.create(Registries.BLOCK, ExpandedFoodsystemMod.id("food_placement_denied"));

    public static void initialize() {
        // Returning true cancels the event so that vanilla use of the block or item does not also
        // run; PASS leaves the click untouched.
        PlayerInteractEvent.RightClickBlock.BUS.addListener(event -> {
            InteractionResult result = tryPlace(
                    event.getEntity(), event.getLevel(), event.getHand(), event.getHitVec());
            if (result != InteractionResult.PASS) {
                event.setCancellationResult(result);
                return true;
            }
            return false;
        });
    }

    public static InteractionResult tryPlace(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.getItemInHand(hand);
        // Only sneaking, non-spectator clicks on the top face count; a click on a side or bottom
        // face passes even with valid food.
        if (!player.isShiftKeyDown() || player.isSpectator() || hit.getDirection() != Direction.UP) return InteractionResult.PASS;
        if (!isPlaceable(stack)) return InteractionResult.PASS;
        BlockPos surfacePos = hit.getBlockPos();
        // The food goes into the block space directly above the clicked one, which canPlaceAt
        // requires to be empty air.
        BlockPos pos = surfacePos.above();
        if (!canPlaceAt(level, pos) || !player.mayUseItemAt(pos, Direction.UP, stack)) {
            return InteractionResult.PASS;
        }
        // The client returns SUCCESS without touching the world, so the hand swings at once while
        // the server makes the change.
        if (!level.isClientSide()) {
            BlockState state = ModBlocks.PLACED_FOOD.defaultBlockState()
                    .setValue(PlacedFoodBlock.FACING, player.getDirection().getOpposite());
            level.setBlock(pos, state, Block.UPDATE_ALL);
            if (level.getBlockEntity(pos) instanceof PlacedFoodBlockEntity be) {
                be.setFood(stack);
            }
            level.playSound(null, pos, SoundEvents.WOOL_PLACE, SoundSource.BLOCKS, 0.8F, 1.2F);
            stack.consume(1, player);
        }
        return InteractionResult.SUCCESS;
    }

    public static boolean isPlaceable(ItemStack stack) {
        if (!ExpandedFoodsystemConfig.isFoodPlacementEnabled() || stack.isEmpty()) return false;
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        // The mod's own foods are always placeable.
        if ("expandedfoodsystem".equals(id.getNamespace()) && stack.has(DataComponents.FOOD)) return true;
        return stack.is(PLACEABLE_FOOD)
                || matchesItemList(stack, ExpandedFoodsystemConfig.getFoodPlacementExtraItems());
    }

    public static boolean canPlaceAt(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        // Needs both an air block and an empty fluid state; only then is the block below tested as
        // a surface.
        if (!state.isAir() || !level.getFluidState(pos).isEmpty()) return false;
        return isValidSurface(level, pos.below());
    }

    public static boolean isValidSurface(BlockGetter level, BlockPos pos) {
        BlockState below = level.getBlockState(pos);
        // Deny is checked first, so a block that is in both the deny tag and the extra tag or list
        // is still refused.
        if (below.is(DENIED_SURFACES)) return false;
        if (below.is(EXTRA_SURFACES) || matchesBlockList(below, ExpandedFoodsystemConfig.getFoodPlacementExtraSurfaces())) return true;
        // Default rule: the top face must be sturdy and its collision shape must cover the whole
        // top, so a sturdy block with only a partial top collision face still fails.
        return below.isFaceSturdy(level, pos, Direction.UP)
                && Block.isFaceFull(below.getCollisionShape(level, pos), Direction.UP);
    }

    /** Match entries of the form "modid:item" or "#modid:tag". */
    private static boolean matchesItemList(ItemStack stack, List<String> entries) {
        for (String entry : entries) {
            // A leading # marks a tag: "#modid:tag" parses "modid:tag" as an item tag, and an
            // entry that fails to parse is skipped rather than matched.
            if (entry.startsWith("#")) {
                Identifier tag = Identifier.tryParse(entry.substring(1));
                if (tag != null && stack.is(TagKey.create(Registries.ITEM, tag))) return true;
            } else if (BuiltInRegistries.ITEM.getKey(stack.getItem()).toString().equals(entry)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesBlockList(BlockState state, List<String> entries) {
        for (String entry : entries) {
            // Same entry format as the item list, resolved against block tags and the block
            // registry.
            if (entry.startsWith("#")) {
                Identifier tag = Identifier.tryParse(entry.substring(1));
                if (tag != null && state.is(TagKey.create(Registries.BLOCK, tag))) return true;
            } else if (BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString().equals(entry)) {
                return true;
            }
        }
        return false;
    }

    private FoodPlacement() {
    }
}
