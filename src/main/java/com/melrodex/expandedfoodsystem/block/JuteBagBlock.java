/*
 * A jute bag block: each one gets a JuteBagBlockEntity, and using the block with an empty hand
 * opens that entity's menu for the player on the server.
 */
package com.melrodex.expandedfoodsystem.block;

import com.melrodex.expandedfoodsystem.blockentity.JuteBagBlockEntity;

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

public class JuteBagBlock extends BaseEntityBlock {
    public JuteBagBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new JuteBagBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The menu opens only on the server, for a ServerPlayer, and only if the entity at pos is
        // a jute bag; every path, including the client, still returns SUCCESS.
        if (!level.isClientSide()
                && level.getBlockEntity(pos) instanceof JuteBagBlockEntity juteBag
                && player instanceof ServerPlayer serverPlayer) {
            serverPlayer.openMenu(juteBag);
        }

        return InteractionResult.SUCCESS;
    }
}
