/*
 * Plain mutable holder implementing odb764 with an id, a name and a LayerCode; TreeItemLoader
 * builds two per row, one for the item's node and one for its target.
 */
package edu.valtarix.db.tree.spi;

import edu.valtarix.db.tree.LayerCode;
import edu.valtarix.db.tree.odb764;

public class TreeNodeImpl implements odb764 {
	String id;
    String name;
	LayerCode layerCode;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public LayerCode odb11609() {
		return layerCode;
	}
	public void setLayerCode(LayerCode layerCode) {
		this.layerCode = layerCode;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
}
