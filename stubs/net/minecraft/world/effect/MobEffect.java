// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.effect;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {
    }
}
