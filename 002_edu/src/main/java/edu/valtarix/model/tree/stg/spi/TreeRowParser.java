package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.model.tree.TreeNode;

import java.util.List;

/**
 * Parses the rows of a result set into child nodes of a root node; see TreeNodeResultSetParser.
 */
public class TreeRowParser extends TreeNodeResultSetParser
{
    public TreeRowParser(TreeNode root, List bindings, String nodeName)
    {
        super(root, bindings, nodeName);
    }

    public TreeRowParser(TreeNode root, String nodeName)
    {
        super(root, nodeName);
    }
}
