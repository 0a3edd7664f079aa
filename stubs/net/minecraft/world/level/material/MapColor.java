// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.level.material;

/** A block's colour on maps (the RGB value only). */
public record MapColor(int col) {
    public static final MapColor PLANT = new MapColor(0x007C00);
    public static final MapColor SNOW = new MapColor(0xFFFFFF);
    public static final MapColor STONE = new MapColor(0x707070);
    public static final MapColor WOOD = new MapColor(0x8F7748);
    public static final MapColor METAL = new MapColor(0xA7A7A7);
    public static final MapColor COLOR_RED = new MapColor(0x993333);
    public static final MapColor COLOR_BLACK = new MapColor(0x191919);
    public static final MapColor WATER = new MapColor(0x4040FF);
}
