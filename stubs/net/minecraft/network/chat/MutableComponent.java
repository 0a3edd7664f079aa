// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

/** A literal or translatable text with a style and appended siblings. */
public class MutableComponent implements Component {
    private final @Nullable String literal;
    private final @Nullable String key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    private Style style = Style.EMPTY;

    MutableComponent(@Nullable String literal, @Nullable String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** The translation key, or null for a literal. */
    public @Nullable String getKey() {
        return key;
    }

    @Override
    public String getContentsString() {
        if (literal != null) {
            return literal;
        }
        // A translatable text shows its raw key, with its arguments in parentheses ("a.b" with 1
        // and 2 gives "a.b(1, 2)"); Minecraft translates the key instead.
        if (args.length == 0) {
            return key;
        }
        StringBuilder builder = new StringBuilder(key).append('(');
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(args[i] instanceof Component component ? component.getString() : String.valueOf(args[i]));
        }
        return builder.append(')').toString();
    }

    @Override
    public List<Component> getSiblings() {
        return siblings;
    }

    public MutableComponent setStyle(Style style) {
        this.style = style;
        return this;
    }

    public MutableComponent append(Component sibling) {
        siblings.add(sibling);
        return this;
    }

    public MutableComponent withStyle(Style newStyle) {
        // Replaces the whole style here; Minecraft merges the given style over the current one.
        return setStyle(newStyle);
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        return setStyle(change.apply(style));
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        Style result = style;
        for (ChatFormatting format : formats) {
            result = result.applyFormat(format);
        }
        return setStyle(result);
    }

    @Override
    public String toString() {
        return getString();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent that && that.getString().equals(getString()) && that.style.equals(style);
    }

    @Override
    public int hashCode() {
        return getString().hashCode();
    }
}
