// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

/** Immutable text style: color (rgb), bold/italic/underlined, font and click event. */
public record Style(@Nullable Integer color, boolean bold, boolean italic, boolean underlined,
                    FontDescription font, @Nullable ClickEvent clickEvent) {
    public static final Style EMPTY = new Style(null, false, false, false, FontDescription.DEFAULT, null);

    public Style withColor(@Nullable ChatFormatting formatting) {
        return withColor(formatting == null ? null : formatting.getColor());
    }

    public Style withColor(@Nullable Integer rgb) {
        return new Style(rgb, bold, italic, underlined, font, clickEvent);
    }

    public Style withBold(boolean value) {
        return new Style(color, value, italic, underlined, font, clickEvent);
    }

    public Style withItalic(boolean value) {
        return new Style(color, bold, value, underlined, font, clickEvent);
    }

    public Style withUnderlined(boolean value) {
        return new Style(color, bold, italic, value, font, clickEvent);
    }

    public Style withFont(FontDescription value) {
        return new Style(color, bold, italic, underlined, value, clickEvent);
    }

    public Style withClickEvent(@Nullable ClickEvent value) {
        return new Style(color, bold, italic, underlined, font, value);
    }

    public Style applyFormat(ChatFormatting formatting) {
        switch (formatting) {
            case BOLD: return withBold(true);
            case ITALIC: return withItalic(true);
            case UNDERLINE: return withUnderlined(true);
            case RESET: return EMPTY;
            default: return formatting.isColor() ? withColor(formatting) : this;
        }
    }
}
