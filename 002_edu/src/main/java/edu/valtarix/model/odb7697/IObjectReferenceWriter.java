/*
 * Declares how a holder's references and their targets are listed and written through a
 * caller-supplied context map and writer object. It also declares how inverse references are
 * written from a source to its targets, and how holders are linked to or detached from target
 * references. The writeReferences, writeInverses and unlinkTarget variants take collections, and
 * writeEach and writeEachInverse take one object plus a collection.
 */
package edu.valtarix.model.odb7697;

import java.util.Collection;
import java.util.Map;

public interface IObjectReferenceWriter {
	public boolean isReference(Object holder, Object obj);

	public Collection getReferences(Object holder);
	public Collection getReferenceTargets(Object holder);
	
	public void writeReferences(Object holders,Collection objs,Map context, Object writer);
	public void writeReference(Object holder, Object obj, Map context, Object writer);
	public void writeEach(Collection list, Object obj,Map context, Object writer);
	
	public void writeInverses(Object source,Collection targets,Map context, Object writer);
	public void writeEachInverse(Collection targets,Object source,Map context, Object writer);
	

	public void linkTarget(Object holder,Object refKey,Object targRef);	
	public void detach(Object holder,Object targRef);
	/**
	 * This overload detaches one reference from a given list, while the two-argument form takes
	 * only the holder and the reference.
	 */
	public void detach(Object holder,Collection list,Object theRef);
	public void unlinkTarget(Object holder,Object refKey);
	
	/**
	 * This overload takes a collection of holders, not a single holder.
	 */
	public void unlinkTarget(Collection holders,Object ref,Object refKey);
}
