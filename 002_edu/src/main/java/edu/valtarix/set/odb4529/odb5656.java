package edu.valtarix.set.odb4529;

/**
 * Base of the read-only collection types: every mutator throws, and subclasses supply the
 * queries they support; the same as ReadOnlyCollection.
 */
public class odb5656 extends ReadOnlyCollection {
}
