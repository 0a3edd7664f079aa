/*
 * Payload with no fields: only its "drink_from_source" type tells the server that a drink was
 * requested.
 */
package com.melrodex.expandedfoodsystem.network;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

/**
 * Client -&gt; server request to drink from the water source the player looks at.
 */
public record DrinkFromSourcePayload() implements CustomPacketPayload {

    public static final DrinkFromSourcePayload INSTANCE = new DrinkFromSourcePayload();

    public static final Type<DrinkFromSourcePayload> TYPE =
            new Type<>(ExpandedFoodsystemMod.id("drink_from_source"));

    /**
     * The unit codec writes no bytes and always decodes to this shared INSTANCE.
     */
    public static final StreamCodec<ByteBuf, DrinkFromSourcePayload> CODEC = StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
