/*
 * Resolves a layer and a key to one or all matching target nodes, using the key-to-item-list map
 * that TreeItemLoader fills, either from a data source at construction or through addItems.
 * Lookups by layer id first turn the id into a LayerCode with the configured transformer, then
 * follow the LayerCode path. That path searches the key's list and, only when it finds nothing,
 * repeats the search under the default key.
 */
package edu.valtarix.db.tree.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.db.tree.odb11610;
import edu.valtarix.db.tree.odb764;
import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.stg.ds.IDataSource;

import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class TreeItemResolver implements odb11610 {
	
	/**
	 * A Hashtable, so neither keys nor lists may be null; a null lookup key would throw on get.
	 */
	Map items = new Hashtable();
	String defaultKey;
	ITransformer transformer;
	public TreeItemResolver () {
		super();
	}
	
	public TreeItemResolver (IDataSource ds) {
		TreeItemLoader.loadItems(items, ds);
	}
	/**
	 * putAll replaces the whole list for a key already present; it does not merge the items.
	 */
	public void addItems(Map items) {
		if (items != null) {
			this.items.putAll(items);
		}
	}
	public void setDefaultKey(String defaultKey) {
		this.defaultKey = defaultKey;
	}
	
	public void setTransformer (ITransformer transformer) {
		this.transformer = transformer;
	}
	
	/**
	 * Lookups by layer id need setTransformer first, or they fail with notAllowed; the
	 * transformer's result must be a LayerCode, or the cast throws.
	 */
	protected LayerCode toLayerCode (String id) {
		if (transformer == null) {
			throw Exceptions.notAllowed();
		}
		return (LayerCode)transformer.transform(id);
	}
	
	public odb764 odb11620(String layerId, String key) {
		return odb11623(toLayerCode(layerId), key);
	}
	
	public odb764 odb11623 (LayerCode lc, String key) {
		Debug.check(key);
		List nodes = (List)this.items.get(key);
		odb764 node = TreeItemLoader.findNode(lc, nodes);
		if (node == null && this.defaultKey != null) {
			nodes = (List)this.items.get(this.defaultKey);
			node = TreeItemLoader.findNode(lc, nodes);			
		}
		return node;
	}
	
	public List odb11622(String layerId, String key) {
		return odb11624(toLayerCode(layerId), key);
	}
	public List odb11624 (LayerCode lc, String key) {
		Debug.check(key);
		List nodes = (List)this.items.get(key);
		List found = TreeItemLoader.findNodes(lc, nodes);
		if (found == null && this.defaultKey != null) {
			nodes = (List)this.items.get(this.defaultKey);
			found = TreeItemLoader.findNodes(lc, nodes);			
		}
		return found;
	}
	
	
}
