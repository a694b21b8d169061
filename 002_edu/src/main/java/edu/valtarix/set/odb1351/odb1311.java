package edu.valtarix.set.odb1351;

import java.util.List;

/**
 * Turns the rows of a table into maps from column names to values.
 */
public class odb1311 extends TableUtils {

    /** Replaces every Object[] row by a map from the names to its values; see TableUtils.toMaps. */
    public static void odb5717(List rows, List names) {
        toMaps(rows, names);
    }
}
