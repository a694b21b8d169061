/*
 * Creates a new, empty SimpleEntry on each getInstance call and ignores args. Its type checks test
 * against SimpleEntry.
 */
package edu.valtarix.cache.spi;

import edu.valtarix.global.IType;

/**
 * This is default object factory for pooled item
 *
 */
public class SimpleEntryFactory implements IType {
    public Object getInstance(Object args) {
        return new SimpleEntry();
    }

    public boolean isInstance(Object instance) {
        return instance instanceof SimpleEntry;
    }

    public boolean isAssignableFrom(Class type) {
        return SimpleEntry.class.isAssignableFrom(type);
    }

    /**
     * True when type is SimpleEntry or one of its supertypes.
     */
    public boolean isAssignableTo(Class type) {
        return type.isAssignableFrom(SimpleEntry.class);
    }
}
