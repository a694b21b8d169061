/*
 * Empty node variant whose isConnectNode returns true, which lets callers tell it apart from
 * EmptyTreeNode.EMPTY.
 */
package edu.valtarix.model.tree.spi;

/**
 * 连接的树型节点，其{@link edu.valtarix.model.tree.TreeNode#isConnectNode()}返回true。
 */
public class ConnectNode extends EmptyTreeNode
{
    public boolean isConnectNode()
    {
        return true;
    }
}
