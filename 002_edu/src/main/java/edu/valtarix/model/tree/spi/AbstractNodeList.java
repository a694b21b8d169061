/*
 * Keeps a tree node's child list in step with each child's parent link. Each overridden mutator
 * first refuses when isReadOnly() is true. It then attaches incoming nodes through their tree
 * relation before they enter the list, and detaches outgoing ones after they leave. Attaching
 * refuses a node that already has a parent, and attachAll undoes its partial attaches when one
 * fails. get(Object) adds lookup of a child by its name.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb6800;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * 树型节点的存放列表。
 */
public abstract class AbstractNodeList extends ArrayList implements odb6800
{

    protected AbstractNodeList(int initialCapacity)
    {
        super(initialCapacity);
    }

    protected AbstractNodeList()
    {
    }

    /**
     * Rejects any object that is not a TreeNode, passing the object as the error parameter.
     */
    protected void checkNodeType(Object object)
    {
        if (!(object instanceof TreeNode))
            throw Exceptions.code("tree.CAN_err_not_tree_node").param(object);
    }

    /**
     * 将一个节点加入到当前节点的子列表中
     */
    protected void attach(Object object)
    {
        TreeNode child = TreeNode.toNode(object);
        // The parent check runs before any link is made, so a node that already has a parent is
        // refused and left unchanged; otherwise it is linked through odb6804 with this list's
        // getParent().
        if (child.getParent() != null)
            throw Exceptions.code("tree.CAN_err_attach_node_must_have_no_parent").param(
                    child);
        child.getTreeRelation().odb6804(getParent());
    }

    /**
     * 将一个节点从子列表中去除
     */
    protected void detach(Object object)
    {
        // Null is ignored, so removing or replacing a null slot needs no special case.
        if (object == null)
            return;
        TreeNode child = TreeNode.toNode(object);
        child.getTreeRelation().odb6805();
    }

    protected void attachAll(Collection collection)
    {
        Iterator iterator = collection.iterator();
        // attached counts only successful attaches, so the undo below touches exactly those
        // elements.
        int attached = 0;
        try
        {
            while (iterator.hasNext())
            {
                attach(iterator.next());
                attached++;
            }
        }
        catch (RuntimeException e)
        {
            // A fresh iterator walks the same leading elements again; with three nodes where the
            // second already has a parent, attached is 1 and only the first is detached before the
            // exception is rethrown.
            Iterator undo = collection.iterator();
            for (int i = 0; i < attached; i++)
                detach(undo.next());
            throw e;
        }
    }

    public Object set(int index, Object object)
    {
        if (isReadOnly())
            throw Exceptions.notAllowed();
        // The new node is attached before the slot is replaced, so a refused node leaves the list
        // untouched; the old occupant is detached only after it has left the list.
        attach(object);
        Object old = super.set(index, object);
        detach(old);
        return old;
    }

    public boolean add(Object object)
    {
        if (isReadOnly())
            throw Exceptions.notAllowed();
        // Attaching first means a node that fails the parent check is never stored.
        attach(object);
        return super.add(object);
    }

    public void add(int index, Object object)
    {
        if (isReadOnly())
            throw Exceptions.notAllowed();
        attach(object);
        super.add(index, object);
    }

    public Object remove(int index)
    {
        if (isReadOnly())
            throw Exceptions.notAllowed();
        // Detaching after removal means an out-of-range index throws before any parent link
        // changes.
        Object object = super.remove(index);
        detach(object);
        return object;
    }

    public void clear()
    {
        if (isReadOnly())
            throw Exceptions.notAllowed();
        // Every current child is detached while still reachable by index, before the storage is
        // emptied.
        for (int i = 0, n = size(); i < n; i++)
            detach(get(i));
        super.clear();
    }

    public boolean addAll(Collection collection)
    {
        if (isReadOnly())
            throw Exceptions.notAllowed();
        // Either all elements end up attached or none stay attached before the underlying copy is
        // made.
        attachAll(collection);
        return super.addAll(collection);
    }

    public boolean addAll(int index, Collection collection)
    {
        if (isReadOnly())
            throw Exceptions.notAllowed();
        attachAll(collection);
        return super.addAll(index, collection);
    }

    protected void removeRange(int fromIndex, int toIndex)
    {
        if (isReadOnly())
            throw Exceptions.notAllowed();
        // Detaches the children in [fromIndex, toIndex) while they can still be read by index,
        // then drops them.
        for (int i = fromIndex; i < toIndex; i++)
            detach(get(i));
        super.removeRange(fromIndex, toIndex);
    }

    /**
     * Scans the children in order and returns the first whose name equals key, or null; a
     * non-String key throws, and every element is cast to TreeNode, so the list must hold only
     * TreeNodes.
     */
    public Object get(Object key)
    {
        if (!(key instanceof String))
            throw Exceptions.code("tree.CAN_err_node_name_format").param(key);
        String name = (String) key;
        for (int i = 0, n = size(); i < n; i++) {
            TreeNode node = (TreeNode) get(i);
            if (node.getName().equals(name))
                return node;
        }
        return null;
    }
}
