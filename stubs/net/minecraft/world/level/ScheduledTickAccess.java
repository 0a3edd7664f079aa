// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level;

/** Where blocks schedule a tick some game ticks ahead. */
public interface ScheduledTickAccess {
}
