package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.TreeNode;

import java.util.List;

/**
 * Finds nodes in a child list by name.
 */
public class TreeNodeFinder
{
	/**
	 * The first node of children with the given name, or null; see TreeUtils.findByName.
	 */
	public static TreeNode findChild(List children, String name)
	{
		return(TreeUtils.findByName(children, name));
	}
}
