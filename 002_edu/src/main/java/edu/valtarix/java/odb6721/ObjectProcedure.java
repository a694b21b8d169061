/*
 * Action applied to one object with the context map, returning nothing.
 */
package edu.valtarix.java.odb6721;

import java.util.Map;

public interface ObjectProcedure extends Functor {

   /**
    * Execute the block.
    */
   void run(Object object, Map context);
	
	String toString();

	int hashCode();

	boolean equals(Object object);
}
