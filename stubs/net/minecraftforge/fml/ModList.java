// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.fml;

import java.util.HashSet;
import java.util.Set;

/** The loaded mods; a host or test marks other mods (e.g. "seasonsystem", "wildcreatures") loaded with setLoaded. */
public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loaded = new HashSet<>(Set.of("minecraft", "forge", "expandedfoodsystem"));

    private ModList() {
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loaded.contains(modId);
    }

    public void setLoaded(String modId, boolean isLoaded) {
        if (isLoaded) {
            loaded.add(modId);
        } else {
            loaded.remove(modId);
        }
    }
}
