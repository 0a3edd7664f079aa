package com.melrodex.expandedfoodsystem;

import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import host.StartExample;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModList;

/**
 * One game per test class (each test class runs in its own JVM): the mod started through the start example's
 * sequence, a server with one level and one logged-in player.
 */
public final class TestGame {
    public static Path dir;
    public static MinecraftServer server;
    public static ServerLevel level;
    public static ServerPlayer player;

    private TestGame() {
    }

    /** Like start(loadedMods), with these files (name to text) already in the config folder, as an earlier run left them. */
    public static void start(Map<String, String> configFiles, String... loadedMods) {
        presetConfigFiles = configFiles;
        start(loadedMods);
    }

    private static Map<String, String> presetConfigFiles = Map.of();

    /** Starts the mod with the given other mods loaded, then the server, and logs the player in. */
    public static void start(String... loadedMods) {
        if (server != null) {
            return;
        }
        try {
            dir = Files.createTempDirectory("expandedfoodsystem-test");
            Files.createDirectories(dir.resolve("config"));
            for (Map.Entry<String, String> file : presetConfigFiles.entrySet()) {
                Files.writeString(dir.resolve("config").resolve(file.getKey()), file.getValue());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("expandedfoodsystem.updateUrl", "http://localhost:1/none.json");
        for (String modId : loadedMods) {
            ModList.get().setLoaded(modId, true);
        }
        StartExample.startMod(dir);
        server = StartExample.startServer(dir);
        level = server.overworld();
        player = StartExample.login(server, "Tester");
    }

    /** Rewrites the mod's config file with these "key=value" lines (the rest default) and reloads it. */
    public static void config(String... lines) {
        try {
            Files.write(dir.resolve("config").resolve("expandedfoodsystem.properties"), List.of(lines));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExpandedFoodsystemConfig.load();
    }

    /** The (hungry) player eats or drinks {@code stack} from the main hand to the end; returns what is left in the hand. */
    public static ItemStack eat(ItemStack stack) {
        player.getFoodData().setFoodLevel(4);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.use(level, player, InteractionHand.MAIN_HAND);
        player.completeUsingItem();
        return player.getMainHandItem();
    }

    public static void tick(int ticks) {
        StartExample.tick(server, ticks);
    }

    public static <T extends BlockEntity> T place(BlockPos pos, BlockState state) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
        @SuppressWarnings("unchecked")
        T blockEntity = (T) level.getBlockEntity(pos);
        return blockEntity;
    }

    public static <T extends BlockEntity> T place(BlockPos pos, Block block) {
        return place(pos, block.defaultBlockState());
    }

    /** The player right-clicks the top of the block at {@code pos} holding {@code stack} in the main hand. */
    public static InteractionResult use(ItemStack stack, BlockPos pos) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos).add(0, 0.5, 0), Direction.UP, pos, false);
        return new ServerPlayerGameMode(player).useItemOn(player, level, stack, InteractionHand.MAIN_HAND, hit);
    }

    /** What the block entity renderers submit for the client level's block entity at {@code pos} (after a tick's sync). */
    public static List<SubmitNodeCollector.Node> render(BlockPos pos) {
        var dispatcher = Minecraft.getInstance().getBlockEntityRenderDispatcher();
        var state = dispatcher.tryExtractRenderState(
                Minecraft.getInstance().level.getBlockEntity(pos), 0.0F, null);
        var collector = new SubmitNodeCollector();
        dispatcher.submit(state, new PoseStack(), collector,
                new CameraRenderState());
        return collector.nodes();
    }
}
