/*
 * Wraps a node name so that two wrappers holding equal strings are equal and share a hash code.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.odb764;

/**
 * 只封装节点的名称。
 */
public class NodeName implements odb764
{

    String nodeName;

    public NodeName(String nodeName)
    {
        // The name is checked with Debug.check up front, because equals and hashCode both
        // dereference it.
        Debug.check(nodeName);
        this.nodeName = nodeName;
    }

    public boolean equals(Object obj)
    {
        if (obj instanceof NodeName)
            return nodeName.equals(((NodeName) obj).getNodeName());
        else
            return false;
    }

    public int hashCode()
    {
        return nodeName.hashCode();
    }

    public String getNodeName()
    {
        return nodeName;
    }

}
