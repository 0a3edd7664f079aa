/*
 * Carries the diet-repetition settings from server to client as one snapshot. The server builds it
 * from the static DietConfigState with fromCurrentState. CODEC writes the eight fields to the
 * buffer in declaration order. The receiving side rebuilds the record and calls apply, which
 * overwrites DietConfigState with a single set call. Sending a whole snapshot keeps the client's
 * values in step without a separate message for each field.
 */
package com.melrodex.expandedfoodsystem.network;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.config.DietConfigState;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server -&gt; client push of the diet-repetition tunables.
 */
public record DietConfigPayload(
        boolean enabled, int historySize, int repeatThreshold, float penaltyPerRepeat, float minMultiplier,
        boolean varietyBonusEnabled, int varietyBonusThreshold, float varietyBonusMultiplier
) implements CustomPacketPayload {

    /**
     * Key the channel uses to route this payload to its registered codec and client handler.
     */
    public static final Type<DietConfigPayload> TYPE =
            new Type<>(ExpandedFoodsystemMod.id("diet_config"));

    /**
     * Field order here is the wire order and must match the canonical constructor, because
     * DietConfigPayload::new receives the decoded values by position; VAR_INT writes values from 0
     * to 127 in a single byte.
     */
    public static final StreamCodec<ByteBuf, DietConfigPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, DietConfigPayload::enabled,
            ByteBufCodecs.VAR_INT, DietConfigPayload::historySize,
            ByteBufCodecs.VAR_INT, DietConfigPayload::repeatThreshold,
            ByteBufCodecs.FLOAT, DietConfigPayload::penaltyPerRepeat,
            ByteBufCodecs.FLOAT, DietConfigPayload::minMultiplier,
            ByteBufCodecs.BOOL, DietConfigPayload::varietyBonusEnabled,
            ByteBufCodecs.VAR_INT, DietConfigPayload::varietyBonusThreshold,
            ByteBufCodecs.FLOAT, DietConfigPayload::varietyBonusMultiplier,
            DietConfigPayload::new
    );

    public static DietConfigPayload fromCurrentState() {
        return new DietConfigPayload(
                DietConfigState.isEnabled(), DietConfigState.getHistorySize(),
                DietConfigState.getRepeatThreshold(), DietConfigState.getPenaltyPerRepeat(),
                DietConfigState.getMinMultiplier(),
                DietConfigState.isVarietyBonusEnabled(), DietConfigState.getVarietyBonusThreshold(),
                DietConfigState.getVarietyBonusMultiplier());
    }

    /**
     * Hands all eight tunables to DietConfigState in one call, so the client takes the whole
     * snapshot at once.
     */
    public void apply() {
        DietConfigState.set(enabled, historySize, repeatThreshold, penaltyPerRepeat, minMultiplier,
                varietyBonusEnabled, varietyBonusThreshold, varietyBonusMultiplier);
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
