/*
 * Payload that carries hydration, the hydration-enabled flag and the diet history list under the
 * "player_food_sync" id.
 */
package com.melrodex.expandedfoodsystem.network;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server -&gt; client sync of the player's hydration state and diet history.
 */
public record PlayerFoodSyncPayload(int hydration, boolean hydrationEnabled, List<String> dietHistory)
        implements CustomPacketPayload {

    public static final Type<PlayerFoodSyncPayload> TYPE =
            new Type<>(ExpandedFoodsystemMod.id("player_food_sync"));

    /**
     * Fields are written and read in this order: hydration as a variable-length int, then a
     * boolean, then a count-prefixed list of UTF-8 strings.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PlayerFoodSyncPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.VAR_INT, PlayerFoodSyncPayload::hydration,
            ByteBufCodecs.BOOL, PlayerFoodSyncPayload::hydrationEnabled,
            ByteBufCodecs.STRING_UTF8.apply(ByteBufCodecs.list()), PlayerFoodSyncPayload::dietHistory,
            PlayerFoodSyncPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
