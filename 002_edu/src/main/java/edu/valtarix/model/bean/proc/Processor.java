package edu.valtarix.model.bean.proc;

import edu.valtarix.model.tree.TreeNode;

/**
 * A node processor that works on a {@link ProcessContext}. As a {@link NodeProcessor} it takes
 * any context that is a ProcessContext.
 */
public interface Processor extends NodeProcessor {

	void process(TreeNode node, ProcessContext context);

	default void process(TreeNode node, ProcContext context) {
		process(node, (ProcessContext) context);
	}
}
