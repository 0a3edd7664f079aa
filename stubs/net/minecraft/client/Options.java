// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client;

public class Options {
    public final KeyMapping keyUse = new KeyMapping("key.use");
    public boolean hideGui;
}
