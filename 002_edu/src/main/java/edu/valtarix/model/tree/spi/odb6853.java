package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.TreeNode;

/**
 * Read-only wrapper of a tree node, as TreeNode.assureReadOnly makes it; see ReadOnlyTreeNode.
 */
public class odb6853 extends ReadOnlyTreeNode
{
	public odb6853(TreeNode node)
	{
		super(node);
	}
}
