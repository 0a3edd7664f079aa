// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

import org.jetbrains.annotations.Nullable;

/** Who asks for a shape: an entity, or nobody. */
public interface CollisionContext {
    static CollisionContext empty() {
        return () -> null;
    }

    static CollisionContext of(Entity entity) {
        return () -> entity;
    }

    @Nullable Entity getEntity();
}
