// Stand-in for Minecraft: plain replacement written from the mod's calls.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import com.mojang.math.Axis;

/** A stack of 4x4 transforms (row-major) for placing what a renderer submits. */
public class PoseStack {
    private final Deque<double[]> stack = new ArrayDeque<>();

    public PoseStack() {
        stack.push(new double[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1});
    }

    public void pushPose() {
        stack.push(stack.peek().clone());
    }

    public void popPose() {
        stack.pop();
    }

    public void translate(double x, double y, double z) {
        mul(new double[] {1, 0, 0, x, 0, 1, 0, y, 0, 0, 1, z, 0, 0, 0, 1});
    }

    public void scale(float x, float y, float z) {
        mul(new double[] {x, 0, 0, 0, 0, y, 0, 0, 0, 0, z, 0, 0, 0, 0, 1});
    }

    public void mulPose(Axis.Rotation rotation) {
        double c = Math.cos(rotation.angle());
        double s = Math.sin(rotation.angle());
        double t = 1 - c;
        double x = rotation.x();
        double y = rotation.y();
        double z = rotation.z();
        mul(new double[] {
                t * x * x + c, t * x * y - s * z, t * x * z + s * y, 0,
                t * x * y + s * z, t * y * y + c, t * y * z - s * x, 0,
                t * x * z - s * y, t * y * z + s * x, t * z * z + c, 0,
                0, 0, 0, 1});
    }

    public Pose last() {
        return new Pose(stack.peek().clone());
    }

    private void mul(double[] m) {
        double[] a = stack.peek();
        double[] r = new double[16];
        for (int row = 0; row < 4; row++) {
            for (int col = 0; col < 4; col++) {
                double sum = 0;
                for (int k = 0; k < 4; k++) {
                    sum += a[row * 4 + k] * m[k * 4 + col];
                }
                r[row * 4 + col] = sum;
            }
        }
        System.arraycopy(r, 0, a, 0, 16);
    }

    /** A snapshot of one transform. */
    public record Pose(double[] matrix) {
        /** Where the point (x, y, z) ends up under this transform. */
        public double[] transform(double x, double y, double z) {
            double[] m = matrix;
            return new double[] {
                    m[0] * x + m[1] * y + m[2] * z + m[3],
                    m[4] * x + m[5] * y + m[6] * z + m[7],
                    m[8] * x + m[9] * y + m[10] * z + m[11]};
        }
    }
}
