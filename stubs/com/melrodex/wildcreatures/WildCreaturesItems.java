// Stand-in for the Wild Creatures mod: registers the items the mod's WildCreaturesCompat looks up.
package com.melrodex.wildcreatures;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.ModList;

public final class WildCreaturesItems {
    public static final String MOD_ID = "wildcreatures";
    private static final String[] ITEMS = {
        "raw_shark_meat", "raw_crab_meat", "raw_mussel_meat", "raw_crocodile_meat",
        "raw_duck_meat", "raw_snake_meat", "raw_wild_meat", "duck_egg"
    };

    /** The host calls this during item registration; it registers the items only while the mod is marked loaded. */
    public static void register() {
        if (!ModList.get().isLoaded(MOD_ID)) {
            return;
        }
        for (String name : ITEMS) {
            Identifier id = Identifier.fromNamespaceAndPath(MOD_ID, name);
            if (BuiltInRegistries.ITEM.containsKey(id)) {
                continue;
            }
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, id);
            Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key)));
        }
    }
}
