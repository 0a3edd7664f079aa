// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;

public class Fluid {
    private final FluidState defaultState = new FluidState(this, 0, false);

    public FluidState defaultFluidState() {
        return defaultState;
    }

    @Override
    public String toString() {
        return "Fluid{" + BuiltInRegistries.FLUID.getKey(this) + "}";
    }
}
