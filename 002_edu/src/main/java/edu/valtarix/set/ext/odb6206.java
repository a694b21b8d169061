package edu.valtarix.set.ext;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * odb6206
 * 内存中的数据集合, 以HashMap保存各项
 *
 */
public class odb6206 implements odb6190 {

	Map items = new HashMap();

	public boolean exists(Object key) {
		return items.containsKey(key);
	}

	public Object get(Object key) {
		return items.get(key);
	}

	public void set(Object key, Object value) {
		items.put(key, value);
	}

	public void removeItem(Object key) {
		items.remove(key);
	}

	public Object remove(Object key) {
		return items.remove(key);
	}

	public void clear() {
		items.clear();
	}

	/**
	 * The live key set of the items, so removing a key from it removes the item.
	 */
	public Collection getKeys() {
		return items.keySet();
	}

	public Iterator odb5770() {
		return items.entrySet().iterator();
	}

}
