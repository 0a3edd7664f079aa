// Stand-in for Minecraft: plain replacement written from the mod's calls.
package com.mojang.math;

import org.joml.Quaternionf;

/** Rotation axes. */
public enum Axis {
    /**
     * An enum here; Minecraft's Axis is a functional interface.
     */
    XN(-1, 0, 0), XP(1, 0, 0), YN(0, -1, 0), YP(0, 1, 0), ZN(0, 0, -1), ZP(0, 0, 1);

    private final float x;
    private final float y;
    private final float z;

    Axis(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Quaternionf rotation(float radians) {
        return new Quaternionf().rotationAxis(radians, x, y, z);
    }

    public Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
