/*
 * Runs without the Season System mod. Seasonal cooking pot recipes are left out of JEI and do not
 * cook in a real pot. A non-seasonal recipe using the same pot contents still cooks. Pepper crops
 * grow from random ticks and from bone meal, and no crop profile file appears in the config
 * folder.
 */
package com.melrodex.expandedfoodsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.blockentity.CookingPotBlockEntity;
import com.melrodex.expandedfoodsystem.client.compat.jei.JeiRecipeTypes;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipe;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import host.StartExample;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SeasonSystemAbsentTest {
    @BeforeAll
    static void start() {
        TestGame.start();
    }

    @Test
    void seasonalPotRecipesAreOffAndHiddenFromJei() {
        List<CookingPotRecipe> shown = StartExample.jei.getRecipes(JeiRecipeTypes.COOKING_POT);
        assertFalse(shown.isEmpty());
        assertTrue(shown.stream().noneMatch(CookingPotRecipe::isSeasonal), "no seasonal recipe in JEI");

        BlockPos pos = new BlockPos(0, 64, 10);
        TestGame.place(pos.below(), Blocks.CAMPFIRE);
        // The pot is placed on top of a campfire before any cooking is ticked.
        CookingPotBlockEntity pot = TestGame.place(pos, ModBlocks.COOKING_POT);
        pot.setItem(0, new ItemStack(ModItems.LETTUCE));
        pot.setItem(1, new ItemStack(ModItems.CUCUMBER));
        pot.setItem(CookingPotBlockEntity.SPICE_SLOT_START, new ItemStack(ModItems.GROUND_HERBS));
        pot.setItem(CookingPotBlockEntity.SPICE_SLOT_START + 1, new ItemStack(ModItems.GROUND_MINT));
        // Cook time plus 20 ticks of slack, so any recipe that could run would have finished.
        TestGame.tick(CookingPotBlockEntity.TOTAL_COOK_TIME + 20);
        // Lettuce, cucumber, ground herbs and ground mint without water must leave the output
        // empty.
        assertTrue(pot.getItem(CookingPotBlockEntity.OUTPUT_SLOT).isEmpty(), "the spring salad does not cook");

        pot.setItem(CookingPotBlockEntity.SPICE_SLOT_START + 2, new ItemStack(ModItems.SALT));
        pot.fillWaterFromBucket();
        // The same contents plus salt and water must give herbal lettuce soup, showing that only
        // seasonal recipes are blocked.
        TestGame.tick(CookingPotBlockEntity.TOTAL_COOK_TIME + 20);
        assertEquals(ModItems.HERBAL_LETTUCE_SOUP, pot.getItem(CookingPotBlockEntity.OUTPUT_SLOT).getItem(),
                "other recipes still do");
    }

    @Test
    void cropsGrowAsUsualAndNoProfilesAreWritten() {
        BlockPos pos = new BlockPos(20, 64, 0);
        CropBlock pepper = SeasonSystemTest.plant(pos, ModBlocks.PEPPER_CROP);
        // The crop state after 300 random ticks at that spot must have an age above 0.
        assertTrue(pepper.getAge(SeasonSystemTest.randomTicks(pos, 300)) > 0);

        BlockPos other = new BlockPos(22, 64, 0);
        SeasonSystemTest.plant(other, ModBlocks.PEPPER_CROP);
        // The first crop's block object applies bone meal to the second position. Both are pepper
        // crops, so the same block handles it.
        pepper.performBonemeal(TestGame.level, TestGame.level.getRandom(), other, TestGame.level.getBlockState(other),
                BonemealSource.ITEM);
        assertTrue(pepper.getAge(TestGame.level.getBlockState(other)) >= 2, "bone meal grows it");

        // No profile file may be written when Season System is absent.
        assertFalse(Files.exists(TestGame.dir.resolve("config").resolve("seasonsystem-crops.json")));
    }
}
