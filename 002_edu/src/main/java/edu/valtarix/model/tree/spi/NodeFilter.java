/*
 * Adapts both generic accept entry points to one abstract acceptNode test, converting each
 * incoming object with TreeNode.toNode first.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.TreeNode;

public abstract class NodeFilter extends odb3924 {
	public boolean accept(Object aObject) {
		return acceptNode(TreeNode.toNode(aObject));
	}

	public boolean acceptItem(Object aItem) {
		return acceptNode(TreeNode.toNode(aItem));
	}

	public abstract boolean acceptNode(TreeNode aNode);
}
