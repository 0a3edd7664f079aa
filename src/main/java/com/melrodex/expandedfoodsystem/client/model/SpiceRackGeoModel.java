/*
 * Chooses GeckoLib resources for a spice rack block entity. addAdditionalStateData records the
 * block's FILLED flag and a wood index in the render state. getModelResource uses the flag to
 * choose between the filled and empty rack model, and getTextureResource uses the index to choose
 * the wood texture; all racks share one animation file. If no data was stored, the defaults select
 * the empty model with the oak texture.
 */
package com.melrodex.expandedfoodsystem.client.model;

import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderState;
import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.block.SpiceRackBlock;
import com.melrodex.expandedfoodsystem.blockentity.SpiceRackBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class SpiceRackGeoModel extends GeoModel<SpiceRackBlockEntity> {
	/**
	 * Keys linking values gathered from the block entity to the resource lookups.
	 */
	private static final DataTicket<Boolean> FILLED = DataTicket.create("expandedfoodsystem_spice_rack_filled", Boolean.class);
	private static final DataTicket<Integer> WOOD_VARIANT = DataTicket.create("expandedfoodsystem_spice_rack_wood", Integer.class);
	/**
	 * The order must stay in step with the numbers woodVariant returns.
	 */
	private static final String[] WOOD_TEXTURES = {
			"oak",
			"spruce",
			"birch",
			"jungle",
			"acacia",
			"dark_oak",
			"mangrove",
			"cherry",
			"bamboo",
			"crimson",
			"warped"
	};

	public Identifier getModelResource(GeoRenderState renderState) {
		// A filled rack uses block/spice_rack_filled, an empty one block/spice_rack.
		boolean filled = renderState.getOrDefaultGeckolibData(FILLED, false);
		return ExpandedFoodsystemMod.id("block/spice_rack" + (filled ? "_filled" : ""));
	}

	public Identifier getTextureResource(GeoRenderState renderState) {
		int variant = renderState.getOrDefaultGeckolibData(WOOD_VARIANT, 0);
		// Guards the array index, using oak for any value outside 0 to 10.
		if (variant < 0 || variant >= WOOD_TEXTURES.length) {
			variant = 0;
		}
		return ExpandedFoodsystemMod.id("textures/block/spice_rack_geo_" + WOOD_TEXTURES[variant] + ".png");
	}

	@Override
	public Identifier getAnimationResource(SpiceRackBlockEntity animatable) {
		return ExpandedFoodsystemMod.id("block/spice_rack");
	}

	@Override
	public void addAdditionalStateData(SpiceRackBlockEntity animatable, Object relatedObject, GeoRenderState renderState) {
		// Block states without FILLED count as empty.
		boolean filled = animatable.getBlockState().hasProperty(SpiceRackBlock.FILLED)
				&& animatable.getBlockState().getValue(SpiceRackBlock.FILLED);
		renderState.addGeckolibData(FILLED, filled);
		renderState.addGeckolibData(WOOD_VARIANT, woodVariant(animatable.getBlockState().getBlock()));
	}

	/**
	 * Any block not listed, including the oak rack, maps to 0; the crimson rack gives 9, which
	 * selects spice_rack_geo_crimson.png.
	 */
	private static int woodVariant(Block block) {
		if (block == ModBlocks.SPRUCE_SPICE_RACK) return 1;
		if (block == ModBlocks.BIRCH_SPICE_RACK) return 2;
		if (block == ModBlocks.JUNGLE_SPICE_RACK) return 3;
		if (block == ModBlocks.ACACIA_SPICE_RACK) return 4;
		if (block == ModBlocks.DARK_OAK_SPICE_RACK) return 5;
		if (block == ModBlocks.MANGROVE_SPICE_RACK) return 6;
		if (block == ModBlocks.CHERRY_SPICE_RACK) return 7;
		if (block == ModBlocks.BAMBOO_SPICE_RACK) return 8;
		if (block == ModBlocks.CRIMSON_SPICE_RACK) return 9;
		if (block == ModBlocks.WARPED_SPICE_RACK) return 10;
		return 0;
	}
}
