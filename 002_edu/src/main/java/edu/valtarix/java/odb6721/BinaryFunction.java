/*
 * Functor taking two objects plus a shared context map and returning a result.
 */
package edu.valtarix.java.odb6721;

import java.util.Map;

public interface BinaryFunction extends Functor {

   /**
    * Execute the block.
    */
	Object evaluate(Object obj1, Object obj2, Map context);
	
	String toString();

	int hashCode();

	boolean equals(Object object);
}
