// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.phys.shapes;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

/** A shape as a list of boxes in block units (0..1). */
public final class VoxelShape {
    private final List<AABB> boxes;

    VoxelShape(List<AABB> boxes) {
        this.boxes = List.copyOf(boxes);
    }

    public List<AABB> toAabbs() {
        return boxes;
    }

    public void forAllBoxes(Shapes.DoubleLineConsumer consumer) {
        for (AABB box : boxes) {
            consumer.consume(box.minX, box.minY, box.minZ, box.maxX, box.maxY, box.maxZ);
        }
    }

    /** The first box face the segment from..to meets when this shape stands at pos. */
    public @Nullable BlockHitResult clip(Vec3 from, Vec3 to, BlockPos pos) {
        BlockHitResult best = null;
        double bestDistance = Double.MAX_VALUE;
        for (AABB box : boxes) {
            AABB placed = box.move(pos);
            // A start inside a box always reports UP here; Minecraft reports the face opposite the
            // segment's main direction.
            if (placed.contains(from)) {
                return new BlockHitResult(from, Direction.UP, pos, true);
            }
            var hit = placed.clip(from, to);
            if (hit.isPresent() && hit.get().distanceToSqr(from) < bestDistance) {
                bestDistance = hit.get().distanceToSqr(from);
                best = new BlockHitResult(hit.get(), faceOf(placed, hit.get()), pos, false);
            }
        }
        return best;
    }

    private static Direction faceOf(AABB box, Vec3 point) {
        double eps = 1.0E-7;
        if (Math.abs(point.y - box.maxY) < eps) return Direction.UP;
        if (Math.abs(point.y - box.minY) < eps) return Direction.DOWN;
        if (Math.abs(point.x - box.minX) < eps) return Direction.WEST;
        if (Math.abs(point.x - box.maxX) < eps) return Direction.EAST;
        if (Math.abs(point.z - box.minZ) < eps) return Direction.NORTH;
        return Direction.SOUTH;
    }

    @Override
    public String toString() {
        return "VoxelShape" + boxes;
    }
}
