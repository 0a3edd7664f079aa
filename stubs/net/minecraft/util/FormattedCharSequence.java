// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.util;

/** One line of styled text; here just its plain characters. */
public interface FormattedCharSequence {
    FormattedCharSequence EMPTY = () -> "";

    String text();

    static FormattedCharSequence forward(String text) {
        return () -> text;
    }
}
