// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.renderer.blockentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

/** The renderer provider registered for each block-entity type. */
public final class BlockEntityRenderers {
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?, ?>> PROVIDERS = new HashMap<>();

    public static <T extends BlockEntity, S extends BlockEntityRenderState> void register(
            BlockEntityType<? extends T> type, BlockEntityRendererProvider<T, S> provider) {
        PROVIDERS.put(type, provider);
    }

    public static boolean hasProvider(BlockEntityType<?> type) {
        return PROVIDERS.containsKey(type);
    }

    /**
     * Builds one renderer on request; Minecraft's createEntityRenderers instead builds all
     * registered renderers at once.
     */
    public static BlockEntityRenderer<?, ?> create(BlockEntityType<?> type, BlockEntityRendererProvider.Context context) {
        BlockEntityRendererProvider<?, ?> provider = PROVIDERS.get(type);
        return provider == null ? null : provider.create(context);
    }
}
