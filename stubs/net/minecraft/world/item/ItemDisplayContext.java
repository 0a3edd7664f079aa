// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item;

/** Where an item is shown (hand, GUI, ground, item frame...). */
public enum ItemDisplayContext {
    NONE, THIRD_PERSON_LEFT_HAND, THIRD_PERSON_RIGHT_HAND, FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, HEAD, GUI, GROUND, FIXED
}
