package edu.valtarix.model.tree.spi;

/**
 * The plain tree node that TreeNode.make creates; see DefaultTreeNode.
 */
public class odb6854 extends DefaultTreeNode
{
	public odb6854(String name)
	{
		super(name);
	}

	public odb6854(String name, boolean supportChild)
	{
		super(name, supportChild);
	}
}
