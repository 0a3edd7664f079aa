/*
 * Checks the properties config through real loads. The first start writes every default with
 * comment lines above it. An edited file is read back, used and written out again. Out-of-range
 * values are clamped, unreadable ones fall back to their default, and missing keys return. Both
 * tests share one game and one file.
 */
package com.melrodex.expandedfoodsystem;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melrodex.expandedfoodsystem.config.DietConfigState;
import com.melrodex.expandedfoodsystem.config.ExpandedFoodsystemConfig;
import com.melrodex.expandedfoodsystem.hydration.HydrationManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ConfigTest {
    private static Path file;
    private static String firstWritten;

    @BeforeAll
    static void start() {
        TestGame.start();
        file = TestGame.dir.resolve("config").resolve("expandedfoodsystem.properties");
        // Read once before any test runs, because JUnit does not fix test order and the other test
        // overwrites the file.
        firstWritten = assertDoesNotThrow(() -> Files.readString(file));
    }

    /** The player edits the file; the next start reads it (the start calls load()) and writes it again. */
    private static String restartWith(String... lines) throws IOException {
        TestGame.config(lines);
        return Files.readString(file);
    }

    @Test
    void firstStartWritesTheDefaultsWithCommentsAndTheNextStartUsesAChangedValue() throws IOException {
        String written = firstWritten;
        assertTrue(written.startsWith("# Expanded Foodsystem config\n"), written);
        assertTrue(written.contains("# How much hydration is lost each interval. 0 disables thirst loss.\n"
                + "# Default: 1 | Range: 0 to 100\nhydration_loss_amount=1\n"), written);
        assertTrue(written.contains("\ncanteen_capacity=5\n") && written.contains("\nfood_placement_extra_items=\n"));

        // The interval is cut from 1200 to 20 ticks so that one loss step falls inside a 20-tick
        // run.
        String rewritten = restartWith(written
                .replace("hydration_loss_interval_ticks=1200", "hydration_loss_interval_ticks=20")
                .replace("hydration_loss_amount=1", "hydration_loss_amount=7"));
        assertTrue(rewritten.contains("\nhydration_loss_amount=7\n"), "the edit is kept");
        HydrationManager.setHydration(TestGame.player, 80);
        TestGame.tick(20);
        // One loss of 7 in 20 ticks: 80 - 7 = 73.
        assertEquals(73, HydrationManager.getHydration(TestGame.player));
    }

    @Test
    void valuesOutOfRangeAreClampedAndUnreadableOnesFallBackToTheDefault() throws IOException {
        // Only these lines are written, so every other key is missing and comes back with its
        // default when the file is rewritten.
        String rewritten = restartWith(
                "hydration_max=5000",
                "hydration_start_value=99999",
                "hydration_low_threshold=-4",
                "oven_bake_time_multiplier=fast",
                "grill_time_multiplier=0",
                "diet_history_size=2",
                "diet_repeat_threshold=10",
                "food_placement_extra_items= minecraft:cake ,, #c:foods ");
        // Traced: hydration_max 5000 is clamped to 1000. The start value 99999 is capped by that
        // max at 1000. The threshold -4 is raised to 0. "fast" cannot be parsed, so the oven
        // multiplier stays at 1.0. Grill 0 is raised to 0.05. The repeat threshold 10 is capped at
        // history 2 + 1 = 3.
        assertEquals(1000, ExpandedFoodsystemConfig.getHydrationMax());
        assertEquals(1000, ExpandedFoodsystemConfig.getHydrationStartValue(), "bounded by hydration_max");
        assertEquals(0, ExpandedFoodsystemConfig.getHydrationLowThreshold());
        assertEquals(1.0F, ExpandedFoodsystemConfig.getOvenBakeTimeMultiplier());
        assertEquals(0.05F, ExpandedFoodsystemConfig.getGrillTimeMultiplier());
        assertEquals(3, DietConfigState.getRepeatThreshold(), "bounded by diet_history_size + 1");
        assertEquals(2, DietConfigState.getHistorySize());
        // Entries are trimmed and the empty one between the two commas is dropped.
        assertEquals(List.of("minecraft:cake", "#c:foods"), ExpandedFoodsystemConfig.getFoodPlacementExtraItems());
        // The rewritten file holds the corrected values, and the list is joined back with ", ".
        assertTrue(rewritten.contains("\nhydration_max=1000\n") && rewritten.contains("\noven_bake_time_multiplier=1.0\n")
                && rewritten.contains("\nfood_placement_extra_items=minecraft:cake, #c:foods\n"), rewritten);
        assertTrue(rewritten.contains("\nhydration_loss_amount=1\n"), "missing lines come back with their default");
    }
}
