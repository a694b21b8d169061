package edu.valtarix.model.tree;

/**
 * Wraps any object as a tree node, so TreeWalker can walk objects that are not nodes. The flag
 * tells whether the children read from the object are kept for later calls.
 */
public class ObjectTreeNode extends BeanTreeNode {

	public ObjectTreeNode(Object wrapped) {
		super(wrapped);
	}

	public void setFlag(boolean cacheChildren) {
		setCacheChildren(cacheChildren);
	}
}
