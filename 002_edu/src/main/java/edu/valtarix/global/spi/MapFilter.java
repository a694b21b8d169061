/*
 * Filters maps by field: each registered key has its own filter, applied to the map's value for
 * that key. A map is accepted only if every key's filter accepts, and with no filters every map is
 * accepted.
 */
package edu.valtarix.global.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.IFilter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MapFilter implements IFilter {
	Map filters;

	public MapFilter(Map m) {
		Debug.check(m);
		this.filters = m;
	}

	public MapFilter() {
		filters = new HashMap();
	}

	public void addFilter(String key, IFilter filter) {
		filters.put(key, filter);
	}

	public boolean accept(Object obj) {
		// The object must be a Map; anything else fails this cast.
		Map m = (Map) obj;
		Iterator i = filters.entrySet().iterator();
		while (i.hasNext()) {
			Map.Entry e = (Map.Entry) i.next();
			Object key = e.getKey();
			IFilter filter = (IFilter) e.getValue();
			// A key missing from the map passes null to its filter, which then decides whether
			// absence is acceptable.
			if (!filter.accept(m.get(key)))
				return false;
		}
		return true;
	}

}
