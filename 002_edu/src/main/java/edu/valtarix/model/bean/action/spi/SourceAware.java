package edu.valtarix.model.bean.action.spi;

import edu.valtarix.model.tree.TreeNode;

/**
 * Base of the actions that keep the node they were compiled from; the compiler sets it after
 * compiling the node.
 */
public abstract class SourceAware extends AbstractBeanAction {
	private static final long serialVersionUID = 1L;

	public TreeNode source;
}
