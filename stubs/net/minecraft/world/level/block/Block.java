// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.block;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Builds each block's states in the constructor from createBlockStateDefinition, which subclasses
 * override to add properties, and takes the first state as the default. Breaking runs
 * playerDestroy, dropResources, getDrops and popResource, with drops read from loot-table JSON on
 * the classpath rather than from the game's loaded loot data.
 */
public class Block extends BlockBehaviour implements ItemLike {
    public static final int UPDATE_NEIGHBORS = 1;
    public static final int UPDATE_CLIENTS = 2;
    public static final int UPDATE_KNOWN_SHAPE = 16;
    public static final int UPDATE_ALL = UPDATE_NEIGHBORS | UPDATE_CLIENTS;

    protected final StateDefinition<Block, BlockState> stateDefinition;
    private BlockState defaultBlockState;
    private @Nullable Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        createBlockStateDefinition(builder);
        this.stateDefinition = builder.create(BlockState::new);
        registerDefaultState(stateDefinition.any());
    }

    /** A box in sixteenths of a block. */
    public static VoxelShape box(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        return Shapes.box(minX / 16.0, minY / 16.0, minZ / 16.0, maxX / 16.0, maxY / 16.0, maxZ / 16.0);
    }

    /** Whether the shape covers the whole face of the block on that side. */
    public static boolean isFaceFull(VoxelShape shape, Direction face) {
        Direction.Axis axis = face.getAxis();
        boolean positive = face.getStepX() + face.getStepY() + face.getStepZ() > 0;
        List<double[]> rects = new ArrayList<>();
        TreeSet<Double> us = new TreeSet<>(List.of(0.0, 1.0));
        TreeSet<Double> vs = new TreeSet<>(List.of(0.0, 1.0));
        for (AABB b : shape.toAabbs()) {
            double min = axis == Direction.Axis.X ? b.minX : axis == Direction.Axis.Y ? b.minY : b.minZ;
            double max = axis == Direction.Axis.X ? b.maxX : axis == Direction.Axis.Y ? b.maxY : b.maxZ;
            if (positive ? max < 1.0 - 1.0E-7 : min > 1.0E-7) {
                continue;
            }
            double[] r = axis == Direction.Axis.X ? new double[]{b.minY, b.maxY, b.minZ, b.maxZ}
                    : axis == Direction.Axis.Y ? new double[]{b.minX, b.maxX, b.minZ, b.maxZ}
                    : new double[]{b.minX, b.maxX, b.minY, b.maxY};
            rects.add(r);
            us.add(Math.max(0, Math.min(1, r[0])));
            us.add(Math.max(0, Math.min(1, r[1])));
            vs.add(Math.max(0, Math.min(1, r[2])));
            vs.add(Math.max(0, Math.min(1, r[3])));
        }
        Double[] u = us.toArray(new Double[0]);
        Double[] v = vs.toArray(new Double[0]);
        for (int i = 0; i + 1 < u.length; i++) {
            for (int j = 0; j + 1 < v.length; j++) {
                double cu = (u[i] + u[i + 1]) / 2;
                double cv = (v[j] + v[j + 1]) / 2;
                boolean covered = rects.stream().anyMatch(r -> cu >= r[0] && cu <= r[1] && cv >= r[2] && cv <= r[3]);
                if (!covered) {
                    return false;
                }
            }
        }
        return true;
    }

    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultBlockState = state;
    }

    public final BlockState defaultBlockState() {
        return defaultBlockState;
    }

    public @Nullable BlockState getStateForPlacement(BlockPlaceContext context) {
        return defaultBlockState();
    }

    /** Runs before a player breaks the block; returns the state being broken. */
    public BlockState playerWillDestroy(Level level, BlockPos pos, BlockState state, Player player) {
        // Does nothing here; the game's version also spawns break particles and sends a
        // block-destroy game event.
        return state;
    }

    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        // Only drops here; the game also awards the block-mined statistic and adds food
        // exhaustion.
        dropResources(state, level, pos, blockEntity, player, tool);
    }

    /**
     * The drops from the block's loot table data/<ns>/loot_table/blocks/<path>.json on the classpath:
     * each pool gives its first item entry once. Of the conditions on a pool or entry only
     * minecraft:block_state_property is evaluated; functions are not. No table, no drops, as in the game.
     */
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        // Ignores pos, blockEntity, entity and tool, and other kinds of condition count as met, so
        // a pool that needs a tool still drops. Entries of other types, such as alternatives, are
        // passed over rather than searched.
        Block block = state.getBlock();
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        if (block.properties().hasNoLootTable() || id == null) {
            return List.of();
        }
        String file = "data/" + id.getNamespace() + "/loot_table/blocks/" + id.getPath() + ".json";
        List<ItemStack> drops = new ArrayList<>();
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                return List.of();
            }
            JsonObject table = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (JsonElement pool : table.has("pools") ? table.getAsJsonArray("pools") : new JsonArray()) {
                if (!conditionsHold(pool.getAsJsonObject(), state)) {
                    continue;
                }
                for (JsonElement entry : pool.getAsJsonObject().getAsJsonArray("entries")) {
                    JsonObject object = entry.getAsJsonObject();
                    if ("minecraft:item".equals(object.get("type").getAsString()) && conditionsHold(object, state)) {
                        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(object.get("name").getAsString()));
                        if (item != null && item != Items.AIR) {
                            drops.add(new ItemStack(item));
                        }
                        break;
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return drops;
    }

    /** Whether each minecraft:block_state_property condition of the pool or entry holds: the block and its property values. */
    private static boolean conditionsHold(JsonObject object, BlockState state) {
        for (JsonElement element : object.has("conditions") ? object.getAsJsonArray("conditions") : new JsonArray()) {
            JsonObject condition = element.getAsJsonObject();
            if (!"minecraft:block_state_property".equals(condition.get("condition").getAsString())) {
                continue;
            }
            if (!Identifier.parse(condition.get("block").getAsString()).equals(BuiltInRegistries.BLOCK.getKey(state.getBlock()))) {
                return false;
            }
            for (Map.Entry<String, JsonElement> property : condition.getAsJsonObject("properties").entrySet()) {
                if (!property.getValue().getAsString().equals(state.getValueName(property.getKey()))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Calls no spawnAfterBreak after the drops as the game does, so no experience or other
     * after-break effects come from here.
     */
    public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        if (level instanceof ServerLevel serverLevel) {
            for (ItemStack drop : getDrops(state, serverLevel, pos, blockEntity, entity, tool)) {
                popResource(level, pos, drop);
            }
        }
    }

    /** Spawns the stack as an item entity at the block's centre. */
    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // The game scatters the drop up to a quarter block from the centre and also checks the
        // block-drop game rule.
        if (!level.isClientSide() && !stack.isEmpty()) {
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
        }
    }

    /** The block item that places this block (found in the item registry). */
    @Override
    public Item asItem() {
        if (item == null) {
            for (Item candidate : BuiltInRegistries.ITEM) {
                if (candidate instanceof BlockItem blockItem && blockItem.getBlock() == this) {
                    item = candidate;
                    break;
                }
            }
        }
        return item != null ? item : Items.AIR;
    }

    @Override
    public String toString() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        return "Block{" + (id != null ? id : getClass().getSimpleName()) + "}";
    }
}
