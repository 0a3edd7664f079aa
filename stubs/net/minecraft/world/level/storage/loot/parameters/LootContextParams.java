// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKey;
import net.minecraft.world.Container;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Only four keys exist here; Minecraft defines many more, such as this entity and tool.
 */
public final class LootContextParams {
    public static final ContextKey<Vec3> ORIGIN = create("origin");
    public static final ContextKey<BlockState> BLOCK_STATE = create("block_state");
    public static final ContextKey<BlockEntity> BLOCK_ENTITY = create("block_entity");
    public static final ContextKey<Container> CONTAINER = create("container");

    private static <T> ContextKey<T> create(String name) {
        return new ContextKey<>(Identifier.withDefaultNamespace(name));
    }
}
