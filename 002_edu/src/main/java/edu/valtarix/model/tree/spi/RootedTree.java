package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.ITree;

/**
 * A tree whose paths are resolved below a root path of another tree; see MappedTree.
 */
public class RootedTree extends MappedTree
{
	public RootedTree(ITree tree, String rootPath)
	{
		super(tree, rootPath);
	}
}
