package edu.valtarix.set.odb1351;

import java.util.List;

/**
 * Gives the rows of a table the column headers: every row becomes a list whose values can also
 * be read by header name.
 */
public class RowHeaders extends TableUtils {

    /** Wraps every Object[] row as a GetterList over the headers; see TableUtils.wrapRows. */
    public static void apply(List rows, List headers) {
        wrapRows(rows, headers);
    }
}
