package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.model.stg.ds.EnumItem;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * An enumeration whose items are held in memory, so it can be kept in a cache.
 */
public class CacheEnumInfo extends AbstractEnumInfo implements IXObject {
	List items;

	public CacheEnumInfo(List items) {
		this.items = items == null ? new ArrayList() : items;
	}

	public CacheEnumInfo() {
		this(null);
	}

	public void addItem(EnumItem item) {
		items.add(item);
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

	/**
	 * An "enum" node with one "item" child, holding id, code and value, per item.
	 */
	public TreeNode toNode() {
		TreeNode node = TreeNode.make("enum");
		int n = items.size();
		for (int i = 0; i < n; i++) {
			EnumItem item = (EnumItem) items.get(i);
			TreeNode child = TreeNode.make("item");
			child.setAttribute("id", item.getId());
			child.setAttribute("code", item.getCode());
			child.setAttribute("value", item.getValue());
			node.appendChild(child);
		}
		return node;
	}
}
