/*
 * Wraps a TreeNode so that reads are forwarded to odb6892 while setName, setTree, setParent and
 * odb6916 throw. Children and looked-up children come back wrapped in turn, so the view stays
 * read-only as callers walk down the tree. getAttributes returns null instead of exposing the
 * wrapped node's map.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 树型节点包裹类，使一些可写操作变成不可写的。 这样使得树型节点的写操作的控制变得容易。
 */
public class ReadOnlyTreeNode extends odb7159
{

    public static TreeNode assureReadOnly(TreeNode node)
    {
        // Null stays null, and a node already reporting isReadOnly(), including any wrapper, is
        // returned as is, so wrappers never stack; any other node gets a new wrapper.
        if (node == null)
            return null;
        if (!node.isReadOnly())
            return new ReadOnlyTreeNode(node);
        return node;
    }

    public ReadOnlyTreeNode(TreeNode node)
    {
        super(node);
    }

    public TreeNode getRealNode()
    {
        return this;
    }

    public int hashCode()
    {
        // Identity hash, so two wrappers of the same node hash differently.
        return System.identityHashCode(this);
    }

    public boolean isReadOnly()
    {
        return true;
    }

    public void setName(String name)
    {
        throw Exceptions.notAllowed();
    }

    public void setTree(ITree tree)
    {
        throw Exceptions.notAllowed();
    }

    public void setParent(TreeNode parent)
    {
        throw Exceptions.notAllowed();
    }

    public Map getAttributes()
    {
        return null;
    }

    public boolean hasChild()
    {
        return odb6892.hasChild();
    }

    public List getChildren()
    {
        // Builds a fresh list on each call, wrapping every child through assureReadOnly and
        // exposing the result as an unmodifiable view; a null child list stays null.
        List children = odb6892.children();
        if (children == null)
            return null;
        ReadOnlyList list = new ReadOnlyList(this);
        for (Object child : children)
            list.add(list.wrap(child));
        return Collections.unmodifiableList(list);
    }

    public TreeNode getChild(String name, boolean supportChild, int flag)
    {
        // Delegates the lookup with the same arguments and wraps whatever comes back; a null
        // result stays null.
        return assureReadOnly(odb6892.getChild(name, supportChild, flag));
    }

    public Object getContent(int type)
    {
        return odb6892.getContent(type);
    }

    public void odb6916(Object content)
    {
        throw Exceptions.notAllowed();
    }

    public void destroy()
    {
        odb6892.destroy();
    }

    static class ReadOnlyList extends ArrayList
    {
        final ReadOnlyTreeNode outer;

        ReadOnlyList(ReadOnlyTreeNode outer)
        {
            this.outer = outer;
        }

        public Object wrap(Object object)
        {
            return assureReadOnly((TreeNode) object);
        }
    }
}
