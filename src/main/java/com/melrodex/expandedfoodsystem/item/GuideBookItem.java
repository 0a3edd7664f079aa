/*
 * Sends a snapshot of compat and config state to the player when the guide book is used. On a
 * server level, one GuideBookOpenPayload carrying that snapshot goes to the using player; on the
 * client, use does nothing beyond returning success.
 */
package com.melrodex.expandedfoodsystem.item;

import com.melrodex.expandedfoodsystem.compat.SeasonSystemCompat;
import com.melrodex.expandedfoodsystem.compat.WildCreaturesCompat;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.network.GuideBookOpenPayload;
import com.melrodex.expandedfoodsystem.network.ModNetworking;
import com.melrodex.expandedfoodsystem.platform.Platform;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

public class GuideBookItem extends Item {
    public GuideBookItem(Item.Properties properties) {
        super(properties);
    }

    // The server sends its state; the client opens the guide screen when it arrives
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Both checks fail on the client, so a client-side call sends nothing.
        if (level instanceof ServerLevel serverLevel && player instanceof ServerPlayer serverPlayer) {
            // The arguments follow the payload's record component order; the season code is read
            // for the level the player is in.
            ModNetworking.sendToPlayer(serverPlayer, new GuideBookOpenPayload(
                    Platform.isModLoaded("seasonsystem"),
                    SeasonSystemCompat.isActive(),
                    SeasonSystemCompat.areSeasonalRecipesAvailable(),
                    WildCreaturesCompat.isLoaded(),
                    ExpandedFoodsystemConfig.isHydrationSystemEnabled(),
                    ExpandedFoodsystemConfig.areBuffFoodEffectsEnabled(),
                    ExpandedFoodsystemConfig.isGuideBookAutoGrantEnabled(),
                    ExpandedFoodsystemConfig.getHerbPlanterGrowTimeTicks(),
                    SeasonSystemCompat.getCurrentSeasonCode(serverLevel)));
        }
        // Returned on both sides, so the use counts as handled even where nothing was sent.
        return InteractionResult.SUCCESS;
    }
}
