/*
 * Getter and setter pair for a diet history kept as a list of strings.
 */
package com.melrodex.expandedfoodsystem.diet;

import java.util.List;

public interface DietDataAccess {
    List<String> expandedfoodsystem$getDietHistory();
    void expandedfoodsystem$setDietHistory(List<String> history);
}
