/*
 * Tests the cutting board, which is used by right-clicking it with a held stack rather than
 * through a menu. A placed input is stored in the block entity and mirrored in the block state's
 * INGREDIENT property. The right tool cuts or rolls the input into the player's inventory, and an
 * empty hand takes it back. Results are counted across the player's main inventory with count.
 */
package com.melrodex.expandedfoodsystem.station;

import static com.melrodex.expandedfoodsystem.TestGame.level;
import static com.melrodex.expandedfoodsystem.TestGame.player;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.block.CuttingBoardBlock;
import com.melrodex.expandedfoodsystem.block.CuttingBoardIngredient;
import com.melrodex.expandedfoodsystem.blockentity.CuttingBoardBlockEntity;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CuttingBoardTest {
    private static final BlockPos POS = new BlockPos(0, 65, 0);

    @BeforeAll
    static void start() {
        TestGame.start();
        // The board is used from here rather than through Station.open, so the player is stood
        // just beside POS on the negative-z side.
        player.setPos(0.5, 65.0, -1.0);
    }

    /**
     * Sums the counts of every stack of the item in the player's main item list, so results split
     * over several stacks still add up.
     */
    private static int count(Item item) {
        int total = 0;
        for (ItemStack stack : player.getInventory().items) {
            if (stack.is(item)) {
                total += stack.getCount();
            }
        }
        return total;
    }

    @Test
    void aPlacedInputIsCutByTheKnifeOrRolledByThePinAndTheWrongToolIsRefused() {
        CuttingBoardBlockEntity board = TestGame.place(POS, ModBlocks.CUTTING_BOARD);
        ItemStack lettuce = new ItemStack(ModItems.LETTUCE, 2);
        // Only one lettuce is placed, so the held stack of 2 shrinks to 1.
        TestGame.use(lettuce, POS);
        assertEquals(1, lettuce.getCount());
        assertTrue(board.getStoredStack().is(ModItems.LETTUCE));
        // The block state's INGREDIENT value must match what fromStack gives for the stored item.
        assertEquals(CuttingBoardIngredient.fromStack(new ItemStack(ModItems.LETTUCE)),
                level.getBlockState(POS).getValue(CuttingBoardBlock.INGREDIENT));

        // The rolling pin is the wrong tool for lettuce, so the lettuce stays on the board.
        TestGame.use(new ItemStack(ModItems.ROLLING_PIN), POS);
        assertTrue(board.getStoredStack().is(ModItems.LETTUCE));
        ItemStack knife = new ItemStack(ModItems.IRON_KITCHEN_KNIFE);
        TestGame.use(knife, POS);
        // A single cut costs the knife 1 point of durability and yields 2 cut lettuce.
        assertEquals(1, knife.getDamageValue());
        assertEquals(2, count(ModItems.CUT_LETTUCE));
        assertTrue(board.getStoredStack().isEmpty());
        assertEquals(CuttingBoardIngredient.EMPTY, level.getBlockState(POS).getValue(CuttingBoardBlock.INGREDIENT));

        TestGame.use(new ItemStack(ModItems.DOUGH), POS);
        // The knife is refused on dough, so its damage stays at 1 from the earlier cut.
        TestGame.use(knife, POS);
        assertEquals(1, knife.getDamageValue());
        TestGame.use(new ItemStack(ModItems.ROLLING_PIN), POS);
        assertEquals(2, count(ModItems.RAW_PASTA));
    }

    @Test
    void anEmptyHandTakesTheInputBackAndAnUncuttableItemIsNotPlaced() {
        // Offset from POS so this test gets its own board.
        BlockPos pos = POS.offset(2, 0, 0);
        CuttingBoardBlockEntity board = TestGame.place(pos, ModBlocks.CUTTING_BOARD);
        ItemStack stick = new ItemStack(Items.STICK);
        // Sticks cannot be cut, so the stack keeps its single item and the board stays empty.
        TestGame.use(stick, pos);
        assertEquals(1, stick.getCount());
        assertTrue(board.getStoredStack().isEmpty());

        TestGame.use(new ItemStack(ModItems.DOUGH), pos);
        // The baseline is taken after placing the dough, so the check measures exactly the one
        // returned item.
        int before = count(ModItems.DOUGH);
        TestGame.use(ItemStack.EMPTY, pos);
        assertEquals(before + 1, count(ModItems.DOUGH));
        assertTrue(board.getStoredStack().isEmpty());
    }
}
