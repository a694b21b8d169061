/*
 * Serves as the namespace iterator for a tree node in JXPath, but it gathers no namespaces.
 * fillAttributes leaves the list empty. setPosition therefore returns false for every position,
 * and getNodePointer returns null.
 */
package edu.valtarix.model.tree.jxpath;

import edu.valtarix.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.jxpath.ri.model.NodeIterator;
import org.apache.commons.jxpath.ri.model.NodePointer;

public class TreeNamespaceIterator implements NodeIterator
{
    private NodePointer parent;
    private List attributes;
    private int position = 0;

    public TreeNamespaceIterator(NodePointer parent)
    {
        this.parent = parent;
        
        this.attributes = new ArrayList();
        
        TreeNode node = (TreeNode) parent.getNode();
        
        fillAttributes(attributes, node);
    }

    // Namespaces are not collected; the list stays empty.
    private void fillAttributes(List attributes2, TreeNode node) {
	}

	public NodePointer getNodePointer()
    {
        // At position 0, setPosition(1) fails on the empty list and null comes back. Every other
        // position also ends at the final return of null.
        if (position == 0)
        {
            if (!setPosition(1))
            {
                return null;
            }
            position = 0;
        }
        int i = position - 1;
        if (i < 0)
        {
            i = 0;
        }
        return null;
    }

    public int getPosition()
    {
        return position;
    }

    public boolean setPosition(int position)
    {
        this.position = position;
        // Positions count from 1 up to the list size. With the empty list, every value falls
        // outside that range.
        if (position < 1 || position > attributes.size())
        {
            return false;
        }
        return true;
    }
}
