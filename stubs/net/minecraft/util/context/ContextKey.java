// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.util.context;

import net.minecraft.resources.Identifier;

/** A typed name of a value in a context (e.g. a loot parameter). */
public final class ContextKey<T> {
    private final Identifier name;

    public ContextKey(Identifier name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "<parameter " + name + ">";
    }
}
