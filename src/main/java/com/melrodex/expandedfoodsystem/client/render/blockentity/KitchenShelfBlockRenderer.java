/*
 * Client-side renderer for the kitchen shelf block entity; GeckoLib's GeoBlockRenderer does the
 * drawing with a KitchenShelfGeoModel and the base render state.
 */
package com.melrodex.expandedfoodsystem.client.render.blockentity;

import com.geckolib.renderer.GeoBlockRenderer;
import com.melrodex.expandedfoodsystem.blockentity.KitchenShelfBlockEntity;
import com.melrodex.expandedfoodsystem.client.model.KitchenShelfGeoModel;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;

public final class KitchenShelfBlockRenderer
        extends GeoBlockRenderer<KitchenShelfBlockEntity, BlockEntityRenderState> {

    public KitchenShelfBlockRenderer(BlockEntityRendererProvider.Context context) {
        // Each renderer instance builds and keeps its own model object.
        super(context, new KitchenShelfGeoModel());
    }
}
