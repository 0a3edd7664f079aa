// Stand-in for Forge: plain replacement written from the mod's calls.
package net.minecraftforge.client.gui.overlay;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.resources.Identifier;

/**
 * The HUD as named stacks of named layers, drawn stack by stack, bottom to top. Vanilla's own layers are
 * placeholders that draw nothing here; the host calls render() to draw the mod's layers.
 */
public final class ForgeLayeredDraw {
    public static final Identifier PRE_SLEEP_STACK = Identifier.withDefaultNamespace("pre_sleep");
    public static final Identifier HOTBAR_AND_DECOS = Identifier.withDefaultNamespace("hotbar_and_decorations");

    private final Map<Identifier, List<Layer>> stacks = new LinkedHashMap<>();

    private record Layer(Identifier key, ForgeLayer layer) {
    }

    public ForgeLayeredDraw() {
        stacks.computeIfAbsent(PRE_SLEEP_STACK, k -> new ArrayList<>()).add(new Layer(HOTBAR_AND_DECOS, (g, d) -> { }));
    }

    /** Adds {@code layer} as {@code key} in stack {@code stack}, right above the layer {@code above} (or on top). */
    public ForgeLayeredDraw addAbove(Identifier stack, Identifier key, Identifier above, ForgeLayer layer) {
        List<Layer> layers = stacks.computeIfAbsent(stack, k -> new ArrayList<>());
        int index = layers.size();
        for (int i = 0; i < layers.size(); i++) {
            if (layers.get(i).key().equals(above)) {
                index = i + 1;
            }
        }
        layers.add(index, new Layer(key, layer));
        return this;
    }

    public void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
        for (List<Layer> layers : stacks.values()) {
            for (Layer layer : layers) {
                layer.layer().render(graphics, deltaTracker);
            }
        }
    }
}
