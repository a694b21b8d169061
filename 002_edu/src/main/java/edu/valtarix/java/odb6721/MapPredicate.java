/*
 * Yes-or-no test over the context map alone.
 */
package edu.valtarix.java.odb6721;

import java.util.Map;

public interface MapPredicate extends Functor {

    boolean test(Map context);
	
    String toString();

	int hashCode();

	boolean equals(Object object);
}
