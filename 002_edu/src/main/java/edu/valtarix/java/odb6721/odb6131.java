package edu.valtarix.java.odb6721;

/**
 * A condition tested on the variables of a context map.
 */
public interface odb6131 extends MapPredicate {
}
