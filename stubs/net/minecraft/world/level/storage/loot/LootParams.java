// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage.loot;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.context.ContextKey;
import net.minecraft.util.context.ContextKeySet;

/** The level and named values a loot roll can read. */
public class LootParams {
    private final ServerLevel level;

    private LootParams(ServerLevel level, Map<ContextKey<?>, Object> params) {
        this.level = level;
    }

    public ServerLevel getLevel() {
        return level;
    }

    public static class Builder {
        private final ServerLevel level;
        private final Map<ContextKey<?>, Object> params = new HashMap<>();

        public Builder(ServerLevel level) {
            this.level = level;
        }

        public <T> Builder withParameter(ContextKey<T> key, T value) {
            params.put(key, value);
            return this;
        }

        /** Fails when a key the set requires is missing. */
        public LootParams create(ContextKeySet keySet) {
            for (ContextKey<?> key : keySet.required()) {
                if (!params.containsKey(key)) {
                    throw new IllegalArgumentException("Missing required loot parameter " + key);
                }
            }
            return new LootParams(level, params);
        }
    }
}
