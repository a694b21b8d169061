/*
 * Walks a tree node's children for a JXPath child step, forwards or in reverse, and yields only
 * the children that pass the node test. Position counts matching children from 1. setPosition
 * reaches a position by calling next or previous one step at a time. Those methods move index
 * through the child list and leave the current match in child. A startWith node makes the walk
 * begin just after it, or just before it in reverse. A node with no children leaves children null,
 * so every move fails.
 */
package edu.valtarix.model.tree.jxpath;

import edu.valtarix.model.tree.TreeNode;

import java.util.List;

import org.apache.commons.jxpath.ri.compiler.NodeTest;
import org.apache.commons.jxpath.ri.model.NodeIterator;
import org.apache.commons.jxpath.ri.model.NodePointer;

public class TreeChildIterator implements NodeIterator
{
    private NodePointer parent;
    private NodeTest test;
    
    /**
     * Holds the startWith node until the first step, then holds the child at the current position.
     */
    private TreeNode child = null;
    private List children = null;
    private boolean reverse;
    private int position = 0;
    /**
     * Slot of the current child in the list; position counts matches only, while index counts
     * every slot it passes.
     */
    private int index = 0;

    public TreeChildIterator(
            NodePointer parent, 
            NodeTest test, 
            boolean reverse, 
            NodePointer startWith)
    {
        this.parent = parent;
        TreeNode node = (TreeNode) parent.getNode();
        
        if (node.hasChild())
        {
            this.children = node.children();
        }
        if (startWith != null)
        {
            this.child = (TreeNode) startWith.getNode();
        }
        this.test = test;
        this.reverse = reverse;
    }

    public NodePointer getNodePointer()
    {
        if (position == 0)
        {
            // Peeking at position 0 steps to 1 and then restores both position and child. A later
            // setPosition(1) therefore still starts its search from startWith.
            TreeNode start = child;
            if (!setPosition(1))
            {
                return null;
            }
            TreeNode first = child;
            position = 0;
            child = start;
            return new TreeNodePointer(parent, first);
        }
        return new TreeNodePointer(parent, child);
    }

    public int getPosition()
    {
        return position;
    }

    public boolean setPosition(int position)
    {
        while (this.position < position)
        {
            // A failed step has already changed position. With two matches, setPosition(3) returns
            // false and leaves position at 3.
            if (!next())
            {
                return false;
            }
        }
        while (this.position > position)
        {
            if (!previous())
            {
                return false;
            }
        }
        return true;
    }

    private boolean previous()
    {
        if (children == null)
        {
            return false;
        }

        position--;
        // Going back in a forward walk means lower slots. In reverse the list is read from its
        // end, so going back moves index upward.
        if (!reverse)
        {
            while (--index >= 0)
            {
                child = (TreeNode)children.get(index);
                if (matchesTest())
                {
                    return true;
                }
            }
            return false;
        }
        index++;
        while (index < children.size())
        {
            child = (TreeNode)children.get(index);
            if (matchesTest())
            {
                return true;
            }
            index++;
        }
        return false;
    }

    private boolean next()
    {
        if (children == null)
        {
            return false;
        }

        position++;
        if (!reverse)
        {
            // The first step starts at slot 0, or one past startWith. If startWith sits at slot 2,
            // scanning starts at 3; if it is not in the list, indexOf gives -1 and scanning starts
            // at 0.
            if (position == 1)
            {
                index = 0;
                if (child != null)
                {
                    index = children.indexOf(child) + 1;
                }
            }
            else
            {
                index++;
            }
            
            while (index < children.size())
            {
                child = (TreeNode)children.get(index);
                if (matchesTest())
                {
                    return true;
                }
                index++;
            }
            return false;
        }
        // In reverse the first step starts at the last slot, or one before startWith. If startWith
        // is not in the list, index becomes -2 and nothing matches.
        if (position == 1)
        {
            index = children.size() - 1;
            if (child != null)
            {
                index = children.indexOf(child) - 1;
            }
        }
        else
        {
            index--;
        }
                
        while (index >= 0)
        {
            child = (TreeNode)children.get(index);
            
            if (matchesTest())
            {
                return true;
            }
            index--;
        }
        return false;
    }

    private boolean matchesTest()
    {
        // A null slot in the child list never matches, so the scan skips it.
        if (child == null)
        {
            return false;
        }
        
        return TreeNodeTester.testNode(parent, child, test);
    }
}
