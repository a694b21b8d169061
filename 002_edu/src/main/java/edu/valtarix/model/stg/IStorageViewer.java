/*
 * Declares read operations on named keyed storage: existence tests, attribute and property reads
 * for one key, and a query that filters keys by one attribute value.
 */
package edu.valtarix.model.stg;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IStorageViewer {
	public String getName();
	
	public boolean exists(Object theKey);
	public boolean hasAttribute(String attrName,Object theKey);
	public Object getAttribute(String attrName,Object theKey);
	public Map getAttributes(Object theKey);
	public Object getProperty(Object theKey,String attrNames);
	public Map getProperties(Object theKey,Collection attrNames);
	/**
	 * query narrows the given keys to those whose attrName matches theValue.
	 */
	public List query(Collection theKeys,String attrName,Object theValue);
	
}
