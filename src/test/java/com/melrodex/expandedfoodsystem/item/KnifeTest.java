package com.melrodex.expandedfoodsystem.item;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class KnifeTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void fiveKnifeTiersHaveTheirDurabilityAndAKnifeCutsOnTheBoardAndWears() {
        assertEquals(List.of(59, 131, 250, 32, 1561), Stream.of(ModItems.WOODEN_KITCHEN_KNIFE, ModItems.STONE_KITCHEN_KNIFE,
                ModItems.IRON_KITCHEN_KNIFE, ModItems.GOLDEN_KITCHEN_KNIFE, ModItems.DIAMOND_KITCHEN_KNIFE)
                .map(knife -> new ItemStack(knife).getMaxDamage()).toList());

        BlockPos board = new BlockPos(0, 64, 0);
        TestGame.place(board, ModBlocks.CUTTING_BOARD);
        TestGame.use(new ItemStack(ModItems.LETTUCE), board);
        ItemStack pin = new ItemStack(ModItems.ROLLING_PIN);
        TestGame.use(pin, board);
        assertEquals(0, count(ModItems.CUT_LETTUCE));

        ItemStack knife = new ItemStack(ModItems.IRON_KITCHEN_KNIFE);
        TestGame.use(knife, board);
        assertEquals(2, count(ModItems.CUT_LETTUCE));
        assertEquals(1, knife.getDamageValue());
    }

    private static int count(Item item) {
        return TestGame.player.getInventory().items.stream().filter(stack -> stack.is(item)).mapToInt(ItemStack::getCount).sum();
    }
}
