/*
 * Action on a pair of objects with the context map, returning nothing.
 */
package edu.valtarix.java.odb6721;

import java.util.Map;

public interface TernaryProcedure extends Functor {

   /**
    * Execute the block.
    */
	void run(Object t1, Object t2, Map context);
	
	String toString();

	int hashCode();

	boolean equals(Object object);
}
