/*
 * Thin static wrappers over Forge's ModList and FMLPaths; the private constructor keeps the class
 * from being instantiated.
 */
package com.melrodex.expandedfoodsystem.platform;

import java.nio.file.Path;

import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;

/** Loader queries in one place. */
public final class Platform {
    private Platform() {
    }

    public static boolean isModLoaded(String modId) {
        return ModList.get().isLoaded(modId);
    }

    public static Path getConfigDir() {
        return FMLPaths.CONFIGDIR.get();
    }
}
