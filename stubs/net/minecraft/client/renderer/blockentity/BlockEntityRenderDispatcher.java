// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.phys.Vec3;

/** Builds each type's renderer on first use and runs extract and submit for block entities. */
public class BlockEntityRenderDispatcher {
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?, ?>> renderers = new HashMap<>();
    private final BlockEntityRendererProvider.Context context;

    public BlockEntityRenderDispatcher(Font font, ItemModelResolver itemModelResolver) {
        this.context = new BlockEntityRendererProvider.Context(this, itemModelResolver, font);
    }

    @SuppressWarnings("unchecked")
    public <E extends BlockEntity, S extends BlockEntityRenderState> BlockEntityRenderer<E, S> getRenderer(E blockEntity) {
        return (BlockEntityRenderer<E, S>) rendererFor(blockEntity.getType());
    }

    private BlockEntityRenderer<?, ?> rendererFor(BlockEntityType<?> type) {
        // This stub builds each renderer on first use, unlike Minecraft, which builds them all
        // when resources reload.
        return renderers.computeIfAbsent(type, t -> BlockEntityRenderers.create(t, context));
    }

    /** The block entity's render state for this frame, or null when its type has no renderer. */
    public <E extends BlockEntity, S extends BlockEntityRenderState> S tryExtractRenderState(
            E blockEntity, float partialTick, ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        BlockEntityRenderer<E, S> renderer = getRenderer(blockEntity);
        if (renderer == null) {
            return null;
        }
        S state = renderer.createRenderState();
        // The camera position is always Vec3.ZERO here, unlike Minecraft, which passes the
        // camera's real position.
        renderer.extractRenderState(blockEntity, state, partialTick, Vec3.ZERO, breakProgress);
        return state;
    }

    @SuppressWarnings("unchecked")
    public <S extends BlockEntityRenderState> void submit(S state, PoseStack poseStack, SubmitNodeCollector collector,
                                                          CameraRenderState camera) {
        BlockEntityRenderer<?, S> renderer = (BlockEntityRenderer<?, S>) rendererFor(state.blockEntityType);
        if (renderer != null) {
            poseStack.pushPose();
            poseStack.translate(state.blockPos.getX(), state.blockPos.getY(), state.blockPos.getZ());
            renderer.submit(state, poseStack, collector, camera);
            poseStack.popPose();
        }
    }
}
