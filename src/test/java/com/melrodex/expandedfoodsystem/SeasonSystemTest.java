package com.melrodex.expandedfoodsystem;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melrodex.expandedfoodsystem.block.HarvestBushBlock;
import com.melrodex.expandedfoodsystem.blockentity.CookingPotBlockEntity;
import com.melrodex.expandedfoodsystem.client.compat.jei.JeiRecipeTypes;
import com.melrodex.expandedfoodsystem.compat.SeasonSystemCompat;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;
import com.melrodex.expandedfoodsystem.registry.ModBlocks;
import com.melrodex.expandedfoodsystem.registry.ModItems;
import com.melrodex.seasonsystem.api.SeasonSystemApi;
import com.melrodex.seasonsystem.api.SeasonSystemApi.Season;

import host.StartExample;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.BonemealSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Season System loaded; its crop file already holds a profile the player edited and an old default one. */
class SeasonSystemTest {
    /**
     * The player's edited lettuce profile (spring only); the merge must keep it.
     */
    private static final String USER_LETTUCE =
            "{\"best\":\"spring\",\"grows\":[\"spring\"],\"needs_moisture_in_summer\":false,\"winter_growth\":false}";
    /**
     * An onion entry with "spring" as best. After the merge, best reads "autumn", so this entry is
     * treated as an outdated default and replaced.
     */
    private static final String OLD_DEFAULT_ONION =
            "{\"best\":\"spring\",\"grows\":[\"spring\",\"autumn\"],\"needs_moisture_in_summer\":false,\"winter_growth\":false}";
    /**
     * An entry for a seed outside the mod; the merge must leave it as it is.
     */
    private static final String OTHER_MOD_WHEAT =
            "{\"best\":\"summer\",\"grows\":[\"summer\"],\"needs_moisture_in_summer\":false,\"winter_growth\":false}";

    @BeforeAll
    static void start() {
        TestGame.start(Map.of("seasonsystem-crops.json", "{\"expandedfoodsystem:lettuce_seeds\":" + USER_LETTUCE
                + ",\"expandedfoodsystem:onion_seeds\":" + OLD_DEFAULT_ONION
                + ",\"minecraft:wheat_seeds\":" + OTHER_MOD_WHEAT + "}"), "seasonsystem");
    }

    /** The host's season changes; the mod reads it again after its one-second cache. */
    static void season(Season season) {
        SeasonSystemApi.setCurrentSeason(season);
        // 20 ticks is the one-second cache, so after this the mod sees the new season.
        TestGame.tick(20);
    }

    /** A crop on farmland at {@code pos}; returns the block. */
    static CropBlock plant(BlockPos pos, Block crop) {
        TestGame.place(pos.below(), Blocks.FARMLAND);
        TestGame.place(pos, crop);
        // Crop blocks are shared instances, so the returned block reads the age from any
        // position's state.
        return (CropBlock) crop;
    }

    /** The game's random ticks hitting the block {@code times} times; returns its state then. */
    static BlockState randomTicks(BlockPos pos, int times) {
        for (int i = 0; i < times; i++) {
            // randomTick is called directly, so growth does not depend on the level's random tick
            // speed.
            TestGame.level.getBlockState(pos).randomTick(TestGame.level, pos, TestGame.level.getRandom());
        }
        return TestGame.level.getBlockState(pos);
    }

    @Test
    void cropProfilesAreMergedIntoTheSeasonSystemFile() throws IOException {
        JsonObject profiles = JsonParser.parseString(Files.readString(
                TestGame.dir.resolve("config").resolve("seasonsystem-crops.json"))).getAsJsonObject();
        // 13 entries: the wheat entry plus 12 of the mod's own, with lettuce and onion each
        // counted once.
        assertEquals(13, profiles.size(), profiles.toString());
        assertEquals("summer", profiles.getAsJsonObject("expandedfoodsystem:pepper_seeds").get("best").getAsString());
        assertEquals(JsonParser.parseString(USER_LETTUCE), profiles.get("expandedfoodsystem:lettuce_seeds"), "edited: kept");
        assertEquals("autumn", profiles.getAsJsonObject("expandedfoodsystem:onion_seeds").get("best").getAsString(),
                "an old default is replaced");
        assertEquals(JsonParser.parseString(OTHER_MOD_WHEAT), profiles.get("minecraft:wheat_seeds"));
    }

    @Test
    void aCropFileThatCannotBeReadIsLeftAsItWas() throws Exception {
        Path file = TestGame.dir.resolve("config").resolve("seasonsystem-crops.json");
        String readable = Files.readString(file);
        // Valid JSON that stops in the middle of an array. A file that cannot be parsed must stay
        // unchanged, or the player's entries would be lost.
        String cutOff = "{\"minecraft:wheat_seeds\": {\"best\": \"summer\", \"grows\": [";
        Files.writeString(file, cutOff);
        startIntegrationAgain();
        assertEquals(cutOff, Files.readString(file));
        // The readable file is restored and the integration is started again, so later tests see a
        // working file.
        Files.writeString(file, readable);
        startIntegrationAgain();
    }

    /** The common setup's Season System start, as on the next game start. */
    private static void startIntegrationAgain() throws ReflectiveOperationException {
        Field initialized = SeasonSystemCompat.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // Resetting the initialized flag lets initialize() run again, as it would on the next game
        // start.
        initialized.setBoolean(null, false);
        SeasonSystemCompat.initialize();
    }

    @Test
    void aCropOutOfSeasonDoesNotGrow() {
        BlockPos pos = new BlockPos(20, 64, 0);
        CropBlock pepper = plant(pos, ModBlocks.PEPPER_CROP);
        season(Season.SPRING);
        // Pepper is best in summer, so in spring 300 random ticks give no growth.
        assertEquals(0, pepper.getAge(randomTicks(pos, 300)));
        pepper.performBonemeal(TestGame.level, TestGame.level.getRandom(), pos, TestGame.level.getBlockState(pos),
                BonemealSource.ITEM);
        assertEquals(0, pepper.getAge(TestGame.level.getBlockState(pos)), "bone meal does nothing either");

        season(Season.SUMMER);
        assertTrue(pepper.getAge(randomTicks(pos, 300)) > 0);

        BlockPos lettuce = new BlockPos(22, 64, 0);
        CropBlock lettuceCrop = plant(lettuce, ModBlocks.LETTUCE_CROP);
        BlockPos bush = new BlockPos(24, 64, 0);
        // The bush is a HarvestBushBlock, so it is checked through its AGE property rather than
        // getAge.
        TestGame.place(bush, ModBlocks.STRAWBERRY_BUSH);
        season(Season.AUTUMN);
        assertEquals(0, lettuceCrop.getAge(randomTicks(lettuce, 300)), "the player's profile (spring only) is used");
        assertEquals(0, randomTicks(bush, 50).getValue(HarvestBushBlock.AGE), "nor does a bush grow");
        season(Season.SPRING);
        assertTrue(randomTicks(bush, 50).getValue(HarvestBushBlock.AGE) > 0);
    }

    @Test
    void aSeasonalRecipeCooksOnlyInItsSeason() {
        assertTrue(StartExample.jei.getRecipes(JeiRecipeTypes.COOKING_POT).stream()
                .anyMatch(recipe -> recipe.output() == ModItems.SPRING_SALAD), "JEI shows the seasonal recipes");

        BlockPos pos = new BlockPos(0, 64, 10);
        TestGame.place(pos.below(), Blocks.CAMPFIRE);
        CookingPotBlockEntity pot = TestGame.place(pos, ModBlocks.COOKING_POT);
        pot.setItem(0, new ItemStack(ModItems.LETTUCE));
        pot.setItem(1, new ItemStack(ModItems.CUCUMBER));
        pot.setItem(CookingPotBlockEntity.SPICE_SLOT_START, new ItemStack(ModItems.GROUND_HERBS));
        pot.setItem(CookingPotBlockEntity.SPICE_SLOT_START + 1, new ItemStack(ModItems.GROUND_MINT));

        // In summer the spring salad neither cooks nor starts.
        season(Season.SUMMER);
        TestGame.tick(CookingPotBlockEntity.TOTAL_COOK_TIME + 20);
        assertTrue(pot.getItem(CookingPotBlockEntity.OUTPUT_SLOT).isEmpty());
        assertFalse(pot.isCooking());

        season(Season.SPRING);
        TestGame.tick(CookingPotBlockEntity.TOTAL_COOK_TIME + 20);
        assertEquals(ModItems.SPRING_SALAD, pot.getItem(CookingPotBlockEntity.OUTPUT_SLOT).getItem());
        // Once the salad has cooked, the ingredient slot is used up.
        assertTrue(pot.getItem(0).isEmpty());
    }

    @Test
    void thirstRunsFasterInSummerAndAWarmDrinkGivesMoreInWinter() {
        TestGame.config("hydration_loss_interval_ticks=20");
        season(Season.SPRING);
        // Hydration is set after season(), because season() ticks 20 and would itself cause one
        // loss.
        HydrationManager.setHydration(TestGame.player, 80);
        TestGame.tick(20);
        assertEquals(79, HydrationManager.getHydration(TestGame.player));
        season(Season.SUMMER);
        HydrationManager.setHydration(TestGame.player, 80);
        TestGame.tick(20);
        assertEquals(78, HydrationManager.getHydration(TestGame.player), "1 x 1.5, rounded");

        season(Season.WINTER);
        HydrationManager.setHydration(TestGame.player, 50);
        TestGame.eat(new ItemStack(ModItems.LETTUCE_SOUP));
        // 12 comes from the soup, and the warm drink gets a winter bonus of 10.
        assertEquals(50 + 12 + 10, HydrationManager.getHydration(TestGame.player));
        HydrationManager.setHydration(TestGame.player, 50);
        TestGame.eat(new ItemStack(ModItems.CACTUS_JUICE));
        assertEquals(50 + 30, HydrationManager.getHydration(TestGame.player), "a cold drink gets no bonus");
    }
}
