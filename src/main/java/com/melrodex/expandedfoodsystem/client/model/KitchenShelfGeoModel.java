/*
 * Chooses GeckoLib resources for a kitchen shelf block entity. addAdditionalStateData stores the
 * block's FILLED flag and a wood index in the render state. getModelResource then picks the filled
 * or empty shelf model, and getTextureResource picks the matching wood texture; one animation file
 * serves all shelves. Without stored data, the defaults give the empty model and the oak texture.
 */
package com.melrodex.expandedfoodsystem.client.model;

import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.model.GeoModel;
import com.geckolib.renderer.base.GeoRenderState;
import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.block.KitchenShelfBlock;
import com.melrodex.expandedfoodsystem.blockentity.KitchenShelfBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class KitchenShelfGeoModel extends GeoModel<KitchenShelfBlockEntity> {
	/**
	 * Keys under which per-block values pass from the block entity to the render state.
	 */
	private static final DataTicket<Boolean> FILLED = DataTicket.create("expandedfoodsystem_kitchen_shelf_filled", Boolean.class);
	private static final DataTicket<Integer> WOOD_VARIANT = DataTicket.create("expandedfoodsystem_kitchen_shelf_wood", Integer.class);
	/**
	 * Positions must match the numbers returned by woodVariant.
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
		boolean filled = renderState.getOrDefaultGeckolibData(FILLED, false);
		// A true flag yields block/kitchen_shelf_filled; false gives the plain
		// block/kitchen_shelf.
		return ExpandedFoodsystemMod.id("block/kitchen_shelf" + (filled ? "_filled" : ""));
	}

	public Identifier getTextureResource(GeoRenderState renderState) {
		int variant = renderState.getOrDefaultGeckolibData(WOOD_VARIANT, 0);
		// An index outside the array falls back to oak rather than throwing.
		if (variant < 0 || variant >= WOOD_TEXTURES.length) {
			variant = 0;
		}
		return ExpandedFoodsystemMod.id("textures/block/kitchen_shelf_geo_" + WOOD_TEXTURES[variant] + ".png");
	}

	@Override
	public Identifier getAnimationResource(KitchenShelfBlockEntity animatable) {
		return ExpandedFoodsystemMod.id("block/kitchen_shelf");
	}

	@Override
	public void addAdditionalStateData(KitchenShelfBlockEntity animatable, Object relatedObject, GeoRenderState renderState) {
		// A block state lacking FILLED is treated as not filled.
		boolean filled = animatable.getBlockState().hasProperty(KitchenShelfBlock.FILLED)
				&& animatable.getBlockState().getValue(KitchenShelfBlock.FILLED);
		renderState.addGeckolibData(FILLED, filled);
		renderState.addGeckolibData(WOOD_VARIANT, woodVariant(animatable.getBlockState().getBlock()));
	}

	/**
	 * Unlisted blocks, including the oak shelf, map to 0; the bamboo shelf gives 8, which selects
	 * kitchen_shelf_geo_bamboo.png.
	 */
	private static int woodVariant(Block block) {
		if (block == ModBlocks.SPRUCE_KITCHEN_SHELF) return 1;
		if (block == ModBlocks.BIRCH_KITCHEN_SHELF) return 2;
		if (block == ModBlocks.JUNGLE_KITCHEN_SHELF) return 3;
		if (block == ModBlocks.ACACIA_KITCHEN_SHELF) return 4;
		if (block == ModBlocks.DARK_OAK_KITCHEN_SHELF) return 5;
		if (block == ModBlocks.MANGROVE_KITCHEN_SHELF) return 6;
		if (block == ModBlocks.CHERRY_KITCHEN_SHELF) return 7;
		if (block == ModBlocks.BAMBOO_KITCHEN_SHELF) return 8;
		if (block == ModBlocks.CRIMSON_KITCHEN_SHELF) return 9;
		if (block == ModBlocks.WARPED_KITCHEN_SHELF) return 10;
		return 0;
	}
}
