// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client;

public class KeyMapping {
    private boolean down;

    public KeyMapping(String name) {
    }

    public boolean isDown() {
        return down;
    }

    public void setDown(boolean down) {
        this.down = down;
    }
}
