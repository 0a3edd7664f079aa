/*
 * Keeps an immutable list of strings on each instance of the target class, writes it into the
 * compound tag given to the injected save method, and reads it back from the tag given to the load
 * method, under one key. Other code reads and replaces it only through DietDataAccess.
 */
package com.melrodex.expandedfoodsystem.mixin;

import com.melrodex.expandedfoodsystem.diet.DietDataAccess;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2519;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Adds per-player diet history that persists across world saves.
 *
 * History is stored as a list of strings in the player's NBT data.
 */
@Mixin(class_1657.class)
public abstract class PlayerDietMixin implements DietDataAccess {

	/**
	 * Saving and loading must use this same key, or stored history is not found on load.
	 */
	@Unique
	private static final String DIET_HISTORY_KEY = "ExpandedFoodsystemDietHistory";

	/**
	 * Starts empty, so saving before anything is set writes an empty list; it is only ever
	 * replaced, never changed in place.
	 */
	@Unique
	private List<String> expandedfoodsystem$dietHistory = List.of();

	@Override
	public List<String> expandedfoodsystem$getDietHistory() {
		return expandedfoodsystem$dietHistory;
	}

	@Override
	public void expandedfoodsystem$setDietHistory(List<String> history) {
		// List.copyOf takes an immutable snapshot, so later changes to the caller's list do not
		// leak in; it throws on a null list or null entries.
		this.expandedfoodsystem$dietHistory = List.copyOf(history);
	}

	@Inject(method = "method_5652", at = @At("TAIL"))
	private void expandedfoodsystem$saveDiet(class_2487 tag, CallbackInfo ci) {
		class_2499 list = new class_2499();
		for (String entry : expandedfoodsystem$dietHistory) {
			list.add(class_2519.method_23256(entry));
		}
		tag.method_10566(DIET_HISTORY_KEY, list);
	}

	@Inject(method = "method_5749", at = @At("TAIL"))
	private void expandedfoodsystem$loadDiet(class_2487 tag, CallbackInfo ci) {
		List<String> history = new ArrayList<>();
		// 8 is the NBT type id of string tags
		class_2499 list = tag.method_10554(DIET_HISTORY_KEY, 8);
		for (int i = 0; i < list.size(); i++) {
			history.add(list.method_10608(i));
		}
		this.expandedfoodsystem$dietHistory = List.copyOf(history);
	}
}
