package edu.valtarix.model.tree.spi;

/**
 * A tree path parsed from its text into linked PathStep steps, as TreeNode.selectNode and the
 * query iterators take it.
 */
public class odb3378 extends PathStep
{
	public odb3378(String path)
	{
		super(path);
	}
}
