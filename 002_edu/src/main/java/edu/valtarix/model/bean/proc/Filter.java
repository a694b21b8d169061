package edu.valtarix.model.bean.proc;

import edu.valtarix.model.tree.TreeNode;

/**
 * A filter around a {@link Processor}: before runs ahead of the processor and can stop it,
 * after runs once the processor is done. As a {@link ProcFilter} it accepts a node unless
 * before stops it, and filters it with after; the context must be a ProcessContext.
 */
public interface Filter extends ProcFilter {

	/**
	 * @return true to stop the processing of <i>node</i>
	 */
	boolean before(TreeNode node, ProcessContext context);

	void after(TreeNode node, ProcessContext context);

	default boolean accept(TreeNode node, ProcContext context) {
		return !before(node, (ProcessContext) context);
	}

	default void filter(TreeNode node, ProcContext context) {
		after(node, (ProcessContext) context);
	}
}
