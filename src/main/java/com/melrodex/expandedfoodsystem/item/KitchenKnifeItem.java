/*
 * Plain item whose combat stats come from the properties that createProperties builds from a tool
 * material.
 */
package com.melrodex.expandedfoodsystem.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class KitchenKnifeItem extends Item {
    private static final float ATTACK_DAMAGE = 1.0F;
    /**
     * attackSpeedBonus is added to this base; for example, a bonus of 0.4 gives an attack speed
     * value of -2.0.
     */
    private static final float BASE_ATTACK_SPEED = -2.4F;

    public KitchenKnifeItem(Item.Properties properties) {
        super(properties);
    }

    // Durability, repair items and attack values come from the tool material
    public static Item.Properties createProperties(ToolMaterial material, float attackSpeedBonus) {
        return new Item.Properties().sword(material, ATTACK_DAMAGE, BASE_ATTACK_SPEED + attackSpeedBonus);
    }
}
