// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/** Collects what renderers submit for drawing; nothing is drawn, the nodes are kept for a test to read. */
public class SubmitNodeCollector {
    /** kind is "item" (stack set) or "model" (model and texture set). */
    public record Node(String kind, ItemStack stack, ItemDisplayContext displayContext, Identifier model, Identifier texture,
                       PoseStack.Pose pose, int light) {
    }

    private final List<Node> nodes = new ArrayList<>();

    public List<Node> nodes() {
        return nodes;
    }

    public void submitItem(PoseStack poseStack, ItemStack stack, ItemDisplayContext displayContext, int light, int overlay) {
        nodes.add(new Node("item", stack.copy(), displayContext, null, null, poseStack.last(), light));
    }

    public void submitModel(PoseStack poseStack, Identifier model, Identifier texture, int light) {
        nodes.add(new Node("model", null, null, model, texture, poseStack.last(), light));
    }
}
