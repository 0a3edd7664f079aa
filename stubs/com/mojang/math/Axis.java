// Stand-in for Minecraft: plain replacement written from the mod's calls.
package com.mojang.math;

/** Rotation axes. The build has no JOML, so a rotation is the small record below instead of a Quaternionf. */
public enum Axis {
    XN(-1, 0, 0), XP(1, 0, 0), YN(0, -1, 0), YP(0, 1, 0), ZN(0, 0, -1), ZP(0, 0, 1);

    private final float x;
    private final float y;
    private final float z;

    Axis(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Rotation rotation(float radians) {
        return new Rotation(x, y, z, radians);
    }

    public Rotation rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }

    /** A rotation by an angle (radians) about a unit axis. */
    public record Rotation(float x, float y, float z, float angle) {
    }
}
