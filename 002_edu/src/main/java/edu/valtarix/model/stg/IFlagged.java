/*
 * Declares two boolean state flags that an object exposes: enabled and locked.
 */
package edu.valtarix.model.stg;

public interface IFlagged {
	public boolean isEnabled();
	
	
	public boolean isLocked();
}
