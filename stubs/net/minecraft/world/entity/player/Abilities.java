// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.entity.player;

/** What a player may do; instabuild is creative mode. */
public class Abilities {
    public boolean invulnerable;
    public boolean instabuild;
    public boolean mayBuild = true;
}
