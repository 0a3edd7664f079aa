// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text, null, new Object[0]);
    }

    /**
     * Never translated here, so getString shows the key; vanilla shows the translation.
     */
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(null, key, args);
    }

    static MutableComponent empty() {
        return literal("");
    }

    List<Component> getSiblings();

    /** This component's own text: the literal, or the translation key followed by its args in parentheses. */
    String getContentsString();

    /** The plain text of this component and its siblings. */
    default String getString() {
        StringBuilder builder = new StringBuilder(getContentsString());
        for (Component sibling : getSiblings()) {
            builder.append(sibling.getString());
        }
        return builder.toString();
    }
}
