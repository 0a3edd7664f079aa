// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.material;

import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.FluidTags;

public final class Fluids {
    /**
     * EMPTY is a bare Fluid and the water and lava fluids are bare FlowingFluid objects, where
     * Minecraft uses its own fluid subclasses.
     */
    public static final Fluid EMPTY = register("empty", new Fluid());
    public static final FlowingFluid WATER = register("water", new FlowingFluid(true, () -> Fluids.WATER, () -> Fluids.FLOWING_WATER));
    public static final FlowingFluid FLOWING_WATER = register("flowing_water", new FlowingFluid(false, () -> Fluids.WATER, () -> Fluids.FLOWING_WATER));
    public static final FlowingFluid LAVA = register("lava", new FlowingFluid(true, () -> Fluids.LAVA, () -> Fluids.FLOWING_LAVA));
    public static final FlowingFluid FLOWING_LAVA = register("flowing_lava", new FlowingFluid(false, () -> Fluids.LAVA, () -> Fluids.FLOWING_LAVA));

    static {
        // Vanilla's fluid tags (its data files are not part of the stand-in).
        BuiltInRegistries.FLUID.bindTag(FluidTags.WATER, List.of(WATER, FLOWING_WATER));
        BuiltInRegistries.FLUID.bindTag(FluidTags.LAVA, List.of(LAVA, FLOWING_LAVA));
    }

    private static <T extends Fluid> T register(String name, T fluid) {
        return Registry.register(BuiltInRegistries.FLUID, Identifier.withDefaultNamespace(name), fluid);
    }
}
