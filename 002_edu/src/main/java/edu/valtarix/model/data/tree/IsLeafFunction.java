/*
 * Returns Boolean.TRUE when the TreeNode converted from target is a leaf; a null target gives
 * FALSE.
 */
package edu.valtarix.model.data.tree;

import edu.valtarix.model.data.odb6850;
import edu.valtarix.model.tree.TreeNode;

class IsLeafFunction implements odb6850 {

	public Object invoke(Object target, Object arg) {
		if (target == null) {
			return Boolean.FALSE;
		}
		TreeNode node = TreeNode.toNode(target);
		return node.isLeaf() ? Boolean.TRUE : Boolean.FALSE;
	}
}
