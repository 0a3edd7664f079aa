package com.melrodex.expandedfoodsystem.advancement;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;

/** Awards the mod's code-triggered advancements (data/expandedfoodsystem/advancement). */
public final class ModAdvancements {
    // The one criterion of each of these advancements (trigger minecraft:impossible)
    private static final String CRITERION = "requirement";

    private ModAdvancements() {
    }

    public static void award(ServerPlayer player, String path) {
        AdvancementHolder advancement = player.level().getServer().getAdvancements().get(ExpandedFoodsystemMod.id(path));
        if (advancement != null) {
            player.getAdvancements().award(advancement, CRITERION);
        }
    }
}
