/*
 * Lists a tree node's attributes for a JXPath attribute step and hands them out one at a time by
 * 1-based position. The constructor takes a fixed snapshot of the node's attribute map. For the
 * name "*" it copies every entry; for any other name it stores a single odb5850 built from the map
 * and that name. getNodePointer wraps the entry at the current position in an
 * AttributeNodePointer.
 */
package edu.valtarix.model.tree.jxpath;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.set.map.odb5850;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.model.NodeIterator;
import org.apache.commons.jxpath.ri.model.NodePointer;

public class TreeAttributeIterator implements NodeIterator
{
    private NodePointer parent;
    private QName name;
    private List attributes;
    private int position = 0;

    public TreeAttributeIterator(NodePointer parent, QName name)
    {
        this.parent = parent;
        this.name = name;
        
        this.attributes = new ArrayList();
        
        TreeNode node = (TreeNode) parent.getNode();
        String aname = this.name.getName();
        
        Map map = node.getAttributes();
        List newList = new ArrayList();
        
        // Only the bare local name "*" selects every entry; the name's prefix is not looked at.
        if (aname.equals("*"))
        {
            for (Iterator itr = map.entrySet().iterator(); itr.hasNext();)
            {
                newList.add(itr.next());
            }
        }
        else
        {
            newList.add(new odb5850(map, aname));
        }
        
        this.attributes = newList;
    }

    public NodePointer getNodePointer()
    {
        // While position is still 0, this checks that at least one entry exists, then puts
        // position back to 0 and reads the first entry, slot 0.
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
        return new AttributeNodePointer(parent, (Map.Entry) attributes.get(i));
    }

    public int getPosition()
    {
        return position;
    }

    public boolean setPosition(int position)
    {
        this.position = position;
        if (position < 1 || position > attributes.size())
        {
            return false;
        }
        return true;
    }
}
