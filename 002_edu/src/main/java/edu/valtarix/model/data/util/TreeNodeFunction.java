/*
 * Converts a value for the data layer. Null stays null, and DataNode and non-tree values pass
 * through unchanged. Any other TreeNode goes through TreeNode.toNode and is wrapped by
 * DataNodeFactory.make.
 */
package edu.valtarix.model.data.util;

import edu.valtarix.model.data.tree.DataNodeFactory;
import edu.valtarix.model.data.tree.DataNode;
import edu.valtarix.model.tree.TreeNode;

/**
 * wrap a TreeNode as a DataNode
 * 
 */
class TreeNodeFunction extends UnaryFunction {
	private static final long serialVersionUID = -5952757578366305557L;

	public static final TreeNodeFunction INSTANCE = new TreeNodeFunction();

	public Object convert(Object o) {
		// The DataNode test runs before the TreeNode branch, so a DataNode is returned as is.
		if (o == null)
			return null;
		else if (o instanceof DataNode)
			return o;
		else if (o instanceof TreeNode)
			return DataNodeFactory.make(TreeNode.toNode(o));
		else
			return o;
	}
}
