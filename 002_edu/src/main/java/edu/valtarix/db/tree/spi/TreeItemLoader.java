/*
 * Turns query rows into TreeItem objects grouped by key, and resolves a LayerCode against one
 * key's items. loadItems(Map, IDataSource) queries the eight NodeFields columns and hands the rows
 * to loadItems(Map, List), which builds each item with createItem and appends it to the list
 * stored under its key. findNode and findNodes then scan one such list in insertion order. For
 * each item they ask matchNode whether its op and node layer accept the given LayerCode, and if so
 * they take the item's target.
 */
package edu.valtarix.db.tree.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.db.tree.odb764;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.stg.ds.IDataSource;
import edu.valtarix.search.Query;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TreeItemLoader implements NodeFields {
	/**
	 * Every one of the eight fields must be present and non-null in the map, because toString is
	 * called on each value; a missing one throws NullPointerException.
	 */
	public static TreeItem createItem (Map info) {
		String id = info.get(ID_FIELD).toString();
		String nodeName = info.get(NODE_NAME_FIELD).toString();
		LayerCode nodeLayer = new LayerCode(info.get(LAYER_FIELD).toString());
		String key = info.get(ITEM_KEY_FIELD).toString();
		String op = info.get(ITEM_OP_FIELD).toString();
		String targetId = info.get(TARGET_ID_FIELD).toString();
		String targetName = info.get(TARGET_NAME_FIELD).toString();
		LayerCode targetLayer = new LayerCode(info.get(TARGET_LAYER_FIELD).toString());
		TreeNodeImpl node = new TreeNodeImpl();
		node.setId(id);
		node.setName(nodeName);
		node.setLayerCode(nodeLayer);
		TreeNodeImpl target = new TreeNodeImpl();
		target.setId(targetId);
		target.setName(targetName);
		target.setLayerCode(targetLayer);
		TreeItem item = new TreeItem();
		item.setTarget(target);
		item.setNode(node);
		item.setKey(key);
		item.setOp(op);
		return item;
	}
	/**
	 * A list is created per key on first use and kept in row order, so a key seen twice holds both
	 * items and the earlier row is tried first by findNode; a null list adds nothing.
	 */
	public static void loadItems(Map items, List infos) {		
		if (infos == null) {
			return;
		}
		int n = infos.size();
		for (int i = 0; i < n; i++) {
			Map info = (Map)infos.get(i);
			TreeItem item = TreeItemLoader.createItem(info);
			List list = (List)items.get(item.getKey());
			if (list == null) {
				list = new ArrayList();
				items.put(item.getKey(), list);
			}
			list.add(item);
		}
	}
	public static void loadItems(Map items, IDataSource ds) {
		// Each result row must be a Map keyed by the NodeFields names, since the list overload
		// casts every element to Map and createItem reads it by those names.
		List infos = Query.begin()
		.field(ID_FIELD).field(NODE_NAME_FIELD).field(LAYER_FIELD).field(ITEM_KEY_FIELD).field(ITEM_OP_FIELD)
		.field(TARGET_ID_FIELD).field(TARGET_NAME_FIELD).field(TARGET_LAYER_FIELD)
		.end().resultType("rowMapMatrix").findOne (ds).listValue();
		TreeItemLoader.loadItems(items, infos);
	}

	/**
	 * Returns the target of the first matching item, so the row order under a key decides which
	 * rule wins; returns null for a null list or when nothing matches.
	 */
	public static odb764 findNode (LayerCode lc, List items) {
		if (items == null) {
			return null;
		}
		int n = items.size();
		for (int i = 0; i < n; i++) {
			TreeItem item = (TreeItem)items.get(i);
			odb764 node = TreeItemLoader.matchNode(lc, item);
			if (node != null) {
				return node;
			}
		}
		return null;
	}
	public static List findNodes (LayerCode lc, List items) {
		if (items == null) {
			return null;
		}
		List found = new ArrayList();
		int n = items.size();
		for (int i = 0; i < n; i++) {
			TreeItem item = (TreeItem)items.get(i);
			odb764 node = TreeItemLoader.matchNode(lc, item);
			if (node != null) {
				found.add(node);
			}
		}
		// No match yields null rather than an empty list, which is how TreeItemResolver detects a
		// miss and falls back to its default key.
		return (found.size() <= 0)? null : found;
	}
	public static odb764 matchNode (LayerCode lc, TreeItem item) {
		if (item == null) {
			return null;
		}
		// An item whose node layer is not compatible with lc is rejected before its op is read, so
		// an unknown op on such an item returns null instead of throwing.
		LayerCode nodeLayer = item.getNode().odb11609();
		if (!lc.isCompatible(nodeLayer)) {
			return null;
		}
		
		// A null op throws NullPointerException at the first equals.
		String op = item.getOp();
		if (op.equals("cascade_include")) {
			if (lc.isEqualOrSubOf(nodeLayer)) {
				return item.getTarget();
			}
		} else if (op.equals("cascade_include_child")) {
			if (lc.isSubOf(nodeLayer)) { 
				return item.getTarget();
			}
		} else if (op.equals("include_direct_sub")) { 
			if (lc.isDirectSubOf(nodeLayer)) { 
				return item.getTarget();
			}
		} else if (op.equals("odb11618")) {
			if (nodeLayer.isEqualOrSubOf(lc)) {
				return item.getTarget();
			}
		} else if (op.equals("odb11616")) {
			if (nodeLayer.isEqualOrDirectSubOf(lc)) {
				return item.getTarget();
			}
		} else if (op.equals("include_self_and_direct_sub")) {
			if (lc.isEqualOrDirectSubOf(nodeLayer)) {
				return item.getTarget();
			}
		} else {
			// Any other op on a compatible item aborts the whole lookup with an exception carrying
			// the op.
			throw Exceptions.code("tree.CAN_err_unknown_deduce_op").param(item.getOp());
		}
		return null;	
	}

}
