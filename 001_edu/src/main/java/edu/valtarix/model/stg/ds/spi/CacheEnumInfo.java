package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.model.stg.ds.EnumItem;

import java.util.ArrayList;
import java.util.List;

/**
 * An enumeration whose items are held in memory, so it can be kept in a cache.
 */
public class CacheEnumInfo extends AbstractEnumInfo {
	List items;

	public CacheEnumInfo(List items) {
		this.items = items == null ? new ArrayList() : items;
	}

	public List getItems() {
		return items;
	}

	/**
	 * The first item whose value equals value, or null.
	 */
	public EnumItem getItemByValue(Object value) {
		int n = items.size();
		for (int i = 0; i < n; i++) {
			EnumItem item = (EnumItem) items.get(i);
			Object v = item.getValue();
			if (v == null ? value == null : v.equals(value))
				return item;
		}
		return null;
	}
}
