/*
 * Creates one block entity type per kitchen block family and registers each in the game's built-in
 * block entity type registry when the class is first initialized. Each static field pairs a
 * constructor reference with the set of blocks allowed to host that entity, passes the pair
 * through register, and keeps the returned type for later use. Field initializers run top to
 * bottom, so registration order follows declaration order, and every ModBlocks field referenced
 * here must already hold its block when this class loads. Calling initialize, or reading any
 * field, triggers that loading.
 */
package com.melrodex.expandedfoodsystem.registry;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.blockentity.BlenderBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.CookingPotBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.CuttingBoardBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.DryingRackBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.FermentationBarrelBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.FridgeBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.FryingPanBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.GrillBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.HerbPlanterBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.JuteBagBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.KitchenCounterBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.KitchenShelfBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.MortarBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.OvenBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.PlacedFoodBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.SpiceRackBlockEntity;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
    /**
     * The block set is built with Set.of, which throws if a block is listed twice or is null, so a
     * ModBlocks entry that is not yet set fails class initialization right here rather than later.
     */
    public static final BlockEntityType<CookingPotBlockEntity> COOKING_POT_BLOCK_ENTITY =
        register("cooking_pot", new BlockEntityType<>(CookingPotBlockEntity::new, Set.of(ModBlocks.COOKING_POT)));
    public static final BlockEntityType<CuttingBoardBlockEntity> CUTTING_BOARD_BLOCK_ENTITY =
        register("cutting_board", new BlockEntityType<>(CuttingBoardBlockEntity::new, Set.of(ModBlocks.CUTTING_BOARD)));
    public static final BlockEntityType<FryingPanBlockEntity> FRYING_PAN_BLOCK_ENTITY =
        register("frying_pan", new BlockEntityType<>(FryingPanBlockEntity::new, Set.of(ModBlocks.FRYING_PAN)));
    public static final BlockEntityType<HerbPlanterBlockEntity> HERB_PLANTER_BLOCK_ENTITY =
        register("herb_planter", new BlockEntityType<>(HerbPlanterBlockEntity::new, Set.of(ModBlocks.HERB_PLANTER)));
    public static final BlockEntityType<MortarBlockEntity> MORTAR_BLOCK_ENTITY =
        register("mortar", new BlockEntityType<>(MortarBlockEntity::new, Set.of(ModBlocks.MORTAR)));
    /**
     * One type serves all eleven wood variants of the drying rack, so every variant shares the
     * same entity class and the single drying_rack id; a new variant block has to be added to this
     * set to be among the valid blocks of this type.
     */
    public static final BlockEntityType<DryingRackBlockEntity> DRYING_RACK_BLOCK_ENTITY =
        register("drying_rack", new BlockEntityType<>(DryingRackBlockEntity::new, Set.of(
            ModBlocks.DRYING_RACK,
            ModBlocks.SPRUCE_DRYING_RACK,
            ModBlocks.BIRCH_DRYING_RACK,
            ModBlocks.JUNGLE_DRYING_RACK,
            ModBlocks.ACACIA_DRYING_RACK,
            ModBlocks.DARK_OAK_DRYING_RACK,
            ModBlocks.MANGROVE_DRYING_RACK,
            ModBlocks.CHERRY_DRYING_RACK,
            ModBlocks.BAMBOO_DRYING_RACK,
            ModBlocks.CRIMSON_DRYING_RACK,
            ModBlocks.WARPED_DRYING_RACK
        )));
    /**
     * Same layout as the drying rack: eleven wood variants share the single spice_rack id and
     * entity class.
     */
    public static final BlockEntityType<SpiceRackBlockEntity> SPICE_RACK_BLOCK_ENTITY =
        register("spice_rack", new BlockEntityType<>(SpiceRackBlockEntity::new, Set.of(
            ModBlocks.SPICE_RACK,
            ModBlocks.SPRUCE_SPICE_RACK,
            ModBlocks.BIRCH_SPICE_RACK,
            ModBlocks.JUNGLE_SPICE_RACK,
            ModBlocks.ACACIA_SPICE_RACK,
            ModBlocks.DARK_OAK_SPICE_RACK,
            ModBlocks.MANGROVE_SPICE_RACK,
            ModBlocks.CHERRY_SPICE_RACK,
            ModBlocks.BAMBOO_SPICE_RACK,
            ModBlocks.CRIMSON_SPICE_RACK,
            ModBlocks.WARPED_SPICE_RACK
        )));
    public static final BlockEntityType<JuteBagBlockEntity> JUTE_BAG_BLOCK_ENTITY =
        register("jute_bag", new BlockEntityType<>(JuteBagBlockEntity::new, Set.of(ModBlocks.JUTE_BAG)));
    /**
     * Unlike the two rack sets, the shelf set names an explicit oak block instead of an unprefixed
     * base block, but it likewise covers eleven variants under one id.
     */
    public static final BlockEntityType<KitchenShelfBlockEntity> KITCHEN_SHELF_BLOCK_ENTITY =
        register("kitchen_shelf", new BlockEntityType<>(KitchenShelfBlockEntity::new, Set.of(
            ModBlocks.OAK_KITCHEN_SHELF,
            ModBlocks.SPRUCE_KITCHEN_SHELF,
            ModBlocks.BIRCH_KITCHEN_SHELF,
            ModBlocks.JUNGLE_KITCHEN_SHELF,
            ModBlocks.ACACIA_KITCHEN_SHELF,
            ModBlocks.DARK_OAK_KITCHEN_SHELF,
            ModBlocks.MANGROVE_KITCHEN_SHELF,
            ModBlocks.CHERRY_KITCHEN_SHELF,
            ModBlocks.BAMBOO_KITCHEN_SHELF,
            ModBlocks.CRIMSON_KITCHEN_SHELF,
            ModBlocks.WARPED_KITCHEN_SHELF
        )));
    /**
     * Single-block types like this one accept exactly one valid block, so the entity is tied to
     * that block alone.
     */
    public static final BlockEntityType<OvenBlockEntity> OVEN_BLOCK_ENTITY =
        register("oven", new BlockEntityType<>(OvenBlockEntity::new, Set.of(ModBlocks.OVEN)));
    public static final BlockEntityType<FermentationBarrelBlockEntity> FERMENTATION_BARREL_BLOCK_ENTITY =
        register("fermentation_barrel", new BlockEntityType<>(FermentationBarrelBlockEntity::new, Set.of(ModBlocks.FERMENTATION_BARREL)));
    public static final BlockEntityType<GrillBlockEntity> GRILL_BLOCK_ENTITY =
        register("grill", new BlockEntityType<>(GrillBlockEntity::new, Set.of(ModBlocks.GRILL)));
    public static final BlockEntityType<BlenderBlockEntity> BLENDER_BLOCK_ENTITY =
        register("blender", new BlockEntityType<>(BlenderBlockEntity::new, Set.of(ModBlocks.BLENDER)));
    public static final BlockEntityType<FridgeBlockEntity> FRIDGE_BLOCK_ENTITY =
        register("fridge", new BlockEntityType<>(FridgeBlockEntity::new, Set.of(ModBlocks.FRIDGE)));
    /**
     * Eleven counter variants share one type, following the shelf naming with an explicit oak
     * entry.
     */
    public static final BlockEntityType<KitchenCounterBlockEntity> KITCHEN_COUNTER_BLOCK_ENTITY =
        register("kitchen_counter", new BlockEntityType<>(KitchenCounterBlockEntity::new, Set.of(
            ModBlocks.OAK_KITCHEN_COUNTER,
            ModBlocks.SPRUCE_KITCHEN_COUNTER,
            ModBlocks.BIRCH_KITCHEN_COUNTER,
            ModBlocks.JUNGLE_KITCHEN_COUNTER,
            ModBlocks.ACACIA_KITCHEN_COUNTER,
            ModBlocks.DARK_OAK_KITCHEN_COUNTER,
            ModBlocks.MANGROVE_KITCHEN_COUNTER,
            ModBlocks.CHERRY_KITCHEN_COUNTER,
            ModBlocks.BAMBOO_KITCHEN_COUNTER,
            ModBlocks.CRIMSON_KITCHEN_COUNTER,
            ModBlocks.WARPED_KITCHEN_COUNTER
        )));
    /**
     * Declared last, so this type is the last one registered during class initialization.
     */
    public static final BlockEntityType<PlacedFoodBlockEntity> PLACED_FOOD_BLOCK_ENTITY =
        register("placed_food", new BlockEntityType<>(PlacedFoodBlockEntity::new, Set.of(ModBlocks.PLACED_FOOD)));

    /**
     * Generic over the entity class so each field keeps its precise type, for example
     * BlockEntityType<OvenBlockEntity>, and callers need no casts.
     */
    private static <T extends BlockEntity> BlockEntityType<T> register(String name, BlockEntityType<T> blockEntityType) {
        // The short name passed by each field becomes the registry key through
        // ExpandedFoodsystemMod.id, so each name must be unique within this class.
        Identifier id = ExpandedFoodsystemMod.id(name);
        // The field stores whatever Registry.register returns, so the field and the registry entry
        // refer to the same type object.
        return Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id, blockEntityType);
    }

    /**
     * Performs no registration itself; beyond logging, calling it forces class initialization,
     * which runs every register call above once, before this message is printed.
     */
    public static void initialize() {
        ExpandedFoodsystemMod.LOGGER.info("Registering Expanded Foodsystem block entities.");
    }

    /**
     * The class holds only static state and is never instantiated.
     */
    private ModBlockEntities() {
    }
}
