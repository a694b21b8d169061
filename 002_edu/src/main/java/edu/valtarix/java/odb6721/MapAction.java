/*
 * Context-only action that is also a Runnable, so it also offers a no-argument run.
 */
package edu.valtarix.java.odb6721;

import java.util.Map;

public interface MapAction extends Runnable, Functor {

   /**
    * Execute the block.
    */
    void run(Map context);
    
	String toString();

	int hashCode();

	boolean equals(Object object);
}
