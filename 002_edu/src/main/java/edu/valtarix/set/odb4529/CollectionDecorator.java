package edu.valtarix.set.odb4529;

import java.util.Collection;

/**
 * Forwards every Collection call through getCollection(); subclasses add behaviour by
 * overriding getCollection, as MapDecorator does for maps.
 */
public class CollectionDecorator extends DelegatingCollection {

    protected Collection collection;

    /**
     * Leaves collection null; a subclass must assign it or override getCollection.
     */
    protected CollectionDecorator() {
    }

    public CollectionDecorator(Collection collection) {
        this.collection = collection;
    }

    protected Collection getCollection() {
        return collection;
    }

    protected Collection delegate() {
        return getCollection();
    }
}
