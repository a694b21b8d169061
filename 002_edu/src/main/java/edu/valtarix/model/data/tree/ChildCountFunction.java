/*
 * Returns the child count of the TreeNode converted from target as an Integer, or null for a null
 * target.
 */
package edu.valtarix.model.data.tree;

import edu.valtarix.model.data.odb6850;
import edu.valtarix.model.tree.TreeNode;

class ChildCountFunction implements odb6850 {

	public Object invoke(Object target, Object arg) {
		if (target == null) {
			return null;
		}
		TreeNode node = TreeNode.toNode(target);
		return new Integer(node.getChildCount());
	}
}
