// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public final class FMLEnvironment {
    /** The physical side; a client (single-player) by default, a host may set DEDICATED_SERVER before constructing the mod. */
    public static Dist dist = Dist.CLIENT;
}
