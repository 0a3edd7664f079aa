/*
 * Chooses GeckoLib resources for a drying rack block entity. addAdditionalStateData copies the
 * block's DISPLAY property and a wood index into the render state. The model and texture getters
 * read those values back to pick a model variant and a wood texture, while every rack shares one
 * animation file. Missing data falls back to 0, which gives the plain model and the oak texture.
 */
package com.melrodex.expandedfoodsystem.client.model;

import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderState;
import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.block.DryingRackBlock;
import com.melrodex.expandedfoodsystem.blockentity.DryingRackBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class DryingRackGeoModel extends GeoModel<DryingRackBlockEntity> {
	/**
	 * Keys that carry block-entity values into the render state, where the resource getters read
	 * them.
	 */
	private static final DataTicket<Integer> DISPLAY = DataTicket.create("expandedfoodsystem_drying_rack_display", Integer.class);
	private static final DataTicket<Integer> WOOD_VARIANT = DataTicket.create("expandedfoodsystem_drying_rack_wood", Integer.class);
	/**
	 * Indexed by woodVariant's return values, so the order here must match that method.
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
		int display = renderState.getOrDefaultGeckolibData(DISPLAY, 0);
		// Display values 1 to 5 pick a food-specific model, so 4 gives block/drying_rack_fish; 0
		// and any other value use the empty rack.
		String suffix = switch (display) {
			case 1 -> "_herbs";
			case 2 -> "_chili";
			case 3 -> "_mushrooms";
			case 4 -> "_fish";
			case 5 -> "_meat";
			default -> "";
		};
		return ExpandedFoodsystemMod.id("block/drying_rack" + suffix);
	}

	public Identifier getTextureResource(GeoRenderState renderState) {
		int variant = renderState.getOrDefaultGeckolibData(WOOD_VARIANT, 0);
		// An out-of-range index falls back to the oak texture instead of throwing.
		if (variant < 0 || variant >= WOOD_TEXTURES.length) {
			variant = 0;
		}
		return ExpandedFoodsystemMod.id("textures/block/drying_rack_geo_" + WOOD_TEXTURES[variant] + ".png");
	}

	@Override
	public Identifier getAnimationResource(DryingRackBlockEntity animatable) {
		return ExpandedFoodsystemMod.id("block/drying_rack");
	}

	@Override
	public void addAdditionalStateData(DryingRackBlockEntity animatable, Object relatedObject, GeoRenderState renderState) {
		// A block state without the DISPLAY property counts as display 0.
		int display = animatable.getBlockState().hasProperty(DryingRackBlock.DISPLAY)
				? animatable.getBlockState().getValue(DryingRackBlock.DISPLAY)
				: 0;
		renderState.addGeckolibData(DISPLAY, display);
		renderState.addGeckolibData(WOOD_VARIANT, woodVariant(animatable.getBlockState().getBlock()));
	}

	/**
	 * Any block not listed, including the oak rack, maps to 0; the cherry rack gives 7, which
	 * selects drying_rack_geo_cherry.png.
	 */
	private static int woodVariant(Block block) {
		if (block == ModBlocks.SPRUCE_DRYING_RACK) return 1;
		if (block == ModBlocks.BIRCH_DRYING_RACK) return 2;
		if (block == ModBlocks.JUNGLE_DRYING_RACK) return 3;
		if (block == ModBlocks.ACACIA_DRYING_RACK) return 4;
		if (block == ModBlocks.DARK_OAK_DRYING_RACK) return 5;
		if (block == ModBlocks.MANGROVE_DRYING_RACK) return 6;
		if (block == ModBlocks.CHERRY_DRYING_RACK) return 7;
		if (block == ModBlocks.BAMBOO_DRYING_RACK) return 8;
		if (block == ModBlocks.CRIMSON_DRYING_RACK) return 9;
		if (block == ModBlocks.WARPED_DRYING_RACK) return 10;
		return 0;
	}
}
