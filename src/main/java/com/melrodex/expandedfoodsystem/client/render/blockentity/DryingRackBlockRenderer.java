/*
 * Client-side renderer for the drying rack block entity; GeckoLib's GeoBlockRenderer does the
 * drawing with a DryingRackGeoModel and the base render state.
 */
package com.melrodex.expandedfoodsystem.client.render.blockentity;

import com.geckolib.renderer.GeoBlockRenderer;
import com.melrodex.expandedfoodsystem.blockentity.DryingRackBlockEntity;
import com.melrodex.expandedfoodsystem.client.model.DryingRackGeoModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

public final class DryingRackBlockRenderer
        extends GeoBlockRenderer<DryingRackBlockEntity, BlockEntityRenderState> {

    public DryingRackBlockRenderer(BlockEntityRendererProvider.Context context) {
        // Each renderer instance builds and keeps its own model object.
        super(context, new DryingRackGeoModel());
    }
}
