/*
 * Base for an operation on one TreeNode: call invokes the node's tree() and path() before perform,
 * and rethrows anything perform throws unchanged.
 */
package edu.valtarix.model.tree;

import edu.valtarix.global.Debug;

public abstract class TreeOperation {

	TreeNode node;

	public TreeOperation(TreeNode node) {
		Debug.check(node);
		this.node = node;
	}

	protected abstract Object perform();

	public final Object call() {
		node.tree();
		node.path();
		try {
			return perform();
		} catch (Throwable e) {
			throw e;
		}
	}

}
