// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;

public final class Potions {
    public static final Holder<Potion> WATER = Holder.direct(new Potion("water"));
}
