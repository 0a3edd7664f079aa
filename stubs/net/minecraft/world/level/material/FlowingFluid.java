// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.material;

import java.util.function.Supplier;

/** Water or lava: a still (source) and a flowing fluid that share one kind. */
public class FlowingFluid extends Fluid {
    private final boolean source;
    private final Supplier<FlowingFluid> sourceFluid;
    private final Supplier<FlowingFluid> flowingFluid;

    public FlowingFluid(boolean source, Supplier<FlowingFluid> sourceFluid, Supplier<FlowingFluid> flowingFluid) {
        this.source = source;
        this.sourceFluid = sourceFluid;
        this.flowingFluid = flowingFluid;
    }

    public FlowingFluid getSource() {
        return sourceFluid.get();
    }

    public FlowingFluid getFlowing() {
        return flowingFluid.get();
    }

    public FluidState getSource(boolean falling) {
        return new FluidState(getSource(), 8, true);
    }

    public FluidState getFlowing(int amount, boolean falling) {
        return new FluidState(getFlowing(), amount, false);
    }

    @Override
    public FluidState defaultFluidState() {
        return source ? getSource(false) : getFlowing(8, false);
    }
}
