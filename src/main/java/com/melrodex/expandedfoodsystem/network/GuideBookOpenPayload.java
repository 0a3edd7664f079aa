/*
 * Bundles the flags and numbers the guide book needs into one server-to-client message: seven
 * booleans for optional features and settings, then the herb planter grow time in ticks and an
 * integer season code. CODEC serializes them in declaration order and rebuilds the record through
 * the canonical constructor. ModNetworking registers it so that
 * ClientPayloadHandlers.handleGuideBookOpen receives the decoded record.
 */
package com.melrodex.expandedfoodsystem.network;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server -&gt; client payload carrying the optional-content flags and config
 * values used by the guide book.
 */
public record GuideBookOpenPayload(
        boolean seasonSystemLoaded,
        boolean seasonSystemActive,
        boolean seasonalRecipesActive,
        boolean wildCreaturesActive,
        boolean hydrationEnabled,
        boolean buffFoodEffectsEnabled,
        boolean autoGrantEnabled,
        int herbPlanterGrowTimeTicks,
        int currentSeasonCode
) implements CustomPacketPayload {

    public static final Type<GuideBookOpenPayload> TYPE =
            new Type<>(ExpandedFoodsystemMod.id("guide_book_open"));

    /**
     * Entries follow the record's component order exactly; adding or reordering a component
     * without updating this list shifts every later field on the wire.
     */
    public static final StreamCodec<ByteBuf, GuideBookOpenPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, GuideBookOpenPayload::seasonSystemLoaded,
            ByteBufCodecs.BOOL, GuideBookOpenPayload::seasonSystemActive,
            ByteBufCodecs.BOOL, GuideBookOpenPayload::seasonalRecipesActive,
            ByteBufCodecs.BOOL, GuideBookOpenPayload::wildCreaturesActive,
            ByteBufCodecs.BOOL, GuideBookOpenPayload::hydrationEnabled,
            ByteBufCodecs.BOOL, GuideBookOpenPayload::buffFoodEffectsEnabled,
            ByteBufCodecs.BOOL, GuideBookOpenPayload::autoGrantEnabled,
            ByteBufCodecs.VAR_INT, GuideBookOpenPayload::herbPlanterGrowTimeTicks,
            ByteBufCodecs.VAR_INT, GuideBookOpenPayload::currentSeasonCode,
            GuideBookOpenPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
