// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

/** The vanilla blocks the mod and its tests use, registered under "minecraft". */
public final class Blocks {
    /**
     * Registers a few game blocks under minecraft; campfires, furnace, smoker, leaves and ice are
     * plain Block here, without the game's own classes, properties or block entities.
     */
    public static final Block AIR = register("air", Block::new, BlockBehaviour.Properties.of().air().noCollision().noLootTable());
    public static final Block STONE = register("stone", Block::new, BlockBehaviour.Properties.of().strength(1.5F, 6.0F));
    public static final Block DIRT = register("dirt", Block::new, BlockBehaviour.Properties.of().strength(0.5F));
    public static final Block GRASS_BLOCK = register("grass_block", Block::new, BlockBehaviour.Properties.of().strength(0.6F));
    public static final Block FARMLAND = register("farmland", FarmBlock::new, BlockBehaviour.Properties.of().strength(0.6F));
    public static final Block OAK_LEAVES = register("oak_leaves", Block::new, BlockBehaviour.Properties.of().strength(0.2F).noOcclusion());
    public static final Block ICE = register("ice", Block::new, BlockBehaviour.Properties.of().strength(0.5F));
    public static final Block SNOW_BLOCK = register("snow_block", Block::new, BlockBehaviour.Properties.of().strength(0.2F));
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), BlockBehaviour.Properties.of().mapColor(MapColor.WATER).noCollision().noLootTable());
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), BlockBehaviour.Properties.of().noCollision().noLootTable().lightLevel(state -> 15));
    public static final Block CAMPFIRE = register("campfire", Block::new, BlockBehaviour.Properties.of().strength(2.0F).noOcclusion().lightLevel(state -> 15));
    public static final Block SOUL_CAMPFIRE = register("soul_campfire", Block::new, BlockBehaviour.Properties.of().strength(2.0F).noOcclusion().lightLevel(state -> 10));
    public static final Block FURNACE = register("furnace", Block::new, BlockBehaviour.Properties.of().strength(3.5F));
    public static final Block SMOKER = register("smoker", Block::new, BlockBehaviour.Properties.of().strength(3.5F));

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }
}
