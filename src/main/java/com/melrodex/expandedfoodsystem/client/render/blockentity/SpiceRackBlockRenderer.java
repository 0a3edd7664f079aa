/*
 * Client-side renderer for the spice rack block entity; GeckoLib's GeoBlockRenderer does the
 * drawing with a SpiceRackGeoModel and the base render state.
 */
package com.melrodex.expandedfoodsystem.client.render.blockentity;

import com.geckolib.renderer.GeoBlockRenderer;
import com.melrodex.expandedfoodsystem.blockentity.SpiceRackBlockEntity;
import com.melrodex.expandedfoodsystem.client.model.SpiceRackGeoModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

public final class SpiceRackBlockRenderer
        extends GeoBlockRenderer<SpiceRackBlockEntity, BlockEntityRenderState> {

    public SpiceRackBlockRenderer(BlockEntityRendererProvider.Context context) {
        // Each renderer instance builds and keeps its own model object.
        super(context, new SpiceRackGeoModel());
    }
}
