// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** The item a renderer will draw, as filled in by the ItemModelResolver. */
public class ItemStackRenderState {
    ItemStack stack = ItemStack.EMPTY;
    ItemDisplayContext displayContext;

    public boolean isEmpty() {
        return stack.isEmpty();
    }

    public void clear() {
        stack = ItemStack.EMPTY;
        displayContext = null;
    }

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outlineColor) {
        if (!isEmpty()) {
            collector.submitItem(poseStack, stack, displayContext, light, overlay);
        }
    }
}
