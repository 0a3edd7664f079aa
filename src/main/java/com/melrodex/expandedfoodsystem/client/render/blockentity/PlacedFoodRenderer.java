/*
 * Draws the item stored in a placed food block. extractRenderState copies the block's facing and
 * resolves the item model into a reusable render state each frame. submit then uses only that
 * state to place, turn and scale the item, so it never touches the block entity directly.
 */
package com.melrodex.expandedfoodsystem.client.render.blockentity;

import com.melrodex.expandedfoodsystem.block.PlacedFoodBlock;
import com.melrodex.expandedfoodsystem.blockentity.PlacedFoodBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public final class PlacedFoodRenderer
        implements BlockEntityRenderer<PlacedFoodBlockEntity, PlacedFoodRenderer.PlacedFoodRenderState> {
    /**
     * Taken from the renderer context and used to fill the item part of the render state.
     */
    private final ItemModelResolver itemModelResolver;

    public PlacedFoodRenderer(BlockEntityRendererProvider.Context context) {
        this.itemModelResolver = context.itemModelResolver();
    }

    @Override
    public PlacedFoodRenderState createRenderState() {
        return new PlacedFoodRenderState();
    }

    @Override
    public void extractRenderState(
            PlacedFoodBlockEntity blockEntity,
            PlacedFoodRenderState state,
            float partialTick,
            Vec3 cameraPos,
            @Nullable ModelFeatureRenderer.CrumblingOverlay breakProgress
    ) {
        BlockEntityRenderer.super.extractRenderState(blockEntity, state, partialTick, cameraPos, breakProgress);
        // The block state must have the FACING property of PlacedFoodBlock, or getValue throws.
        state.facing = blockEntity.getBlockState().getValue(PlacedFoodBlock.FACING);
        // The seed comes from the packed block position, so one placed item resolves the same way
        // on every frame.
        itemModelResolver.updateForTopItem(state.item, blockEntity.getFood(), ItemDisplayContext.FIXED,
                blockEntity.getLevel(), null, (int) blockEntity.getBlockPos().asLong());
    }

    // The food lies flat on its surface, turned to face the player who placed it.
    @Override
    public void submit(PlacedFoodRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        poseStack.pushPose();
        // Moves to the block centre and lifts the item slightly so it does not sink into the
        // surface.
        poseStack.translate(0.5F, 0.05F, 0.5F);
        // The yaw is negated from the facing: a block facing EAST (toYRot 270) turns by -270
        // degrees.
        poseStack.mulPose(Axis.YP.rotationDegrees(-state.facing.toYRot()));
        // A 90-degree pitch tips the upright item model onto its back.
        poseStack.mulPose(Axis.XP.rotationDegrees(90.0F));
        poseStack.scale(0.6F, 0.6F, 0.6F);
        state.item.submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, 0);
        // Popping restores the pose stack for the next renderer.
        poseStack.popPose();
    }

    /**
     * Carries the data between the extract and submit steps; facing stays NORTH until the first
     * extract.
     */
    public static final class PlacedFoodRenderState extends BlockEntityRenderState {
        public final ItemStackRenderState item = new ItemStackRenderState();
        public Direction facing = Direction.NORTH;
    }
}
