package edu.valtarix.java.odb840;

import edu.valtarix.model.tree.TreeNode;

/**
 * The tree node expression helpers of NodeExpressions, under the names the tags use.
 */
public class odb5236 extends NodeExpressions
{
    /**
     * Same as compileNode: the xml of the node, with its values evaluated.
     */
    public static odb841 odb8633(TreeNode node)
    {
        return compileNode(node);
    }

    /**
     * Same as compileNodeValues: the node's children, with their values evaluated.
     */
    public static odb841 odb8946(TreeNode node)
    {
        return compileNodeValues(node);
    }
}
