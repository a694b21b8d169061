/*
 * Node whose child list is fetched from odb6875().children() on the first getChildren call and
 * then kept in a field for later calls.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.odb629;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;
import java.util.Map;

/**
 * 树型节点的缓存实现。 子列表在首次访问时被缓存。
 */
public abstract class CachedTreeNode extends TreeNode implements odb629
{
    Map attributes;

    List children;

    Object content;

    public List getChildren()
    {
        if (children != null) {
            return children;
        } else {
            // The fetched list passes through filterChildren before being stored; later calls
            // return the stored list only while it is non-null, otherwise the fetch runs again.
            children = odb6875().children();
            children = filterChildren(children);
            return children;
        }
    }

    List filterChildren(List children)
    {
        return null;
    }

    public static List cache(List children)
    {
        return null;
    }

    public Object getContent(int type)
    {
        return null;
    }

}
