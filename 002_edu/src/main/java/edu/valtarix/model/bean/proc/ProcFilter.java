/*
 * Node hook made of a test, accept, and an action, filter, both given the context.
 */
package edu.valtarix.model.bean.proc;

import edu.valtarix.model.tree.TreeNode;

public interface ProcFilter {

	boolean accept(TreeNode node, ProcContext context);

	void filter(TreeNode node, ProcContext context);
}
