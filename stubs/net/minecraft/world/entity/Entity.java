// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;

/** Something in a level: position, rotation, id, random, Forge's persistent data. */
public abstract class Entity {
    private Level level;
    private UUID uuid = UUID.randomUUID();
    private double x;
    private double y;
    private double z;
    private float xRot;
    private float yRot;
    private boolean shiftKeyDown;
    private boolean swimming;
    private boolean removed;
    private int airSupply = 300;
    protected final RandomSource random = RandomSource.create();
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(EntityType<?> type, Level level) {
        // The type argument is dropped here; Minecraft keeps it for getType.
        this.level = level;
    }

    /**
     * Does nothing here; Minecraft's base entity tick runs baseTick.
     */
    public void tick() {
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public RandomSource getRandom() {
        return random;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public BlockPos blockPosition() {
        return BlockPos.containing(x, y, z);
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getEyeHeight() {
        // Always 0 here, so getEyePosition gives the feet position; Minecraft takes it from the
        // entity's dimensions.
        return 0.0F;
    }

    public Vec3 getEyePosition() {
        return new Vec3(x, y + getEyeHeight(), z);
    }

    public Vec3 getViewVector(float partialTick) {
        // partialTick is ignored here; Minecraft interpolates the rotation with it.
        return calculateViewVector(xRot, yRot);
    }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** The horizontal direction the entity faces. */
    public Direction getDirection() {
        return Direction.fromYRot(yRot);
    }

    public double distanceToSqr(double px, double py, double pz) {
        double dx = x - px;
        double dy = y - py;
        double dz = z - pz;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean shiftKeyDown) {
        this.shiftKeyDown = shiftKeyDown;
    }

    public boolean isSwimming() {
        return swimming;
    }

    public int getAirSupply() {
        return airSupply;
    }

    public int getMaxAirSupply() {
        return 300;
    }

    public boolean isSpectator() {
        return false;
    }

    public void gameEvent(Holder<GameEvent> event) {
        level.gameEvent(this, event, blockPosition());
    }

    public boolean isRemoved() {
        return removed;
    }

    public void discard() {
        // Only sets the flag here; Minecraft also takes the entity out of its level.
        removed = true;
    }
}
