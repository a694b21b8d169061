package edu.valtarix.model.bean.proc;

import edu.valtarix.model.tree.TreeNode;

/**
 * A container processor seen from {@link Processor}s: it processes the children of a node tree
 * with its sub-processors.
 */
public interface TreeProcessor extends ContainerProcessor {

	default void processTree(TreeNode node, ProcessContext context) {
		processChildren(node, context);
	}
}
