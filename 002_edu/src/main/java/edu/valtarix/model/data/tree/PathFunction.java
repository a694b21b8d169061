/*
 * Returns the path of the TreeNode converted from target, or null when target is null.
 */
package edu.valtarix.model.data.tree;

import edu.valtarix.model.data.odb6850;
import edu.valtarix.model.tree.TreeNode;

class PathFunction implements odb6850 {

	public Object invoke(Object target, Object arg) {
		if (target == null) {
			return null;
		}
		TreeNode node = TreeNode.toNode(target);
		return node.getPath();
	}
}
