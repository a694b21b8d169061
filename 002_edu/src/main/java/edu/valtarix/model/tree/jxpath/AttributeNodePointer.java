/*
 * Exposes one entry of a tree node's attribute map to Apache Commons JXPath as an attribute
 * pointer, so that steps such as "@name" can read and write it. The entry's key becomes the
 * attribute name and the entry's value becomes the node. Writes go straight through
 * Map.Entry.setValue. Equality and hashing use the entry's identity, so two pointers match only
 * when they hold the very same entry object.
 */
package edu.valtarix.model.tree.jxpath;

import edu.valtarix.global.exceptions.Exceptions;

import java.util.Map;

import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.model.NodePointer;

public class AttributeNodePointer extends NodePointer
{
	Map.Entry entry;
	
	public AttributeNodePointer(NodePointer parent, Map.Entry entry) {
		super(parent);
		this.entry = entry;
	}

	@Override
	public int hashCode() {
		// Uses the entry's identity hash, which stays consistent with equals comparing entries by
		// reference rather than by key or value.
		return System.identityHashCode(this.entry);
	}
	@Override
	public boolean equals(Object object) {
		if (object == this)
        {
            return true;
        }
        if (!(object instanceof AttributeNodePointer))
        {
            return false;
        }
        AttributeNodePointer other = (AttributeNodePointer) object;
        
        
        if (this.entry == other.entry)
        {
            return true;
        }
        else
        {
        	return false;
        }
	}

	@Override
	public int compareChildNodePointers(NodePointer pointer1, NodePointer pointer2)
    {
		return 0;
    }

	public String asPath() {
		StringBuffer buffer = new StringBuffer();
        if (parent != null)
        {
            buffer.append(parent.asPath());
            // Adds a separator only when the parent path doesn't already end in '/', so a root
            // path "/" gives "/@id" and a parent "/a" gives "/a/@id".
            if (buffer.length() == 0 || buffer.charAt(buffer.length() - 1) != '/')
            {
                buffer.append('/');
            }
        }
        
        buffer.append('@');
        buffer.append(getName());
        
        return buffer.toString();
	}

	@Override
	public Object getBaseValue()
    {
		return this.entry;
	}

	@Override
	public Object getImmediateNode() {
		return entry.getValue();
	}

	@Override
	public int getLength() {
		return 1;
	}

	@Override
	public QName getName() {
		// The key is turned into a string with toString, so a null key throws NullPointerException
		// here.
		return new QName(entry.getKey().toString());
	}

	@Override
	public boolean isActual() {
		return true;
	}

	@Override
	public boolean isCollection() {
		return false;
	}

	@Override
	public boolean isLeaf() {
		return true;
	}

	@Override
	public void remove() {
		throw Exceptions.notAllowed();
	}

	@Override
	public void setValue(Object value) {
		entry.setValue(value);
	}
}
