package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.ITree;

/**
 * A tree seen below a prefix path of another tree; see MappedTree.
 */
public class odb724 extends MappedTree
{
	public odb724(ITree tree, String prefix)
	{
		super(tree, prefix);
	}
}
