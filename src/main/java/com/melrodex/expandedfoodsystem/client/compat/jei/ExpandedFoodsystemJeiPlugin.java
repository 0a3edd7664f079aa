/*
 * Registers the mod's cooking stations with JEI so their recipes show in its viewer. JEI calls
 * registerCategories, registerRecipes and registerRecipeCatalysts on this plugin, and each step
 * keys its data by the shared JeiRecipeTypes constants, so a type used in one step needs matching
 * entries in the others. Stations with their own recipe classes hand helper lists to JEI directly.
 * The simpler ones are flattened into SimpleProcessingDisplay rows of input, optional tools,
 * output and note, and one SimpleProcessingCategory class draws all of those rows. Info pages for
 * several water and farming items are added alongside the recipes.
 */
package com.melrodex.expandedfoodsystem.client.compat.jei;

import com.melrodex.expandedfoodsystem.ExpandedFoodsystemMod;
import com.melrodex.expandedfoodsystem.blockentity.DryingRackBlockEntity;
import com.melrodex.expandedfoodsystem.blockentity.MortarBlockEntity;
import com.melrodex.expandedfoodsystem.compat.WildCreaturesCompat;
import com.melrodex.expandedfoodsystem.recipe.BlenderRecipeHelper;
import com.melrodex.expandedfoodsystem.recipe.ChillingRecipeHelper;
import com.melrodex.expandedfoodsystem.recipe.CookingPotRecipeHelper;
import com.melrodex.expandedfoodsystem.recipe.CuttingBoardRecipe;
import com.melrodex.expandedfoodsystem.recipe.CuttingBoardRecipeHelper;
import com.melrodex.expandedfoodsystem.recipe.FermentationRecipeHelper;
import com.melrodex.expandedfoodsystem.recipe.FryingPanRecipeHelper;
import com.melrodex.expandedfoodsystem.recipe.GrillRecipeHelper;
import com.melrodex.expandedfoodsystem.recipe.OvenRecipeHelper;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;

import java.util.Arrays;
import java.util.List;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.helpers.IGuiHelper;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * The annotation is how JEI discovers this class as a plugin.
 */
@JeiPlugin
public class ExpandedFoodsystemJeiPlugin implements IModPlugin {
    /**
     * Plugin id in the mod's namespace; JEI uses it to tell plugins apart.
     */
    private static final Identifier UID = ExpandedFoodsystemMod.id("jei_plugin");

    @Override
    public Identifier getPluginUid() {
        return UID;
    }

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        IGuiHelper guiHelper = registration.getJeiHelpers().getGuiHelper();
        // Ten categories: four with their own layout classes and six SimpleProcessingCategory
        // instances that differ only in recipe type, title key and icon block. Each type here is
        // matched by an addRecipes call and a crafting station below.
        registration.addRecipeCategories(
                new CookingPotCategory(guiHelper),
                new OvenCategory(guiHelper),
                new FermentationCategory(guiHelper),
                new SimpleProcessingCategory(guiHelper, JeiRecipeTypes.FRYING_PAN, "jei.expandedfoodsystem.frying_pan", ModBlocks.FRYING_PAN),
                new SimpleProcessingCategory(guiHelper, JeiRecipeTypes.CUTTING_BOARD, "jei.expandedfoodsystem.cutting_board", ModBlocks.CUTTING_BOARD),
                new SimpleProcessingCategory(guiHelper, JeiRecipeTypes.MORTAR, "jei.expandedfoodsystem.mortar", ModBlocks.MORTAR),
                new SimpleProcessingCategory(guiHelper, JeiRecipeTypes.DRYING_RACK, "jei.expandedfoodsystem.drying_rack", ModBlocks.DRYING_RACK),
                new BlenderCategory(guiHelper),
                new SimpleProcessingCategory(guiHelper, JeiRecipeTypes.GRILL, "jei.expandedfoodsystem.grill", ModBlocks.GRILL),
                new SimpleProcessingCategory(guiHelper, JeiRecipeTypes.FRIDGE, "jei.expandedfoodsystem.fridge", ModBlocks.FRIDGE)
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // Cooking pot, oven and fermentation recipes (and the blender further down) go in as the
        // helpers return them, since their categories take the recipe classes directly.
        registration.addRecipes(JeiRecipeTypes.COOKING_POT, CookingPotRecipeHelper.getRecipes());
        registration.addRecipes(JeiRecipeTypes.OVEN, OvenRecipeHelper.getRecipes());
        registration.addRecipes(JeiRecipeTypes.FERMENTATION, FermentationRecipeHelper.getRecipes());

        // Built once and shared by every frying pan row, as this note carries no per-recipe value.
        Component heat = Component.translatable("jei.expandedfoodsystem.note.heat");
        // Frying pan rows show no tool and keep the recipe's outputCount, so a recipe with
        // outputCount 2 displays a stack of 2.
        registration.addRecipes(JeiRecipeTypes.FRYING_PAN, FryingPanRecipeHelper.getRecipes().stream()
                .map(recipe -> new SimpleProcessingDisplay(
                        new ItemStack(recipe.input()),
                        List.of(),
                        new ItemStack(recipe.output(), recipe.outputCount()),
                        heat
                ))
                .toList());

        // One stack per knife tier; the same list goes into every knife recipe, and JEI's tool
        // slot cycles through these stacks.
        List<ItemStack> knives = stacks(
                ModItems.WOODEN_KITCHEN_KNIFE,
                ModItems.STONE_KITCHEN_KNIFE,
                ModItems.IRON_KITCHEN_KNIFE,
                ModItems.GOLDEN_KITCHEN_KNIFE,
                ModItems.DIAMOND_KITCHEN_KNIFE
        );
        Component knifeNote = Component.translatable("jei.expandedfoodsystem.note.knife");
        List<ItemStack> rollingPin = stacks(ModItems.ROLLING_PIN);
        Component rollingPinNote = Component.translatable("jei.expandedfoodsystem.note.rolling_pin");
        // Any tool other than ROLLING_PIN takes the knife branch, so a new Tool value would show
        // knives until it gets its own case.
        registration.addRecipes(JeiRecipeTypes.CUTTING_BOARD, CuttingBoardRecipeHelper.getRecipes().stream()
                .map(recipe -> recipe.tool() == CuttingBoardRecipe.Tool.ROLLING_PIN
                        ? new SimpleProcessingDisplay(
                        new ItemStack(recipe.input()),
                        rollingPin,
                        new ItemStack(recipe.output(), recipe.outputCount()),
                        rollingPinNote
                )
                        : new SimpleProcessingDisplay(
                        new ItemStack(recipe.input()),
                        knives,
                        new ItemStack(recipe.output(), recipe.outputCount()),
                        knifeNote
                ))
                .toList());
        registration.addRecipes(JeiRecipeTypes.BLENDER, BlenderRecipeHelper.getRecipes());
        Component grill = Component.translatable("jei.expandedfoodsystem.note.grill");
        // Unlike the frying pan, grill rows build the output with new ItemStack(recipe.output()),
        // so they always show a single item.
        registration.addRecipes(JeiRecipeTypes.GRILL, GrillRecipeHelper.getRecipes().stream()
                .map(recipe -> new SimpleProcessingDisplay(
                        new ItemStack(recipe.input()),
                        List.of(),
                        new ItemStack(recipe.output()),
                        grill
                ))
                .toList());
        // The fridge note takes the recipe's scaled chill time as an argument, so it is built per
        // recipe inside the lambda; 600 ticks, for example, renders through JeiText.duration as 30
        // seconds.
        registration.addRecipes(JeiRecipeTypes.FRIDGE, ChillingRecipeHelper.getRecipes().stream()
                .map(recipe -> new SimpleProcessingDisplay(
                        new ItemStack(recipe.input()),
                        List.of(),
                        new ItemStack(recipe.output()),
                        Component.translatable("jei.expandedfoodsystem.note.fridge", JeiText.duration(ChillingRecipeHelper.getScaledTime(recipe)))
                ))
                .toList());
        Component mortar = Component.translatable("jei.expandedfoodsystem.note.mortar");
        // Mortar rows come from the block entity's grindable input list, and each output is
        // whatever getResult returns for a one-item stack of that input, not from a recipe helper.
        registration.addRecipes(JeiRecipeTypes.MORTAR, MortarBlockEntity.getGrindableInputs().stream()
                .map(input -> new SimpleProcessingDisplay(
                        new ItemStack(input),
                        List.of(),
                        MortarBlockEntity.getResult(new ItemStack(input)),
                        mortar
                ))
                .toList());
        Component drying = Component.translatable("jei.expandedfoodsystem.note.drying_rack");
        // The dryable input list depends on whether WildCreaturesCompat reports its mod as loaded,
        // so the listed drying recipes can differ between installs; outputs come from getResult on
        // a one-item stack, as with the mortar.
        registration.addRecipes(JeiRecipeTypes.DRYING_RACK, DryingRackBlockEntity.getDryableInputs(WildCreaturesCompat.isLoaded()).stream()
                .map(input -> new SimpleProcessingDisplay(
                        new ItemStack(input),
                        List.of(),
                        DryingRackBlockEntity.getResult(new ItemStack(input)),
                        drying
                ))
                .toList());

        // Each info call attaches one translated text to the given stack or stacks.
        registration.addItemStackInfo(new ItemStack(ModItems.CANTEEN),
                Component.translatable("jei.expandedfoodsystem.info.canteen"));
        registration.addItemStackInfo(new ItemStack(ModBlocks.RAIN_COLLECTOR),
                Component.translatable("jei.expandedfoodsystem.info.rain_collector"));
        registration.addItemStackInfo(new ItemStack(ModItems.PURIFIED_WATER_BOTTLE),
                Component.translatable("jei.expandedfoodsystem.info.purified_water"));
        registration.addItemStackInfo(new ItemStack(ModBlocks.HERB_PLANTER),
                Component.translatable("jei.expandedfoodsystem.info.herb_planter"));
        registration.addItemStackInfo(new ItemStack(ModBlocks.SINK),
                Component.translatable("jei.expandedfoodsystem.info.sink"));
        registration.addItemStackInfo(new ItemStack(ModItems.RICE_SEEDS),
                Component.translatable("jei.expandedfoodsystem.info.rice_seeds"));
        // One shared text for five seed and bean items, passed as a list of stacks.
        registration.addItemStackInfo(stacks(
                ModItems.STRAWBERRY_SEEDS, ModItems.TEA_SEEDS, ModItems.COFFEE_BEANS,
                ModItems.GRAPE_SEEDS, ModItems.HOP_SEEDS
        ), Component.translatable("jei.expandedfoodsystem.info.bushes"));
    }

    /**
     * Crafting stations are the blocks JEI lists for each category; every type registered above
     * gets at least one.
     */
    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addCraftingStation(JeiRecipeTypes.COOKING_POT, ModBlocks.COOKING_POT);
        registration.addCraftingStation(JeiRecipeTypes.OVEN, ModBlocks.OVEN);
        registration.addCraftingStation(JeiRecipeTypes.FERMENTATION, ModBlocks.FERMENTATION_BARREL);
        registration.addCraftingStation(JeiRecipeTypes.FRYING_PAN, ModBlocks.FRYING_PAN);
        registration.addCraftingStation(JeiRecipeTypes.CUTTING_BOARD, ModBlocks.CUTTING_BOARD);
        registration.addCraftingStation(JeiRecipeTypes.MORTAR, ModBlocks.MORTAR);
        registration.addCraftingStation(JeiRecipeTypes.BLENDER, ModBlocks.BLENDER);
        registration.addCraftingStation(JeiRecipeTypes.GRILL, ModBlocks.GRILL);
        registration.addCraftingStation(JeiRecipeTypes.FRIDGE, ModBlocks.FRIDGE);
        // All eleven drying rack wood variants are stations for the one drying rack type, so any
        // of them leads to the same recipes.
        registration.addCraftingStation(
                JeiRecipeTypes.DRYING_RACK,
                ModBlocks.DRYING_RACK,
                ModBlocks.SPRUCE_DRYING_RACK,
                ModBlocks.BIRCH_DRYING_RACK,
                ModBlocks.JUNGLE_DRYING_RACK,
                ModBlocks.ACACIA_DRYING_RACK,
                ModBlocks.DARK_OAK_DRYING_RACK,
                ModBlocks.MANGROVE_DRYING_RACK,
                ModBlocks.CHERRY_DRYING_RACK,
                ModBlocks.BAMBOO_DRYING_RACK,
                ModBlocks.CRIMSON_DRYING_RACK,
                ModBlocks.WARPED_DRYING_RACK
        );
    }

    /**
     * Wraps each item in a one-item stack; Stream.toList returns an unmodifiable list, so displays
     * sharing it cannot change it.
     */
    private static List<ItemStack> stacks(Item... items) {
        return Arrays.stream(items).map(ItemStack::new).toList();
    }
}
