package edu.valtarix.model.data.tree;

/**
 * Wraps the nodes that a tree model hands out, so they are seen as models too.
 */
class DataWrapper {

	/**
	 * Gives the shared TreeModel of the node; null gives null.
	 */
	public static Object make(Object node) {
		return TreeModel.make(node);
	}
}
