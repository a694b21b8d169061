/*
 * Declares operations to test whether an object is a reference held by a holder, resolve or fetch
 * references, write them out, and link or unlink a holder and its inverse side in both directions.
 */
package edu.valtarix.model.odb7697;

import java.util.Map;

public interface IObjectReferenceLinker {

	public boolean isReference(Object holder, Object obj);

	public Object resolveReference(Object ref);
	public Object getReference(Object holder);

	public void writeReference(Object holder, Object refKey, Map context, Object writer);


	/**
	 * link and unlink act on the holder side, while linkBack and unlinkBack act on the inverse or
	 * origin side.
	 */
	public void link(Object holder,Object refKey,Object inverseRef);	
	public void linkBack(Object holder,Object refkey,Object originRef);	
	public void unlink(Object holder,Object refKey);
	public void unlinkBack(Object holder,Object inverseRef);
}
