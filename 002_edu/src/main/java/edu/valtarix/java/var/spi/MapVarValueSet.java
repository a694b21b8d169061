/*
 * Keeps variables in a Map keyed by their names, where '/' in a name marks levels, so a prefix
 * query matches keys that start with the prefix plus '/'. The default constructor wraps a TreeMap
 * in a synchronized map, and each method that walks the map's views locks the map for the whole
 * walk. getSubSet returns a PrefixVarValueSet view whose calls come back to this set. Null or
 * empty names are reported as absent and ignored on writes, and the updater argument is never
 * read.
 */
package edu.valtarix.java.var.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.global.Debug;
import edu.valtarix.java.var.IVarValue;
import edu.valtarix.java.var.IVarValueSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * a variable set based on a map
 * 
 * 
 */
public class MapVarValueSet implements IVarValueSet {
	/**
	 * map.
	 */
	Map map;

	/**
	 * constructor with no parameter.
	 * construct a map with {@link TreeMap}.
	 */
	public MapVarValueSet() {
		// TreeMap keeps String keys in natural order, so getVarNames lists names sorted; the
		// synchronized wrapper guards single calls only, which is why iteration below also holds
		// synchronized(map).
		map = Collections.synchronizedMap(new TreeMap());
	}

	/**
	 * constructor.
	 * @param map map instance
	 */
	public MapVarValueSet(Map map) {
		// The given map is stored as is, so changes made through it elsewhere show up in this set.
		Debug.check(map);
		this.map = map;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#clear(java.lang.Object)
	 */
	public void clear(Object updater) {
		map.clear();
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#existsVar(java.lang.String)
	 */
	public boolean existsVar(String name) {
		// A null or empty name reports false without asking the map.
		if (name == null || name.length() <= 0) {
			return false;
		}		
		return map.containsKey(name);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getSubSet(java.lang.String)
	 */
	public IVarValueSet getSubSet(String prefix) {
		if (prefix == null || prefix.length() <= 0) {
			return this;
		}
		// The prefix is split on '/' into a LayerCode, and the view forwards every call back to
		// this set with that prefix added.
		return new PrefixVarValueSet(LayerCode.valueOf(prefix, '/'), this);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVar(java.lang.String)
	 */
	public IVarValue getVar(String name) {
		Object o = map.get(name);
		// A missing name yields the shared VarValue.VAR_NULL rather than null, which is what
		// PrefixVarValueSet and UnionVarValueSet compare against.
		return o == null ? VarValue.VAR_NULL : (IVarValue) o;
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarNames()
	 */
	public List getVarNames() {
		synchronized (map) {
			// The names are copied while the lock is held, so the caller may change or walk the
			// list without touching the map.
			return new ArrayList(map.keySet());
		}
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarNamesWithPrefix(java.lang.String)
	 */
	public List getVarNamesWithPrefix(String prefix) {
		if (prefix == null || prefix.length() <= 0) {
			return getVarNames();
		}		
		// The added '/' limits matches to names below the prefix: "a" matches "a/b" and "a/b/c"
		// but neither "a" itself nor "ab/c".
		String s = new StringBuffer(prefix).append('/').toString();
		List result = new java.util.ArrayList();
		synchronized (map) {
			for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
				Map.Entry entry = (Map.Entry) iterator.next();
				String name = (String) entry.getKey();
				if (name.startsWith(s)) {
					result.add(name);
				}
			}
			return result;
		}
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#getVarsWithPrefix(java.lang.String)
	 */
	public List getVarsWithPrefix(String prefix) {
		// An empty prefix returns a copy of every value in the map.
		if (prefix == null || prefix.length() <= 0) {
			synchronized (map) {
				return new ArrayList(map.values());
			}
		}		
		String s = new StringBuffer(prefix).append('/').toString();
		List result = new java.util.ArrayList();
		synchronized (map) {
			for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
				Map.Entry entry = (Map.Entry) iterator.next();
				String name = (String) entry.getKey();
				if (name.startsWith(s)) {
					result.add(entry.getValue());
				}
			}
			return result;
		}
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#removeVar(java.lang.String, java.lang.Object)
	 */
	public void removeVar(String name, Object updater) {
		if (name == null || name.length() <= 0) {
			return;
		}
		map.remove(name);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#removeVarsWithPrefix(java.lang.String,
	 *      java.lang.Object) {
	 */
	public void removeVarsWithPrefix(String prefix, Object updater) {
		// An empty prefix means the whole set, so everything is cleared.
		if (prefix == null || prefix.length() <= 0) {
			clear(updater);
			return;
		}		
		String s = new StringBuffer(prefix).append('/').toString();
		synchronized (map) {
			for (Iterator iterator = map.entrySet().iterator(); iterator.hasNext(); ) {
				Map.Entry entry = (Map.Entry) iterator.next();
				String name = (String) entry.getKey();
				if (name.startsWith(s)) {
					// Removing through the iterator is what lets entries be dropped while the
					// entry set is being walked.
					iterator.remove();
				}
			}
		}
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#setVar(edu.valtarix.java.var.IVarValue,
	 *      java.lang.Object) {
	 */
	public void setVar(IVarValue var, Object updater) {
		// The key is taken from the variable's own name, so var must not be null.
		String name = var.getName();
		if (name == null || name.length() <= 0) {
			return;
		}		
		map.put(name, var);
	}

	/**
	 * @see edu.valtarix.java.var.IVarValueSet#setVar(java.lang.String,
	 *      java.lang.Object, java.lang.Object) {
	 */
	public void setVar(String name, Object value, Object updater) {
		if (name == null || name.length() <= 0) {
			return;
		}
		// The value is wrapped in a new untyped VarValue, replacing any variable already stored
		// under this name.
		map.put(name, new VarValue(name, value));
	}

}
