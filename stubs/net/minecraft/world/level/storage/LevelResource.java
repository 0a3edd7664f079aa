// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.storage;

/** A folder or file inside a world's save directory. */
public record LevelResource(String id) {
    public static final LevelResource DATA = new LevelResource("data");

    public String getId() {
        return id;
    }
}
