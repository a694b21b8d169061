/*
 * Binds a value to one named attribute of a tree node, reading and writing it through the node's
 * attribute accessors.
 */
package edu.valtarix.model.tree.stg.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.stg.ITreeNodeBinding;

public class AttributeTreeNodeBinding implements ITreeNodeBinding
{
    String name;

    public AttributeTreeNodeBinding(String name)
    {
        // The name is checked up front because it is the attribute key for every later getValue
        // and setValue call.
        Debug.check(name);
        this.name = name;
    }

    public String getName()
    {
        return name;
    }

    public Object getValue(TreeNode node)
    {
        return node.getAttribute(name);
    }

    public void setValue(TreeNode node, Object value)
    {
        node.setAttribute(name, value);
    }

    public String toString()
    {
        return new StringBuffer()
            .append("attribute-odb801[name=")
            .append(name)
            .append("]")
            .toString();
    }
}
