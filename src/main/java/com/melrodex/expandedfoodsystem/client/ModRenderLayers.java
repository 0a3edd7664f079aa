/*
 * Client-side setup that assigns the mod's blocks to render layers through Fabric's
 * BlockRenderLayerMap. A single static initialize method splits the blocks into two groups, each
 * bound to a different class_11515 layer. The ModBlocks fields are read when initialize runs, so
 * it depends on those blocks already existing.
 */
package com.melrodex.expandedfoodsystem.client;

import com.melrodex.expandedfoodsystem.registry.ModBlocks;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.minecraft.class_11515;
import net.minecraft.class_2248;

/**
 * Marked client-only, so this belongs in client initialization and not in common or server code.
 */
@Environment(EnvType.CLIENT)
public final class ModRenderLayers {
	/**
	 * Holds only static setup, so no instances are needed.
	 */
	private ModRenderLayers() {
	}

	public static void initialize() {
		// Wood kitchen shelves, crops, bushes, vines and several cooking blocks share layer
		// field_60925.
		BlockRenderLayerMap.putBlocks(class_11515.field_60925,
				ModBlocks.ACACIA_KITCHEN_SHELF,
				ModBlocks.BAMBOO_KITCHEN_SHELF,
				ModBlocks.BIRCH_KITCHEN_SHELF,
				ModBlocks.CHERRY_KITCHEN_SHELF,
				ModBlocks.COFFEE_BUSH,
				ModBlocks.CORN_CROP,
				ModBlocks.CRIMSON_KITCHEN_SHELF,
				ModBlocks.CUCUMBER_CROP,
				ModBlocks.CUTTING_BOARD,
				ModBlocks.DARK_OAK_KITCHEN_SHELF,
				ModBlocks.FRYING_PAN,
				ModBlocks.GRAPE_VINE,
				ModBlocks.GRILL,
				ModBlocks.HERB_PLANTER,
				ModBlocks.HOP_VINE,
				ModBlocks.JUNGLE_KITCHEN_SHELF,
				ModBlocks.LETTUCE_CROP,
				ModBlocks.MANGROVE_KITCHEN_SHELF,
				ModBlocks.MORTAR,
				ModBlocks.OAK_KITCHEN_SHELF,
				ModBlocks.ONION_CROP,
				ModBlocks.PEPPER_CROP,
				ModBlocks.RICE_CROP,
				ModBlocks.SPRUCE_KITCHEN_SHELF,
				ModBlocks.STRAWBERRY_BUSH,
				ModBlocks.TEA_BUSH,
				ModBlocks.TOMATO_CROP,
				ModBlocks.WARPED_KITCHEN_SHELF);
		// Spice racks, the blender, cooking pot and sink share field_60926; no block appears in
		// both groups.
		BlockRenderLayerMap.putBlocks(class_11515.field_60926,
				ModBlocks.ACACIA_SPICE_RACK,
				ModBlocks.BAMBOO_SPICE_RACK,
				ModBlocks.BIRCH_SPICE_RACK,
				ModBlocks.BLENDER,
				ModBlocks.CHERRY_SPICE_RACK,
				ModBlocks.COOKING_POT,
				ModBlocks.CRIMSON_SPICE_RACK,
				ModBlocks.DARK_OAK_SPICE_RACK,
				ModBlocks.JUNGLE_SPICE_RACK,
				ModBlocks.MANGROVE_SPICE_RACK,
				ModBlocks.SINK,
				ModBlocks.SPICE_RACK,
				ModBlocks.SPRUCE_SPICE_RACK,
				ModBlocks.WARPED_SPICE_RACK);
	}
}
