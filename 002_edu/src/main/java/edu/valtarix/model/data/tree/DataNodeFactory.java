package edu.valtarix.model.data.tree;

import edu.valtarix.model.tree.TreeNode;

/**
 * Wraps a TreeNode as a DataNode.
 */
public class DataNodeFactory {

	/**
	 * Gives the one TreeModel kept on the node, created on first use; null gives null.
	 */
	public static DataNode make(TreeNode node) {
		return TreeModel.make(node);
	}
}
