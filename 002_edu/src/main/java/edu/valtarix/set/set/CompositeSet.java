package edu.valtarix.set.set;

import java.util.List;

/**
 * Read-only view of a list of sets as one set of all their elements; the same as ListSet.
 */
public class CompositeSet extends ListSet {

    public CompositeSet(List sets) {
        super(sets);
    }
}
