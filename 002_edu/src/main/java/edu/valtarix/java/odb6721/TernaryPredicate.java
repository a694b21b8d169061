/*
 * Test on a pair of objects plus the context map.
 */
package edu.valtarix.java.odb6721;

import java.util.Map;

public interface TernaryPredicate extends Functor {

    boolean test(Object object, Object secondObject, Map context);
	

	String toString();

	int hashCode();

	boolean equals(Object object);
}
