// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.renderer.state;

import net.minecraft.world.phys.Vec3;

/** Where the camera is for this frame. */
public class CameraRenderState {
    public Vec3 pos = Vec3.ZERO;
}
