package edu.valtarix.model.tree.spi;

/**
 * Holds the shared empty node (odb1215) and connect node (odb6870) that TreeNode.makeEmptyNode
 * and TreeNode.makeConnectNode return; see EmptyTreeNode.
 */
public class odb6852 extends EmptyTreeNode
{
	private static final long serialVersionUID = 1L;

	public static final EmptyTreeNode odb1215 = EMPTY;

	public static final ConnectNode odb6870 = CONNECT_NODE;
}
