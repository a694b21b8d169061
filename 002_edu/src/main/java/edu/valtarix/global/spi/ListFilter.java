/*
 * Accepts a list row only when every column filter accepts the element at its own index; filters
 * match row elements by position and can be appended after construction.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;

import java.util.ArrayList;
import java.util.List;

/**
   filter the list columns, one filter per column
 */
public class ListFilter implements IFilter {
    List filters;
    public ListFilter(List filters){
        Debug.check(filters);
        this.filters = filters;
    }
    public ListFilter(){
        this.filters = new ArrayList();
    }
    public void addFilter(IFilter f) {
        filters.add(f);
    }
    public boolean accept(Object row) {
        List row1 = (List) row;
        if (row1 == null) return false;
        int count1 = filters.size();
        int count = row1.size();
        // Only the shorter length is checked: with three filters and a two-element row, the third
        // filter is never consulted.
        if (count1 <= count) count = count1;
        for (int i = 0; i < count; i++) {
            IFilter f = (IFilter) filters.get(i);
            // A null filter leaves its column unchecked.
            if (f == null) continue;
            if (f.accept(row1.get(i))) continue;
            return false;
        }
        return true;
    }
}
