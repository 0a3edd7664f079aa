// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.renderer.blockentity.state;

import java.util.HashMap;
import java.util.Map;

import com.geckolib.constant.dataticket.DataTicket;
import com.geckolib.renderer.base.GeoRenderState;

import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** What a block-entity renderer needs of one block entity for one frame. (GeckoLib adds GeoRenderState to it.) */
public class BlockEntityRenderState implements GeoRenderState {
    public static final int FULL_BRIGHT = 0xF000F0;

    public BlockPos blockPos = BlockPos.ZERO;
    public BlockEntityType<?> blockEntityType;
    public int lightCoords = FULL_BRIGHT;
    private final Map<DataTicket<?>, Object> geckolibData = new HashMap<>();

    public static void extractBase(BlockEntity blockEntity, BlockEntityRenderState state,
                                   ModelFeatureRenderer.CrumblingOverlay breakProgress) {
        state.blockPos = blockEntity.getBlockPos();
        state.blockEntityType = blockEntity.getType();
    }

    @Override
    public Map<DataTicket<?>, Object> getDataMap() {
        return geckolibData;
    }
}
