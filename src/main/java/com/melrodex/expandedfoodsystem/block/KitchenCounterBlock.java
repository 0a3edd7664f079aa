/*
 * A kitchen counter block backed by a KitchenCounterBlockEntity, whose menu opens on the server
 * when a player uses the block with an empty hand.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.blockentity.KitchenCounterBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

// A full block, so its top holds placed food.
public class KitchenCounterBlock extends BaseEntityBlock {
    public KitchenCounterBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new KitchenCounterBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu opens only server-side, for a ServerPlayer, with a counter entity at pos; every
        // case returns SUCCESS, including the client and a missing entity.
        if (!level.isClientSide()
                && level.getBlockEntity(pos) instanceof KitchenCounterBlockEntity counter
                && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(counter);
        }

        return InteractionResult.SUCCESS;
    }
}
