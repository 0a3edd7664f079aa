/*
 * Holds a hydration value, a loss counter, an effect counter and an enabled flag on each instance
 * of the target class, all reached through HydrationDataAccess. The value and both counters are
 * written as ints into the tag the injected save method receives and restored at the end of the
 * load method; the enabled flag is kept only in memory. An unset hydration value resolves to the
 * configured start value.
 */
package com.melrodex.expandedfoodsystem.mixin;

import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.hydration.HydrationDataAccess;

import net.minecraft.class_1657;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Expanded Foodsystem Hydration Mixin.
 */
@Mixin(class_1657.class)
public abstract class PlayerHydrationMixin implements HydrationDataAccess {

	// Integer.MIN_VALUE marks an unset value; the configured start value is used instead
	@Unique
	private int expandedfoodsystem$hydration = Integer.MIN_VALUE;
	@Unique
	private int expandedfoodsystem$lossCounter;
	@Unique
	private int expandedfoodsystem$effectCounter;
	@Unique
	private boolean expandedfoodsystem$hydrationEnabled;

	@Override
	public int expandedfoodsystem$getHydration() {
		// With a configured start value of 20, an unset field reads as 20; any stored value,
		// including 0, is returned as is.
		return expandedfoodsystem$hydration == Integer.MIN_VALUE ? ExpandedFoodsystemConfig.getHydrationStartValue() : expandedfoodsystem$hydration;
	}

	@Override
	public void expandedfoodsystem$setHydration(int v) {
		this.expandedfoodsystem$hydration = v;
	}

	@Override
	public int expandedfoodsystem$getLossCounter() {
		return this.expandedfoodsystem$lossCounter;
	}

	@Override
	public void expandedfoodsystem$setLossCounter(int v) {
		this.expandedfoodsystem$lossCounter = v;
	}

	@Override
	public int expandedfoodsystem$getEffectCounter() {
		return this.expandedfoodsystem$effectCounter;
	}

	@Override
	public void expandedfoodsystem$setEffectCounter(int v) {
		this.expandedfoodsystem$effectCounter = v;
	}

	@Override
	public boolean expandedfoodsystem$isHydrationEnabled() {
		return this.expandedfoodsystem$hydrationEnabled;
	}

	@Override
	public void expandedfoodsystem$setHydrationEnabled(boolean v) {
		this.expandedfoodsystem$hydrationEnabled = v;
	}

	@Inject(method = "method_5652", at = @At("TAIL"))
	private void efs$save(class_2487 tag, CallbackInfo ci) {
		// Saving through the getter turns an unset value into the current configured start value,
		// so after a reload it stays fixed even if the config later changes.
		tag.method_10569("ExpandedFoodsystemHydration", this.expandedfoodsystem$getHydration());
		tag.method_10569("ExpandedFoodsystemHydrationLoss", this.expandedfoodsystem$lossCounter);
		tag.method_10569("ExpandedFoodsystemHydrationEffect", this.expandedfoodsystem$effectCounter);
	}

	@Inject(method = "method_5749", at = @At("TAIL"))
	private void efs$load(class_2487 tag, CallbackInfo ci) {
		// Hydration is overwritten only when its key exists, so a tag without it leaves the
		// sentinel in place; the two counters are read without that check.
		if (tag.method_10545("ExpandedFoodsystemHydration")) this.expandedfoodsystem$hydration = tag.method_10550("ExpandedFoodsystemHydration");
		this.expandedfoodsystem$lossCounter = tag.method_10550("ExpandedFoodsystemHydrationLoss");
		this.expandedfoodsystem$effectCounter = tag.method_10550("ExpandedFoodsystemHydrationEffect");
	}
}
