// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.inventory;

/** Plain array-backed values (the client form of a menu's data). */
public class SimpleContainerData implements ContainerData {
    private final int[] values;

    public SimpleContainerData(int count) {
        this.values = new int[count];
    }

    @Override
    public int get(int index) {
        return values[index];
    }

    @Override
    public void set(int index, int value) {
        values[index] = value;
    }

    @Override
    public int getCount() {
        return values.length;
    }
}
