/*
 * Test on one object plus the context map.
 */
package edu.valtarix.java.odb6721;

import java.util.Map;

public interface ObjectPredicate extends Functor {

    boolean test(Object object, Map context);
	
	
	String toString();

	int hashCode();

	boolean equals(Object object);
}
