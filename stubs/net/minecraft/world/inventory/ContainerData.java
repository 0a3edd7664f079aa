// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.inventory;

/** Integer values a menu syncs to the client (progress, levels...). */
public interface ContainerData {
    int get(int index);

    void set(int index, int value);

    int getCount();
}
