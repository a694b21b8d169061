/*
 * Maps one object to a result, given the context map.
 */
package edu.valtarix.java.odb6721;

import java.util.Map;

public interface ObjectTransformer extends Functor {

    Object evaluate(Object obj1, Map context);
	
	String toString();

	int hashCode();

	boolean equals(Object object);
}
