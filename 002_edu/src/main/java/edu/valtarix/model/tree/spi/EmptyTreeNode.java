/*
 * Null-object node: it has no name, attributes or children, reports type 0, ignores renames, and
 * its cloneNode returns the same instance. This means EMPTY and CONNECT_NODE can be shared as
 * single instances.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.TreeNode;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 空树形节点
 */
public class EmptyTreeNode extends TreeNode
{
    private static final long serialVersionUID = 8851265377438407211L;

    public static final EmptyTreeNode EMPTY = new EmptyTreeNode();

    public static final ConnectNode CONNECT_NODE = new ConnectNode();

    public boolean isEmptyNode()
    {
        return true;
    }

    public boolean isConnectNode()
    {
        return false;
    }

    public TreeNode cloneNode()
    {
        return this;
    }

    public String getName()
    {
        return null;
    }

    public void setName(String name)
    {
    }

    public Map getAttributes()
    {
        return null;
    }

    public TreeNode existingChild(String name)
    {
        return null;
    }

    public TreeNode getChild(String name, boolean supportChild, int flag)
    {
        return null;
    }

    public int getType()
    {
        return 0;
    }

    public boolean hasChild()
    {
        return false;
    }

    public boolean supportChild()
    {
        return false;
    }

    public List getChildren()
    {
        // Returns an immutable empty list rather than null, unlike getAttributes, so callers can
        // iterate without a null check.
        return Collections.EMPTY_LIST;
    }
}
