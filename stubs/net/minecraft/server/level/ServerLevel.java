// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** The server's level: ticks time, weather, block entities and random block ticks. */
public class ServerLevel extends Level {
    /** Random ticks per 16x16x16 section and tick, as the game rule's default. */
    public static final int RANDOM_TICK_SPEED = 3;
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    public void addNewPlayer(ServerPlayer player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    public void removePlayer(ServerPlayer player) {
        players.remove(player);
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
    }

    /** One game tick: time, scheduled and random block ticks, block entities, then players. */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
        tickRandomBlocks();
        tickBlockEntities();
        for (ServerPlayer player : List.copyOf(players())) {
            player.tick();
        }
    }

    /** Like the game: RANDOM_TICK_SPEED random positions per non-empty 16x16x16 section. */
    private void tickRandomBlocks() {
        Map<Long, BlockPos> sections = new HashMap<>();
        for (BlockPos pos : getBlockPositions()) {
            BlockPos origin = new BlockPos(pos.getX() >> 4 << 4, pos.getY() >> 4 << 4, pos.getZ() >> 4 << 4);
            sections.putIfAbsent(((long) origin.getX() * 31 + origin.getY()) * 31 + origin.getZ(), origin);
        }
        for (BlockPos origin : sections.values()) {
            for (int i = 0; i < RANDOM_TICK_SPEED; i++) {
                BlockPos pos = origin.offset(random.nextInt(16), random.nextInt(16), random.nextInt(16));
                BlockState state = getBlockState(pos);
                if (state.isRandomlyTicking()) {
                    state.randomTick(this, pos, random);
                }
            }
        }
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        return players.size();
    }
}
