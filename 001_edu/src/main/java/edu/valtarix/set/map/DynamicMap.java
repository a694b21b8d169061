/*
 * A HashMap whose get, also used through IGetter, returns the value behind an IReference entry
 * rather than the wrapper itself.
 */
package edu.valtarix.set.map;

import edu.valtarix.java.IReference;
import edu.valtarix.model.data.IGetter;

import java.util.HashMap;
import java.util.Map;

public class DynamicMap extends HashMap implements IGetter{
	private static final long serialVersionUID = -6987346903395507056L;

	public DynamicMap() {}
	public DynamicMap(int n) {super(n);}
	public DynamicMap(Map info) {super(info);}
	
	
	public Object get(Object key) {
		Object o = super.get(key);
		// Only get unwraps; iterating entries or values still yields the IReference objects.
		if (o instanceof IReference) o = ((IReference)o).getValue();
		return o;
	}

}
