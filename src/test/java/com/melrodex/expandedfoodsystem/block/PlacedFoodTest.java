/*
 * Places food by sneak-using it on a surface, then checks the placed block's facing, its stored
 * stack and the client's copy. It also checks eating it with an empty hand, the drop when it is
 * broken or loses its support, and the surfaces and items that are refused. sneakUse sets and
 * clears the shift key around each use; the AfterEach hook clears the key and the inventory again,
 * so no test leaves them behind for another.
 */
package com.melrodex.expandedfoodsystem.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.TestGame;
import com.melrodex.expandedfoodsystem.blockentity.PlacedFoodBlockEntity;
import com.melrodex.expandedfoodsystem.diet.DietManager;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PlacedFoodTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @AfterEach
    void standUp() {
        TestGame.player.setShiftKeyDown(false);
        TestGame.player.getInventory().clearContent();
    }

    @Test
    void aDishPlacedOnACounterFacesThePlayerAndIsEatenWithItsBuffDietAndBowl() {
        BlockPos counter = new BlockPos(2, 0, 0);
        BlockPos food = counter.above();
        TestGame.place(counter, ModBlocks.OAK_KITCHEN_COUNTER);
        // Yaw 90 faces the player west, so the dish is expected to face EAST, back toward the
        // player.
        TestGame.player.setYRot(90.0F);
        ItemStack dishes = new ItemStack(ModItems.VANILLA_ICE_CREAM, 3);
        sneakUse(dishes, counter);
        // Only one dish of the three is placed.
        assertEquals(2, dishes.getCount());
        assertEquals(Direction.EAST, TestGame.level.getBlockState(food).getValue(PlacedFoodBlock.FACING));
        PlacedFoodBlockEntity placed = (PlacedFoodBlockEntity) TestGame.level.getBlockEntity(food);
        assertTrue(placed.getFood().is(ModItems.VANILLA_ICE_CREAM) && placed.getFood().getCount() == 1);
        // One tick lets the block entity reach the client level.
        TestGame.tick(1);
        PlacedFoodBlockEntity client = (PlacedFoodBlockEntity) Minecraft.getInstance().level.getBlockEntity(food);
        assertTrue(client.getFood().is(ModItems.VANILLA_ICE_CREAM), "the client sees the dish");

        // Set to 4 so the player is hungry enough to eat and the gain shows.
        TestGame.player.getFoodData().setFoodLevel(4);
        // One empty-hand use eats the whole dish and removes the block.
        TestGame.use(ItemStack.EMPTY, food);
        assertTrue(TestGame.level.getBlockState(food).isAir());
        assertTrue(TestGame.player.getFoodData().getFoodLevel() > 4);
        assertTrue(TestGame.player.hasEffect(MobEffects.FIRE_RESISTANCE), "the ice cream's buff");
        assertEquals(List.of("expandedfoodsystem:vanilla_ice_cream"), DietManager.getHistory(TestGame.player), "the diet counts it");
        // The bowl goes into the inventory and is not dropped.
        assertTrue(TestGame.player.getInventory().contains(new ItemStack(Items.BOWL)), "the bowl comes back");
        assertTrue(drops(food).isEmpty());
    }

    @Test
    void brokenOrLosingItsSurfaceThePlacedFoodGivesItBack() {
        BlockPos surface = new BlockPos(2, 0, 4);
        TestGame.place(surface, Blocks.STONE);
        sneakUse(new ItemStack(ModItems.TOMATO_SOUP), surface);
        // Breaking the placed food must drop the soup itself.
        new ServerPlayerGameMode(TestGame.player).destroyBlock(surface.above());
        List<ItemEntity> drops = drops(surface.above());
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(ModItems.TOMATO_SOUP));
        // Discarded so that the second check at the same spot counts only the new drop.
        drops.get(0).discard();

        sneakUse(new ItemStack(ModItems.TOMATO_SOUP), surface);
        // With its support gone, the food is removed at once, with no tick, and its soup drops.
        TestGame.level.removeBlock(surface, false);
        assertTrue(TestGame.level.getBlockState(surface.above()).isAir());
        assertEquals(1, drops(surface.above()).size());
    }

    @Test
    void iceSnowLeavesAndNonFoodsAreRefused() {
        List<Block> denied = List.of(Blocks.ICE, Blocks.SNOW_BLOCK, Blocks.OAK_LEAVES);
        for (int i = 0; i < denied.size(); i++) {
            // Surfaces two blocks apart in z, one per denied block.
            BlockPos surface = new BlockPos(6, 0, 2 * i);
            TestGame.place(surface, denied.get(i));
            assertRefused(ModItems.TOMATO_SOUP, surface);
        }
        BlockPos stone = new BlockPos(6, 0, 8);
        TestGame.place(stone, Blocks.STONE);
        // A stick on stone is refused because it is not food.
        assertRefused(Items.STICK, stone);
    }

    private static void assertRefused(Item item, BlockPos surface) {
        ItemStack stack = new ItemStack(item);
        sneakUse(stack, surface);
        // An unchanged count and air above show that nothing was placed.
        assertEquals(1, stack.getCount());
        assertTrue(TestGame.level.getBlockState(surface.above()).isAir(), item + " on " + TestGame.level.getBlockState(surface));
    }

    private static void sneakUse(ItemStack stack, BlockPos surface) {
        TestGame.player.setShiftKeyDown(true);
        TestGame.use(stack, surface);
        TestGame.player.setShiftKeyDown(false);
    }

    private static List<ItemEntity> drops(BlockPos pos) {
        return TestGame.level.getEntitiesOfClass(ItemEntity.class, new AABB(pos).inflate(1));
    }
}
