/*
 * Declares one combined view of references: tests for reference, referable object and holder,
 * resolution, listing, writing and inverse writing with a context map and writer, and linking,
 * unlinking and detaching.
 */
package edu.valtarix.model.odb7697;

import java.util.Collection;
import java.util.Map;

public interface IObjectReferences {
	public boolean isReference(Object obj, Object refKey);
	public boolean isReferable(Object obj);
	public boolean isReferenceHolder(Object holder);
	public Object resolveReference(Object ref);
	public Collection getReferences(Object holder);
	public void writeReference(Object holder, Object refKey, Map context, Object writer);
	public void writeReferences(Object holders,Collection refKeys,Map context, Object writer);
	public void link(Object holder,Object refKey,Object fk);	
	public void writeInverses(Object source,Collection holders,Map context, Object writer);
	/**
	 * There are two detach overloads: one takes a collection and an id, and the other at the end
	 * takes a single reference.
	 */
	public void detach(Object holder,Collection holders,Object theId);
	public void unlink(Object holder,Object refKey);
	public void detach(Object holder, Object ref);
}
