package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb6784;

/**
 * Base of the tree nodes that can be hooked to another node (odb6892), as HookedTreeNode is. The
 * calls below go to the hook node; subclasses that also work unhooked override them.
 */
public abstract class odb7159 extends TreeNode
{
	protected TreeNode odb6892;

	protected odb7159(TreeNode hook)
	{
		this.odb6892 = hook;
	}

	protected odb7159()
	{
	}

	/**
	 * Falls back to this node when unhooked, so the result is never null.
	 */
	public TreeNode getRealNode()
	{
		return odb6892 != null ? odb6892 : this;
	}

	protected TreeNode hookNode()
	{
		return odb6892;
	}

	/**
	 * Passing null unhooks the node.
	 */
	public void setHookNode(TreeNode hook)
	{
		this.odb6892 = hook;
	}

	public String getName()
	{
		return odb6892.getName();
	}

	public int getType()
	{
		return odb6892.getType();
	}

	public ITree getTree()
	{
		return odb6892.getTree();
	}

	public String getPath()
	{
		return odb6892.getPath();
	}

	public TreeNode getParent()
	{
		return odb6892.getParent();
	}

	public odb6784 getTreeRelation()
	{
		return odb6892.getTreeRelation();
	}

	public boolean supportChild()
	{
		return odb6892.supportChild();
	}

	public TreeNode existingChild(String name)
	{
		return odb6892.existingChild(name);
	}

	public TreeNode cloneNode()
	{
		return odb6892.cloneNode();
	}
}
