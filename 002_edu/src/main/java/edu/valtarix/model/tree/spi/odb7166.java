package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.TreeNode;

/**
 * A node of a mapped tree, whose path is taken relative to a prefix; see PrefixedTreeNode.
 */
public class odb7166 extends PrefixedTreeNode
{
	public odb7166(TreeNode node, String prefix)
	{
		super(node, prefix);
	}
}
