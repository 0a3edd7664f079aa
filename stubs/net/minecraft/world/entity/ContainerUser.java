// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.entity;

/** Someone who opens containers (a living entity). */
public interface ContainerUser {
}
