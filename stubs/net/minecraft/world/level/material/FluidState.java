// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;

public final class FluidState {
    private final Fluid type;
    private final int amount;
    private final boolean source;

    FluidState(Fluid type, int amount, boolean source) {
        this.type = type;
        this.amount = amount;
        this.source = source;
    }

    public boolean isEmpty() {
        return type == Fluids.EMPTY;
    }

    public boolean isSource() {
        return source;
    }

    public boolean is(TagKey<Fluid> tag) {
        return BuiltInRegistries.FLUID.isInTag(tag, type);
    }

    /**
     * This compares by value, while Minecraft shares one FluidState instance per state and
     * compares by identity.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof FluidState other && other.type == type && other.amount == amount && other.source == source;
    }

    @Override
    public int hashCode() {
        return type.hashCode() * 31 + amount * 2 + (source ? 1 : 0);
    }

    @Override
    public String toString() {
        return type + "[amount=" + amount + (source ? ",source" : "") + "]";
    }
}
