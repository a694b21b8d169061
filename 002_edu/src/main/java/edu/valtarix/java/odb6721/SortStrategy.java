package edu.valtarix.java.odb6721;

import java.util.Comparator;

/**
 * The order in which a sort puts its elements.
 */
public interface SortStrategy extends Comparator, Functor {
}
