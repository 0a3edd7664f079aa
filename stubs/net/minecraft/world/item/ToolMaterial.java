// Stand-in for Minecraft: plain replacement written from the mod's calls.
package net.minecraft.world.item;

/** A tool tier: durability, mining speed, attack bonus, enchantability. */
public record ToolMaterial(int durability, float speed, float attackDamageBonus, int enchantmentValue) {
    /**
     * Lacks Minecraft's block and repair-item tags.
     */
    public static final ToolMaterial WOOD = new ToolMaterial(59, 2.0F, 0.0F, 15);
    public static final ToolMaterial STONE = new ToolMaterial(131, 4.0F, 1.0F, 5);
    public static final ToolMaterial IRON = new ToolMaterial(250, 6.0F, 2.0F, 14);
    public static final ToolMaterial DIAMOND = new ToolMaterial(1561, 8.0F, 3.0F, 10);
    public static final ToolMaterial GOLD = new ToolMaterial(32, 12.0F, 0.0F, 22);
}
