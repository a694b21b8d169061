/*
 * Functor computing a result from the context map alone, with no element argument.
 */
package edu.valtarix.java.odb6721;

import java.util.Map;

public interface MapFunction extends Functor {

   /**
    * Execute the block.
    */
    Object evaluate(Map context);
	
	
	String toString();

	int hashCode();

	boolean equals(Object object);
}
