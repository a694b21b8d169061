/*
 * Returns the node's value attribute when it is non-null, otherwise the node's object value; a
 * null target gives null.
 */
package edu.valtarix.model.data.tree;

import edu.valtarix.model.data.odb6850;
import edu.valtarix.model.tree.TreeNode;

class ValueFunction implements odb6850 {

	public Object invoke(Object target, Object arg) {
		if (target == null) {
			return null;
		}
		TreeNode node = TreeNode.toNode(target);
		Object v = node.getAttribute(TreeModel.VALUE_ATTR);
		if (v != null) {
			return v;
		}
		return node.objectValue();
	}
}
