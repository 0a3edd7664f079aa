/*
 * Draws a row of ten water drops on the client HUD to show hydration. initialize registers render
 * as an overlay layer. Each frame, render scales HydrationManager's value against the configured
 * maximum into a count of filled drops, and drawDrop paints each drop from rectangle and
 * single-pixel fills. Nothing is drawn when there is no player, the HUD is hidden, the player is
 * in creative or spectator mode, or hydration is disabled for that player.
 */
package com.melrodex.expandedfoodsystem.client.hud;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;

public final class HydrationHud {
	private static final int EMPTY = 0xFF4F657A;
	private static final int EMPTY_DARK = 0xFF384B5D;
	private static final int FILLED = 0xFF3FA9F5;
	private static final int FILLED_MID = 0xFF2E8ED7;
	private static final int FILLED_LIGHT = 0xFFB7EEFF;
	private static final int LOW = 0xFF2E5F88;
	private static final int LOW_LIGHT = 0xFF65A2D2;
	private static final int OUTLINE = 0xFF102033;

	public static void initialize() {
		// Each call adds another listener, so this is meant to run once on the client.
		AddGuiOverlayLayersEvent.BUS.addListener(event -> event.getLayeredDraw()
				.addAbove(ForgeLayeredDraw.PRE_SLEEP_STACK, ExpandedFoodsystemMod.id("hydration_bar"),
						ForgeLayeredDraw.HOTBAR_AND_DECOS, HydrationHud::render));
	}

	private static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		Minecraft client = Minecraft.getInstance();
		Player player = client.player;
		if (player == null || client.gui.hud.isHidden() || player.isCreative() || player.isSpectator()
				|| !HydrationManager.isHydrationEnabled(player)) {
			return;
		}

		int hydration = HydrationManager.getHydration(player);
		// Clamping the maximum to at least 1 keeps the division below from dividing by zero.
		int max = Math.max(1, ExpandedFoodsystemConfig.getHydrationMax());
		// Scales hydration to 0..10 drops and rounds, so hydration 7 with max 20 gives 3.5,
		// rounded to 4; values above max or below zero are clamped.
		int filledDrops = Math.max(0, Math.min(10, Math.round(hydration * 10.0F / max)));
		int width = client.getWindow().getGuiScaledWidth();
		int height = client.getWindow().getGuiScaledHeight();
		int startX = width / 2 + 10;
		// While swimming or short on air, the row is drawn 10 pixels higher, 59 instead of 49
		// above the bottom edge.
		boolean moveAboveAir = player.isSwimming() || player.getAirSupply() < player.getMaxAirSupply();
		int y = height - (moveAboveAir ? 59 : 49);
		boolean lowBlink = hydration <= ExpandedFoodsystemConfig.getHydrationLowThreshold()
				&& (client.gui.hud.getGuiTicks() / 5) % 2 == 0;

		// All ten empty drops go down first as a background, so filled drops can paint over them.
		for (int i = 0; i < 10; i++) {
			int x = startX + i * 8;
			drawDrop(graphics, x, y, false, false);
		}

		// Filled drops take the right end of the row: with 4 filled, indices 6 to 9 are filled and
		// 0 to 5 stay empty.
		int firstFilledIndex = 10 - filledDrops;
		for (int i = firstFilledIndex; i < 10; i++) {
			int x = startX + i * 8;
			drawDrop(graphics, x, y, true, lowBlink);
		}
	}

	private static void drawDrop(GuiGraphicsExtractor graphics, int x, int y, boolean filled, boolean lowBlink) {
		int main = filled ? (lowBlink ? LOW : FILLED) : EMPTY;
		int shadow = filled ? (lowBlink ? LOW : FILLED_MID) : EMPTY_DARK;
		int highlight = filled ? (lowBlink ? LOW_LIGHT : FILLED_LIGHT) : 0xFF7B93A8;

		// Later fills overwrite earlier ones, so the outline silhouette is drawn first, then the
		// body, then single highlight and shadow pixels.
		pixel(graphics, x + 4, y, OUTLINE);
		graphics.fill(x + 3, y + 1, x + 6, y + 2, OUTLINE);
		graphics.fill(x + 2, y + 2, x + 7, y + 3, OUTLINE);
		graphics.fill(x + 1, y + 3, x + 8, y + 7, OUTLINE);
		graphics.fill(x + 2, y + 7, x + 7, y + 8, OUTLINE);
		graphics.fill(x + 3, y + 8, x + 6, y + 9, OUTLINE);

		pixel(graphics, x + 4, y + 1, highlight);
		graphics.fill(x + 3, y + 2, x + 6, y + 3, main);
		graphics.fill(x + 2, y + 3, x + 7, y + 5, main);
		graphics.fill(x + 2, y + 5, x + 6, y + 7, main);
		graphics.fill(x + 3, y + 7, x + 5, y + 8, shadow);
		pixel(graphics, x + 5, y + 7, main);

		pixel(graphics, x + 3, y + 2, highlight);
		pixel(graphics, x + 3, y + 3, highlight);
		pixel(graphics, x + 4, y + 3, highlight);
		pixel(graphics, x + 6, y + 4, shadow);
		pixel(graphics, x + 5, y + 5, shadow);
		pixel(graphics, x + 5, y + 6, shadow);
		pixel(graphics, x + 4, y + 7, shadow);
	}

	private static void pixel(GuiGraphicsExtractor graphics, int x, int y, int color) {
		graphics.fill(x, y, x + 1, y + 1, color);
	}

	private HydrationHud() {
	}
}
