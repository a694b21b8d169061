/*
 * Returns the number of children as an Integer, 0 when the node does not support children, and
 * null for a null target.
 */
package edu.valtarix.model.data.tree;

import edu.valtarix.model.data.odb6850;
import edu.valtarix.model.tree.TreeNode;

class SizeFunction implements odb6850 {

	public Object invoke(Object target, Object arg) {
		if (target == null) {
			return null;
		}
		TreeNode node = TreeNode.toNode(target);
		if (!node.supportChild()) {
			return new Integer(0);
		}
		return new Integer(node.children().size());
	}
}
