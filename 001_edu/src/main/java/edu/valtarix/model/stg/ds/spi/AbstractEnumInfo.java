/*
 * Lookup helpers over the item list that getItems returns: items are found by id with a linear
 * scan, and a null list counts as empty. The same list is rendered into a tree node with one child
 * per item.
 */
package edu.valtarix.model.stg.ds.spi;

import edu.valtarix.model.stg.ds.EnumItem;
import edu.valtarix.model.stg.ds.IEnumInfo;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;

public abstract class AbstractEnumInfo implements IEnumInfo, IXObject, DsConstants {
	public boolean existsItem(String id) {
		if (getItem(id) != null)
			return true;
		return false;
	}
	/**
	 * Returns the first item whose id equals the given id, so any later duplicates are never
	 * reached; a null id or a null list gives null.
	 */
	public EnumItem getItem(String id) {
		if (id == null)
			return null;
		List items = getItems();
		if (items == null)
			return null;
		int n = items.size();
		for (int i = 0; i < n; i++) {
			EnumItem item = (EnumItem) items.get(i);
			if (id.equals(item.getId()))
				return item;
		}
		return null;
	}
	public Object getItemValue(String id) {
		EnumItem item = getItem(id);
		if (item == null)
			return null;
		return item.getValue();
	}
	public boolean isEmpty() {
		List items = getItems();
		if (items == null || items.isEmpty())
			return true;
		return false;
	}

	/**
	 * The enumeration as the node of an enum file: one child per item with its id, code and value
	 * attributes, as MetaEnumLoader reads them.
	 */
	public TreeNode toNode() {
		TreeNode node = TreeNode.make(ENUM_NAME);
		List items = getItems();
		// A null item list yields a bare enum node with no children.
		int n = items == null ? 0 : items.size();
		for (int i = 0; i < n; i++) {
			EnumItem item = (EnumItem) items.get(i);
			TreeNode child = TreeNode.make("item");
			child.setAttribute(ID_NAME, item.getId());
			child.setAttribute(CODE_NAME, item.getCode());
			child.setAttribute(VALUE_NAME, item.getValue());
			node.appendChild(child);
		}
		return node;
	}
}
