// Stand-in for Minecraft: plain replacement written from the mod's calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/** A stack of 4x4 transforms for placing what a renderer submits. */
public class PoseStack {
    private final Deque<Matrix4f> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new Matrix4f());
    }

    public void pushPose() {
        stack.push(new Matrix4f(stack.peek()));
    }

    public void popPose() {
        stack.pop();
    }

    public void translate(double x, double y, double z) {
        stack.peek().translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        stack.peek().scale(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        stack.peek().rotate(rotation);
    }

    /**
     * Returns a copy, while Minecraft returns the live top pose.
     */
    public Pose last() {
        return new Pose(new Matrix4f(stack.peek()));
    }

    /** A snapshot of one transform. */
    public record Pose(Matrix4f pose) {
        /** Where the point (x, y, z) ends up under this transform. */
        public double[] transform(double x, double y, double z) {
            Vector3f point = pose.transformPosition(new Vector3f((float) x, (float) y, (float) z));
            return new double[] {point.x, point.y, point.z};
        }
    }
}
