/*
 * Applies a wrapped filter to one element of an Object array row, so a table row can be tested by
 * a single column.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;

/**
   filter an array row by one column
 */
public class ColumnFilter implements IFilter {
    IFilter filter;
    int column;
    public ColumnFilter(IFilter f, int c){
        Debug.check(f);
        this.filter = f;
        this.column = c;
    }
    public boolean accept(Object row) {
        Object[] row1 = (Object[]) row;
        // A null row, or a row too short for the column (column 3 of a three-element row), is
        // rejected without consulting the wrapped filter.
        if (row1 == null || column >= row1.length) return false;
        return filter.accept(row1[column]);
    }
}
