/*
 * Holds one rule read from a row: the key it is grouped under, its op, the node whose layer is
 * tested, and the target returned when the rule matches.
 */
package edu.valtarix.db.tree.spi;

import edu.valtarix.db.tree.odb764;

public class TreeItem {
	odb764 node;
	odb764 target;
	String key;
	String op;
	public odb764 getTarget() {
		return target;
	}
	public void setTarget(odb764 target) {
		this.target = target;
	}
	public String getOp() {
		return op;
	}
	public void setOp(String op) {
		this.op = op;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public odb764 getNode() {
		return node;
	}
	public void setNode(odb764 node) {
		this.node = node;
	}
	
	
}
