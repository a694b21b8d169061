package edu.valtarix.model.bean.proc;

import edu.valtarix.model.tree.TreeNode;

/**
 * A {@link CompositeProcessor} working on an {@link odb8005} context: children go to the
 * sub-processors registered under their names, and after each child {@link #odb8063} lets the
 * subclass take what the child left in the context.
 */
public class odb8044 extends CompositeProcessor implements odb851 {

	public void process(TreeNode node, ProcContext context) {
		process(node, (odb8005) context);
	}

	public void process(TreeNode node, odb8005 context) {
		super.process(node, (ProcContext) context);
	}

	protected void afterChild(TreeNode child, ProcContext context) {
		odb8063(child, (odb8005) context);
	}

	/**
	 * Called after each child has been processed, with the child's result still in the context.
	 * Does nothing here.
	 */
	protected void odb8063(TreeNode info, odb8005 context) {
	}
}
