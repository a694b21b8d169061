package edu.valtarix.set.odb4529;

import java.util.List;

/**
 * Read-only view of a list of collections as one collection of all their elements; the same as
 * ListCollection.
 */
public class CompositeCollection extends ListCollection {

    public CompositeCollection(List collections) {
        super(collections);
    }
}
