/*
 * Network payload that carries the single buff-enabled flag, identified by the "buff_food_config"
 * id.
 */
package com.melrodex.expandedfoodsystem.network;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Server -&gt; client push of the buff food effects setting.
 */
public record BuffFoodConfigPayload(boolean enabled) implements CustomPacketPayload {

    public static final Type<BuffFoodConfigPayload> TYPE =
            new Type<>(ExpandedFoodsystemMod.id("buff_food_config"));

    /**
     * Encodes only one boolean; the getter and the constructor given here must stay paired with
     * the record's single component.
     */
    public static final StreamCodec<ByteBuf, BuffFoodConfigPayload> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, BuffFoodConfigPayload::enabled,
            BuffFoodConfigPayload::new
    );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
