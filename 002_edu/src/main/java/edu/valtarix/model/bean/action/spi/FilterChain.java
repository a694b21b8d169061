/*
 * Ordered list of filters that callers walk through iterator, extend at either end and shrink. New
 * filters are placed with the position keyword "first" or "last", and hasFilter reports whether
 * the list is non-empty.
 */
package edu.valtarix.model.bean.action.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.bean.action.Filter;
import edu.valtarix.model.bean.action.FilterContainer;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * A base filter list implementation
 */
public class FilterChain implements FilterContainer {
    private static final long serialVersionUID = 5448367155955017742L;
    List filters;

    /**
     * Ctor.
     */
    public FilterChain() {
        // Starts with an empty Vector of capacity zero, which grows on the first add.
        filters = new Vector(0);
    }

    /**
     * Ctor.
     */
    public FilterChain(List filters) {
        Debug.check(filters);

        // The given list is kept by reference, so later changes to it show in this chain.
        this.filters = filters;
    }

    public boolean isThreadSafe() {
        return true;
    }

    public Object clone() {
        // The clone is built from the list that ActionUtils.copyFilters returns, not from this
        // chain's own list object.
        FilterChain copy = new FilterChain(ActionUtils.copyFilters(filters));

        return copy;
    }

    public Iterator iterator() {
        return filters.iterator();
    }

    /**
     * Append or insert the filter into the specified position
     */
    public void addFilter(String position, Filter filter) {
        // Matching is exact and case-sensitive. "first" inserts at index 0, so the latest filter
        // added as first comes ahead of earlier ones in iterator order. Any other string, null
        // included, raises a coded error that names the position.
        if ("first".equals(position)) {
            filters.add(0, filter);
        } else if ("last".equals(position)) {
            filters.add(filter);
        } else {
            throw Exceptions.code("odb905.CAN_err_unknown_filter_position")
                .param(position);
        }
    }

    public void removeFilter(Filter filter) {
        // List.remove drops only the first element equal to the filter; any later duplicates stay,
        // and a filter that is not present is ignored.
        filters.remove(filter);
    }

    public boolean hasFilter() {
        if (filters.size() > 0) {
            return true;
        }
        return false;
    }

}
