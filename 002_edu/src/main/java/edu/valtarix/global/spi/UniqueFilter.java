package edu.valtarix.global.spi;

import edu.valtarix.global.IFilter;

import java.util.HashSet;

/**
   accepts each object only the first time it is seen
 */
public class UniqueFilter implements IFilter {
    /**
     * Keeps every object seen, by equals, for its whole life. A null is accepted once.
     */
    HashSet set = new HashSet();
    public boolean accept(Object p) {
        return set.add(p);
    }
}
