// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.network.chat;

import java.net.URI;

public interface ClickEvent {
    record OpenUrl(URI uri) implements ClickEvent {
    }
}
