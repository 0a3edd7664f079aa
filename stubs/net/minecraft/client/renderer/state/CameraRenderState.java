// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.renderer.state;

/** Where the camera is for this frame. */
public class CameraRenderState {
}
