package edu.valtarix.set.odb153;

import edu.valtarix.global.IFilter;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Decorates an iterator to allow only elements match
 * a given rule. This rule is implemented by a 
 * {@link IFilter} object.
 * 
 */
public class FilterIterator extends DelegatingIterator {

    /** The filter. */
    private IFilter filter;

    /** The next element accepted by the filter. */
    private Object current;

    /** Whether current is set. */
    private boolean hasCurrent = false;


    public FilterIterator(Iterator iterator, IFilter filter) {
        super(iterator);
        // filter is not checked here. findNext calls it, so it must be set before iterating.
        this.filter = filter;
    }

    public FilterIterator(Collection list, IFilter filter) {
        this(list.iterator(), filter);
    }

    /**
     * Maps are filtered over their Map.Entry objects.
     */
    public FilterIterator(Map map, IFilter filter) {
        this(map.entrySet().iterator(), filter);
    }


    /**
     * Returns true if there are more elements
     * which pass through the filter.
     *
     * @return true if more elements match the group rule
     */
    public boolean hasNext() {
        // hasNext may consume source elements while searching, and it buffers the match in
        // current.
        if (hasCurrent)
            return true;
        else
            return findNext();
    }

    /**
     * Returns the next element.
     *
     * @return the next object in the group
     */
    public Object next() {
        if (!hasCurrent) {
            if (!findNext()) {
                throw new NoSuchElementException();
            }
        }

        // Clearing the flag makes the next call search again.
        hasCurrent = false;
        return current;
    }

    /**
     * Not supported.
     *
     * @throws UnsupportedOperationException always
     */
    public void remove() {
        // After a hasNext look-ahead the source may already be past the returned element, so
        // delegating remove could hit the wrong one.
        throw new UnsupportedOperationException();
    }

    /**
     * Returns the filter.
     */
    public IFilter getFilter() {
        return filter;
    }

    /**
     * Sets the filter.
     */
    public void setFilter(IFilter filter) {
        this.filter = filter;
    }


    /**
     * Advances the source until an element is accepted. Rejected elements are consumed and not
     * kept. Returns false once the source is exhausted.
     */
    private boolean findNext() {
        Iterator iterator = getIterator();

        // The filter is read through the getter on each search, so a filter set mid-iteration
        // applies from the next search on.
        IFilter filter = getFilter();

        while (iterator.hasNext()) {
            Object object = iterator.next();
            if (filter.accept(object)) {
                current = object;
                hasCurrent = true;

                return true;
            }
        }

        return false;
    }
}
