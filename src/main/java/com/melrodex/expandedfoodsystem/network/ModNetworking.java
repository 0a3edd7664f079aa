/*
 * Sets up one optional custom-payload channel and the helpers that send on it. initialize must run
 * before any send. It builds the channel with four client-bound payloads routed to
 * ClientPayloadHandlers and one server-bound drink request routed to WaterDrinking. It then hooks
 * login to push the buff-food flag and diet settings, and logout to drop WaterDrinking's
 * per-player entry by UUID. sendToPlayer and sendToServer drop messages silently while the channel
 * is still null. syncPlayerFoodData packs one player's hydration and diet history into a single
 * payload.
 */
package com.melrodex.expandedfoodsystem.network;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.client.ClientPayloadHandlers;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.diet.DietManager;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;
import com.melrodex.expandedfoodsystem.hydration.WaterDrinking;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.network.Channel;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;

/**
 * Custom-payload networking: an optional channel with server -&gt; client
 * config and food-state syncs and a client -&gt; server "drink from source"
 * request.
 */
public final class ModNetworking {

    /**
     * Null until initialize runs; both send methods check it, so an early call does nothing
     * instead of throwing.
     */
    private static Channel<CustomPacketPayload> channel;

    private ModNetworking() {
    }

    public static void initialize() {
        // Marked optional so a peer without this channel can still connect; protocol version 1
        // lets both sides detect mismatched payload layouts.
        channel = ChannelBuilder.named(ExpandedFoodsystemMod.id("main"))
                .networkProtocolVersion(1)
                .optional()
                .payloadChannel()
                .play()
                .clientbound()
                    .addMain(BuffFoodConfigPayload.TYPE, BuffFoodConfigPayload.CODEC.cast(),
                            (payload, ctx) -> ClientPayloadHandlers.handleBuffFoodConfig(payload))
                    .addMain(GuideBookOpenPayload.TYPE, GuideBookOpenPayload.CODEC.cast(),
                            (payload, ctx) -> ClientPayloadHandlers.handleGuideBookOpen(payload))
                    .addMain(DietConfigPayload.TYPE, DietConfigPayload.CODEC.cast(),
                            (payload, ctx) -> ClientPayloadHandlers.handleDietConfig(payload))
                    .addMain(PlayerFoodSyncPayload.TYPE, PlayerFoodSyncPayload.CODEC,
                            (payload, ctx) -> ClientPayloadHandlers.handlePlayerFoodSync(payload))
                .serverbound()
                    .addMain(DrinkFromSourcePayload.TYPE, DrinkFromSourcePayload.CODEC.cast(),
                            (payload, ctx) -> {
                                // The sender can be null, and without a player there is nobody to
                                // drink, so the request is ignored.
                                ServerPlayer sender = ctx.getSender();
                                if (sender != null) {
                                    WaterDrinking.tryDrinkFromSource(sender);
                                }
                            })
                .build();

        PlayerEvent.PlayerLoggedInEvent.BUS.addListener(event -> {
            // Only server-side players get the initial push, so a joining client starts with the
            // server's buff-food and diet settings.
            if (event.getEntity() instanceof ServerPlayer sp) {
                sendToPlayer(sp, new BuffFoodConfigPayload(ExpandedFoodsystemConfig.areBuffFoodEffectsEnabled()));
                sendToPlayer(sp, DietConfigPayload.fromCurrentState());
            }
        });

        PlayerEvent.PlayerLoggedOutEvent.BUS.addListener(event -> WaterDrinking.forget(event.getEntity().getUUID()));
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
        // A player without a connection cannot receive packets, so the send is skipped.
        if (channel == null || player.connection == null) return;
        channel.send(payload, PacketDistributor.PLAYER.with(player));
    }

    public static void sendToServer(CustomPacketPayload payload) {
        if (channel == null) return;
        channel.send(payload, PacketDistributor.SERVER.noArg());
    }

    /** Push the player's hydration state and diet history to the client. */
    public static void syncPlayerFoodData(ServerPlayer player) {
        sendToPlayer(player, new PlayerFoodSyncPayload(
                HydrationManager.getHydration(player),
                HydrationManager.isHydrationEnabled(player),
                DietManager.getHistory(player)));
    }
}
