/*
 * Starts with Wild Creatures marked loaded and checks the content that depends on it. The creative
 * tab must now list every mod item, and JEI must show the pot, pan and drying recipes. A real pot,
 * pan and drying rack must turn that mod's meats into shark stew and fried duck meat, and fried
 * wild meat into jerky. Items from the other mod are looked up by id at run time.
 */
package com.melrodex.expandedfoodsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.blockentity.CookingPotBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.DryingRackBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.FryingPanBlockEntity;
import com.melrodex.expandedfoodsystem.client.compat.jei.JeiRecipeTypes;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import host.StartExample;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Wild Creatures loaded. */
class WildCreaturesTest {
    @BeforeAll
    static void start() {
        TestGame.start("wildcreatures");
    }

    private static ItemStack wild(String path) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("wildcreatures", path));
        // Fails with the item path when the lookup gives null or air, so a missing item cannot
        // pass as an empty stack.
        assertTrue(item != null && item != Items.AIR, path);
        return new ItemStack(item);
    }

    @Test
    void creativeTabListsEveryItemOfTheModWithTheWildCreaturesDishes() {
        // With Wild Creatures loaded, the seventeen dishes missing in ContentTest are listed too,
        // leaving nothing out.
        assertEquals(Set.of(), ContentTest.modItemsNotInTab());
    }

    @Test
    void jeiShowsTheWildCreaturesRecipes() {
        assertTrue(StartExample.jei.getRecipes(JeiRecipeTypes.COOKING_POT).stream()
                .anyMatch(recipe -> recipe.output() == ModItems.HUNTER_FEAST));
        assertTrue(StartExample.jei.getRecipes(JeiRecipeTypes.FRYING_PAN).stream()
                .anyMatch(display -> display.output().is(ModItems.DUCK_OMELETTE)));
        // Nine drying recipes, against five when Wild Creatures is absent.
        assertEquals(9, StartExample.jei.getRecipes(JeiRecipeTypes.DRYING_RACK).size());
    }

    @Test
    void itsMeatsCookInThePotAndPanAndDryToJerky() {
        BlockPos potPos = new BlockPos(0, 64, 0);
        BlockPos panPos = new BlockPos(4, 64, 0);
        BlockPos rackPos = new BlockPos(8, 64, 0);
        // The pot and the pan each sit on a campfire. The drying rack gets none.
        TestGame.place(potPos.below(), Blocks.CAMPFIRE);
        TestGame.place(panPos.below(), Blocks.CAMPFIRE);
        CookingPotBlockEntity pot = TestGame.place(potPos, ModBlocks.COOKING_POT);
        FryingPanBlockEntity pan = TestGame.place(panPos, ModBlocks.FRYING_PAN);
        DryingRackBlockEntity rack = TestGame.place(rackPos, ModBlocks.DRYING_RACK);

        // Water goes in before the ingredients, which are shark meat, potato, onion, salt, garlic
        // paste and ground thyme.
        pot.fillWaterFromBucket();
        pot.setItem(0, wild("raw_shark_meat"));
        pot.setItem(1, new ItemStack(Items.POTATO));
        pot.setItem(2, new ItemStack(ModItems.ONION));
        pot.setItem(CookingPotBlockEntity.SPICE_SLOT_START, new ItemStack(ModItems.SALT));
        pot.setItem(CookingPotBlockEntity.SPICE_SLOT_START + 1, new ItemStack(ModItems.GARLIC_PASTE));
        pot.setItem(CookingPotBlockEntity.SPICE_SLOT_START + 2, new ItemStack(ModItems.GROUND_THYME));
        pan.setItem(FryingPanBlockEntity.INPUT_SLOT, wild("raw_duck_meat"));
        // The rack's input is the mod's own fried wild meat, not an item from Wild Creatures.
        rack.setItem(DryingRackBlockEntity.INPUT_SLOT, new ItemStack(ModItems.FRIED_WILD_MEAT));

        // One tick past the pot's cook time is enough for the pot, and the pan is checked at the
        // same moment.
        TestGame.tick(CookingPotBlockEntity.TOTAL_COOK_TIME + 1);
        assertEquals(ModItems.SHARK_STEW, pot.getItem(CookingPotBlockEntity.OUTPUT_SLOT).getItem());
        assertEquals(ModItems.FRIED_DUCK_MEAT, pan.getItem(FryingPanBlockEntity.OUTPUT_SLOT).getItem());
        // After another 1200 ticks, the rack must show jerky in its output.
        TestGame.tick(1200);
        assertEquals(ModItems.JERKY, rack.getItem(DryingRackBlockEntity.OUTPUT_SLOT).getItem());
    }
}
