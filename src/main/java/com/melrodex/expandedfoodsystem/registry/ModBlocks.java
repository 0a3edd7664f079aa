/*
 * Creates the mod's blocks as static fields and registers each one in the block registry while the
 * class initializes. Two helpers do the work: each stamps a registry key into the block's
 * properties, builds the block through a factory, and registers it at once. A block item is not
 * registered at that point; a task that registers it is added to a shared queue, and
 * registerBlockItems must be called later to run and clear those tasks. Field initializers run top
 * to bottom, so the queue is declared first and items are registered in field order. Calling
 * initialize loads the class, and loading the class is what registers the blocks.
 */
package com.melrodex.expandedfoodsystem.registry;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.block.BlenderBlock;
import com.melrodex.expandedfoodsystem.block.CookingPotBlock;
import com.melrodex.expandedfoodsystem.block.CornCropBlock;
import com.melrodex.expandedfoodsystem.block.CuttingBoardBlock;
import com.melrodex.expandedfoodsystem.block.DryingRackBlock;
import com.melrodex.expandedfoodsystem.block.FermentationBarrelBlock;
import com.melrodex.expandedfoodsystem.block.FridgeBlock;
import com.melrodex.expandedfoodsystem.block.FryingPanBlock;
import com.melrodex.expandedfoodsystem.block.GrillBlock;
import com.melrodex.expandedfoodsystem.block.HarvestBushBlock;
import com.melrodex.expandedfoodsystem.block.HerbPlanterBlock;
import com.melrodex.expandedfoodsystem.block.JuteBagBlock;
import com.melrodex.expandedfoodsystem.block.KitchenCounterBlock;
import com.melrodex.expandedfoodsystem.block.KitchenShelfBlock;
import com.melrodex.expandedfoodsystem.block.ModCropBlock;
import com.melrodex.expandedfoodsystem.block.MortarBlock;
import com.melrodex.expandedfoodsystem.block.OvenBlock;
import com.melrodex.expandedfoodsystem.block.PlacedFoodBlock;
import com.melrodex.expandedfoodsystem.block.RainCollectorBlock;
import com.melrodex.expandedfoodsystem.block.RiceCropBlock;
import com.melrodex.expandedfoodsystem.block.SinkBlock;
import com.melrodex.expandedfoodsystem.block.SpiceRackBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;

public final class ModBlocks {
        /**
         * register and registerStorageBlock add to this list during static initialization. It must
         * be declared above every block field: initializers run in textual order, so if it came
         * later it would still be null when the first register call adds to it.
         */
        private static final List<Runnable> PENDING_BLOCK_ITEMS = new ArrayList<>();
        private ModBlocks() {}

        /**
         * Two-argument strength sets destroy time and explosion resistance separately.
         * requiresCorrectToolForDrops means breaking it without the right tool drops nothing.
         * Passing true queues a matching block item.
         */
        public static final Block SALT_ORE = register("salt_ore", Block::new, BlockBehaviour.Properties.of().strength(3.0F, 3.0F).requiresCorrectToolForDrops().sound(SoundType.STONE), true);
        /**
         * Crops pass false, so no block item is queued for them. The seed item is wrapped in a
         * supplier, so ModItems is read only when the block calls the supplier, not while this
         * class is still initializing. Single-argument strength(0.0F) sets both destroy time and
         * resistance to zero.
         */
        public static final Block PEPPER_CROP = register("pepper_crop", properties -> new ModCropBlock(properties, () -> ModItems.PEPPER_SEEDS), BlockBehaviour.Properties.of().noCollision().randomTicks().strength(0.0F).sound(SoundType.CROP), false);
        public static final Block LETTUCE_CROP = register("lettuce_crop", properties -> new ModCropBlock(properties, () -> ModItems.LETTUCE_SEEDS), BlockBehaviour.Properties.of().noCollision().randomTicks().strength(0.0F).sound(SoundType.CROP), false);
        /**
         * Uses the same crop properties as the other crops but a different block class.
         */
        public static final Block RICE_CROP = register("rice_crop", properties -> new RiceCropBlock(properties, () -> ModItems.RICE_SEEDS), BlockBehaviour.Properties.of().noCollision().randomTicks().strength(0.0F).sound(SoundType.CROP), false);
        public static final Block ONION_CROP = register("onion_crop", properties -> new ModCropBlock(properties, () -> ModItems.ONION_SEEDS), BlockBehaviour.Properties.of().noCollision().randomTicks().strength(0.0F).sound(SoundType.CROP), false);
        public static final Block TOMATO_CROP = register("tomato_crop", properties -> new ModCropBlock(properties, () -> ModItems.TOMATO_SEEDS), BlockBehaviour.Properties.of().noCollision().randomTicks().strength(0.0F).sound(SoundType.CROP), false);
        public static final Block CUCUMBER_CROP = register("cucumber_crop", properties -> new ModCropBlock(properties, () -> ModItems.CUCUMBER_SEEDS), BlockBehaviour.Properties.of().noCollision().randomTicks().strength(0.0F).sound(SoundType.CROP), false);
        public static final Block CORN_CROP = register("corn_crop", properties -> new CornCropBlock(properties, () -> ModItems.CORN_SEEDS), BlockBehaviour.Properties.of().noCollision().randomTicks().strength(0.0F).sound(SoundType.CROP), false);


    /**
     * noOcclusion stops the block from hiding the faces of the blocks beside it, which a model
     * smaller than a full cube needs.
     */
    public static final Block COOKING_POT = register("cooking_pot", CookingPotBlock::new,
            BlockBehaviour.Properties.of().strength(2.5F, 6.0F).sound(SoundType.METAL).noOcclusion(), true);

    public static final Block CUTTING_BOARD = register("cutting_board", CuttingBoardBlock::new,
            BlockBehaviour.Properties.of().strength(1.0F, 2.0F).sound(SoundType.WOOD).noOcclusion(), true);

    public static final Block FRYING_PAN = register("frying_pan", FryingPanBlock::new,
            BlockBehaviour.Properties.of().strength(2.0F, 6.0F).sound(SoundType.METAL).noOcclusion(), true);

    /**
     * Passes false, so this class queues no item for it, unlike the kitchen blocks around it.
     */
    public static final Block JUTE_BAG = register("jute_bag", JuteBagBlock::new,
            BlockBehaviour.Properties.of().strength(0.5F, 0.5F).sound(SoundType.WOOL).noOcclusion(), false);
    public static final Block HERB_PLANTER = register("herb_planter", HerbPlanterBlock::new,
            BlockBehaviour.Properties.of().strength(1.0F, 2.0F).sound(SoundType.WOOD).noOcclusion(), true);

    public static final Block MORTAR = register("mortar", MortarBlock::new,
            BlockBehaviour.Properties.of().strength(1.5F, 6.0F).sound(SoundType.STONE).noOcclusion(), true);
    /**
     * The light level depends on the block state: 13 while the LIT property is true and 0
     * otherwise. OvenBlock's states must carry LIT, because getValue throws for a property the
     * state does not have.
     */
    public static final Block OVEN = register("oven", OvenBlock::new,
            BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_RED)
                    .requiresCorrectToolForDrops()
                    .strength(3.5F, 6.0F)
                    .sound(SoundType.STONE)
                    .lightLevel(state -> state.getValue(OvenBlock.LIT) ? 13 : 0),
            true);

    /**
     * Single-argument strength uses 2.5 for both destroy time and resistance. ignitedByLava lets
     * nearby lava set it on fire.
     */
    public static final Block FERMENTATION_BARREL = register("fermentation_barrel", FermentationBarrelBlock::new,
            BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.5F).sound(SoundType.WOOD).ignitedByLava(), true);

    public static final Block RAIN_COLLECTOR = register("rain_collector", RainCollectorBlock::new,
            BlockBehaviour.Properties.of().mapColor(MapColor.WOOD).strength(2.0F).sound(SoundType.WOOD).noOcclusion(), true);
    /**
     * This rack and the ten wood-named racks below share the DryingRackBlock class and the same
     * property values. Each dryingRackProperties call returns a new Properties object, which each
     * block needs because setId writes that block's own key into it.
     */
    public static final Block DRYING_RACK = register("drying_rack", DryingRackBlock::new,
            dryingRackProperties(), true);

        /**
         * Storage blocks always get an item, and unlike items queued by register, that item stacks
         * to 1. This rack and its ten wood variants all use spiceRackProperties.
         */
        public static final Block SPICE_RACK = registerStorageBlock("spice_rack", SpiceRackBlock::new,
           spiceRackProperties());
        public static final Block SPRUCE_DRYING_RACK = register("spruce_drying_rack", DryingRackBlock::new,
                dryingRackProperties(), true);

        public static final Block BIRCH_DRYING_RACK = register("birch_drying_rack", DryingRackBlock::new,
                dryingRackProperties(), true);

        public static final Block JUNGLE_DRYING_RACK = register("jungle_drying_rack", DryingRackBlock::new,
                dryingRackProperties(), true);

        public static final Block ACACIA_DRYING_RACK = register("acacia_drying_rack", DryingRackBlock::new,
                dryingRackProperties(), true);

        public static final Block DARK_OAK_DRYING_RACK = register("dark_oak_drying_rack", DryingRackBlock::new,
                dryingRackProperties(), true);

        public static final Block MANGROVE_DRYING_RACK = register("mangrove_drying_rack", DryingRackBlock::new,
                dryingRackProperties(), true);

        public static final Block CHERRY_DRYING_RACK = register("cherry_drying_rack", DryingRackBlock::new,
                dryingRackProperties(), true);

        public static final Block BAMBOO_DRYING_RACK = register("bamboo_drying_rack", DryingRackBlock::new,
                dryingRackProperties(), true);

        public static final Block CRIMSON_DRYING_RACK = register("crimson_drying_rack", DryingRackBlock::new,
                dryingRackProperties(), true);

        public static final Block WARPED_DRYING_RACK = register("warped_drying_rack", DryingRackBlock::new,
                dryingRackProperties(), true);

        public static final Block SPRUCE_SPICE_RACK = registerStorageBlock("spruce_spice_rack", SpiceRackBlock::new,
                spiceRackProperties());

        public static final Block BIRCH_SPICE_RACK = registerStorageBlock("birch_spice_rack", SpiceRackBlock::new,
                spiceRackProperties());

        public static final Block JUNGLE_SPICE_RACK = registerStorageBlock("jungle_spice_rack", SpiceRackBlock::new,
                spiceRackProperties());

        public static final Block ACACIA_SPICE_RACK = registerStorageBlock("acacia_spice_rack", SpiceRackBlock::new,
                spiceRackProperties());

        public static final Block DARK_OAK_SPICE_RACK = registerStorageBlock("dark_oak_spice_rack", SpiceRackBlock::new,
                spiceRackProperties());

        public static final Block MANGROVE_SPICE_RACK = registerStorageBlock("mangrove_spice_rack", SpiceRackBlock::new,
                spiceRackProperties());

        public static final Block CHERRY_SPICE_RACK = registerStorageBlock("cherry_spice_rack", SpiceRackBlock::new,
                spiceRackProperties());

        public static final Block BAMBOO_SPICE_RACK = registerStorageBlock("bamboo_spice_rack", SpiceRackBlock::new,
                spiceRackProperties());

        public static final Block CRIMSON_SPICE_RACK = registerStorageBlock("crimson_spice_rack", SpiceRackBlock::new,
                spiceRackProperties());

        public static final Block WARPED_SPICE_RACK = registerStorageBlock("warped_spice_rack", SpiceRackBlock::new,
                spiceRackProperties());

        /**
         * The eleven shelf variants differ only in registry name; each one gets a single-stack
         * item through registerStorageBlock.
         */
        public static final Block OAK_KITCHEN_SHELF = registerStorageBlock("oak_kitchen_shelf", KitchenShelfBlock::new,
                shelfProperties());

        public static final Block SPRUCE_KITCHEN_SHELF = registerStorageBlock("spruce_kitchen_shelf", KitchenShelfBlock::new,
                shelfProperties());

        public static final Block BIRCH_KITCHEN_SHELF = registerStorageBlock("birch_kitchen_shelf", KitchenShelfBlock::new,
                shelfProperties());

        public static final Block JUNGLE_KITCHEN_SHELF = registerStorageBlock("jungle_kitchen_shelf", KitchenShelfBlock::new,
                shelfProperties());

        public static final Block ACACIA_KITCHEN_SHELF = registerStorageBlock("acacia_kitchen_shelf", KitchenShelfBlock::new,
                shelfProperties());

        public static final Block DARK_OAK_KITCHEN_SHELF = registerStorageBlock("dark_oak_kitchen_shelf", KitchenShelfBlock::new,
                shelfProperties());

        public static final Block MANGROVE_KITCHEN_SHELF = registerStorageBlock("mangrove_kitchen_shelf", KitchenShelfBlock::new,
                shelfProperties());

        public static final Block CHERRY_KITCHEN_SHELF = registerStorageBlock("cherry_kitchen_shelf", KitchenShelfBlock::new,
                shelfProperties());

        public static final Block BAMBOO_KITCHEN_SHELF = registerStorageBlock("bamboo_kitchen_shelf", KitchenShelfBlock::new,
                shelfProperties());

        public static final Block CRIMSON_KITCHEN_SHELF = registerStorageBlock("crimson_kitchen_shelf", KitchenShelfBlock::new,
                shelfProperties());

        public static final Block WARPED_KITCHEN_SHELF = registerStorageBlock("warped_kitchen_shelf", KitchenShelfBlock::new,
                shelfProperties());


        /**
         * Bushes take no block item. Both item suppliers are read lazily, for the same reason as
         * the crop seeds.
         */
        public static final Block STRAWBERRY_BUSH = register("strawberry_bush", properties -> new HarvestBushBlock(properties, () -> ModItems.STRAWBERRY_SEEDS, () -> ModItems.STRAWBERRIES, 2, 4), bushProperties(), false);
        public static final Block TEA_BUSH = register("tea_bush", properties -> new HarvestBushBlock(properties, () -> ModItems.TEA_SEEDS, () -> ModItems.TEA_LEAVES, 2, 3), bushProperties(), false);
        public static final Block COFFEE_BUSH = register("coffee_bush", properties -> new HarvestBushBlock(properties, () -> ModItems.COFFEE_BEANS, () -> ModItems.COFFEE_BEANS, 2, 4), bushProperties(), false);
        public static final Block GRAPE_VINE = register("grape_vine", properties -> new HarvestBushBlock(properties, () -> ModItems.GRAPE_SEEDS, () -> ModItems.GRAPES, 2, 4), bushProperties(), false);
        public static final Block HOP_VINE = register("hop_vine", properties -> new HarvestBushBlock(properties, () -> ModItems.HOP_SEEDS, () -> ModItems.HOPS, 2, 3), bushProperties(), false);
        /**
         * noLootTable means breaking it drops nothing from a loot table. PushReaction.POPPED makes
         * a piston break it instead of pushing it. No item is queued.
         */
        public static final Block PLACED_FOOD = register(
                "placed_food",
                PlacedFoodBlock::new,
                BlockBehaviour.Properties.of()
                        .strength(0.2F)
                        .sound(SoundType.WOOL)
                        .noOcclusion()
                        .noLootTable()
                        .pushReaction(PushReaction.POPPED),
                false
        );



        /**
         * Lit at light level 10 while LIT is true and at 0 otherwise. It needs the correct tool to
         * drop anything.
         */
        public static final Block GRILL = register(
                "grill",
                GrillBlock::new,
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.COLOR_BLACK)
                        .requiresCorrectToolForDrops()
                        .strength(3.0F, 6.0F)
                        .sound(SoundType.METAL)
                        .noOcclusion()
                        .lightLevel(state -> state.getValue(GrillBlock.LIT) ? 10 : 0),
                true
        );

        public static final Block BLENDER = register(
                "blender",
                BlenderBlock::new,
                BlockBehaviour.Properties.of()
                        .mapColor(MapColor.METAL)
                        .strength(1.5F, 3.0F)
                        .sound(SoundType.METAL)
                        .noOcclusion(),
                true
        );

    /**
     * Without noOcclusion it counts as a full opaque cube when neighbouring faces are culled.
     */
    public static final Block FRIDGE = register("fridge", FridgeBlock::new,
            BlockBehaviour.Properties.of().mapColor(MapColor.SNOW)
                    .requiresCorrectToolForDrops().strength(3.0F, 6.0F).sound(SoundType.METAL), true);

    public static final Block SINK = register("sink", SinkBlock::new,
            BlockBehaviour.Properties.of().mapColor(MapColor.STONE)
                    .requiresCorrectToolForDrops().strength(2.5F, 6.0F).sound(SoundType.STONE).noOcclusion(), true);

    /**
     * The eleven counter variants share KitchenCounterBlock and counterProperties, and each gets
     * its own stackable item.
     */
    public static final Block OAK_KITCHEN_COUNTER = register("oak_kitchen_counter", KitchenCounterBlock::new,
            counterProperties(), true);
    public static final Block SPRUCE_KITCHEN_COUNTER = register("spruce_kitchen_counter", KitchenCounterBlock::new,
            counterProperties(), true);
    public static final Block BIRCH_KITCHEN_COUNTER = register("birch_kitchen_counter", KitchenCounterBlock::new,
            counterProperties(), true);
    public static final Block JUNGLE_KITCHEN_COUNTER = register("jungle_kitchen_counter", KitchenCounterBlock::new,
            counterProperties(), true);
    public static final Block ACACIA_KITCHEN_COUNTER = register("acacia_kitchen_counter", KitchenCounterBlock::new,
            counterProperties(), true);
    public static final Block DARK_OAK_KITCHEN_COUNTER = register("dark_oak_kitchen_counter", KitchenCounterBlock::new,
            counterProperties(), true);
    public static final Block MANGROVE_KITCHEN_COUNTER = register("mangrove_kitchen_counter", KitchenCounterBlock::new,
            counterProperties(), true);
    public static final Block CHERRY_KITCHEN_COUNTER = register("cherry_kitchen_counter", KitchenCounterBlock::new,
            counterProperties(), true);
    public static final Block BAMBOO_KITCHEN_COUNTER = register("bamboo_kitchen_counter", KitchenCounterBlock::new,
            counterProperties(), true);
    public static final Block CRIMSON_KITCHEN_COUNTER = register("crimson_kitchen_counter", KitchenCounterBlock::new,
            counterProperties(), true);
    public static final Block WARPED_KITCHEN_COUNTER = register("warped_kitchen_counter", KitchenCounterBlock::new,
            counterProperties(), true);

    /**
     * Works like register, except that an item is always queued and that item's stack size is
     * limited to 1. Example: "oak_kitchen_shelf" gives the block and its item the same path in
     * separate registries.
     */
    private static Block registerStorageBlock(
            String name,
            Function<BlockBehaviour.Properties, Block> blockFactory,
            BlockBehaviour.Properties properties
    ) {
        ResourceKey<Block> blockKey = keyOfBlock(name);
        // setId must run before the factory, because the block reads its id from the properties
        // when it is constructed.
        Block block = blockFactory.apply(properties.setId(blockKey));

        ResourceKey<Item> itemKey = keyOfItem(name);
        // The item is only queued here. The lambda captures block and itemKey, so the BlockItem is
        // not created until registerBlockItems runs the task.
        PENDING_BLOCK_ITEMS.add(() -> Registry.register(
                BuiltInRegistries.ITEM,
                itemKey,
                new BlockItem(
                        block,
                        new Item.Properties()
                                .setId(itemKey)
                                .stacksTo(1)
                                .useBlockDescriptionPrefix()
                )
        ));

        // The block is registered at once and the same instance is returned, so the public field
        // refers to the registered block.
        return Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
    }


    /**
     * No collision, so entities pass through. randomTicks lets the block receive random ticks. A
     * piston pops it. No strength is set, so destroy time keeps its default.
     */
    private static BlockBehaviour.Properties bushProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.PLANT)
                .noCollision()
                .randomTicks()
                .sound(SoundType.SWEET_BERRY_BUSH)
                .pushReaction(PushReaction.POPPED);
    }


    /**
     * A fresh instance per counter. ignitedByLava lets lava set counters on fire, and noOcclusion
     * keeps the faces next to them visible.
     */
    private static BlockBehaviour.Properties counterProperties() {
        return BlockBehaviour.Properties.of()
                .mapColor(MapColor.WOOD)
                .strength(2.5F)
                .sound(SoundType.WOOD)
                .ignitedByLava()
                .noOcclusion();
    }

    /**
     * Returns a new instance on each call. Its values are the same as spiceRackProperties.
     */
    private static BlockBehaviour.Properties dryingRackProperties() {
        return BlockBehaviour.Properties.of()
                .strength(1.2F, 2.5F)
                .sound(SoundType.WOOD)
                .noOcclusion();
    }

    /**
     * Returns a new instance on each call, so every spice rack has its own Properties for setId to
     * stamp.
     */
    private static BlockBehaviour.Properties spiceRackProperties() {
        return BlockBehaviour.Properties.of()
                .strength(1.2F, 2.5F)
                .sound(SoundType.WOOD)
                .noOcclusion();
    }

    /**
     * Slightly tougher than the racks: destroy time 1.5, resistance 3.0.
     */
    private static BlockBehaviour.Properties shelfProperties() {
        return BlockBehaviour.Properties.of()
                .strength(1.5F, 3.0F)
                .sound(SoundType.WOOD)
                .noOcclusion();
    }

    /**
     * Example: register("salt_ore", Block::new, props, true) builds the key
     * expandedfoodsystem:salt_ore in the block registry, creates the Block with props that carry
     * that key, queues a task for an item with the same path in the item registry, then registers
     * and returns the block.
     */
    private static Block register(
            String name,
            Function<BlockBehaviour.Properties, Block> blockFactory,
            BlockBehaviour.Properties properties,
            boolean shouldRegisterItem
    ) {
        ResourceKey<Block> blockKey = keyOfBlock(name);
        Block block = blockFactory.apply(properties.setId(blockKey));

        // With false, nothing is queued and no item is created here.
        if (shouldRegisterItem) {
            ResourceKey<Item> itemKey = keyOfItem(name);
            // useBlockDescriptionPrefix makes the item use the block's translation key, so block
            // and item show the same name.
            PENDING_BLOCK_ITEMS.add(() -> Registry.register(
                    BuiltInRegistries.ITEM,
                    itemKey,
                    new BlockItem(
                            block,
                            new Item.Properties()
                                    .setId(itemKey)
                                    .useBlockDescriptionPrefix()
                    )
            ));
        }

        return Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
    }

    /**
     * Block and item keys use the same namespace and path and differ only in their registry, so a
     * block and its item share the identifier expandedfoodsystem:<name>.
     */
    private static ResourceKey<Block> keyOfBlock(String name) {
        return ResourceKey.create(
                Registries.BLOCK,
                Identifier.fromNamespaceAndPath("expandedfoodsystem", name)
        );
    }

    private static ResourceKey<Item> keyOfItem(String name) {
        return ResourceKey.create(
                Registries.ITEM,
                Identifier.fromNamespaceAndPath("expandedfoodsystem", name)
        );
    }

    /**
     * Calling this static method initializes the class first if it has not been initialized yet,
     * so the queue is already full when forEach runs.
     */
    public static void registerBlockItems() {
        PENDING_BLOCK_ITEMS.forEach(Runnable::run);
        // Clearing the list after running it means a second call registers nothing, so no item is
        // registered twice.
        PENDING_BLOCK_ITEMS.clear();
    }

    /**
     * Only logs. Calling it loads the class, which runs every field initializer above and so
     * registers the blocks.
     */
    public static void initialize() {
        ExpandedFoodsystemMod.LOGGER.info("Registering Expanded Foodsystem blocks.");
    }
}
