/*
 * Adapts a TreeNode to JXPath's pointer model. The node itself is both the base value and the
 * immediate node, and its name becomes the element name. Its children and attributes are reached
 * through TreeChildIterator and TreeAttributeIterator. Root pointers are built with a locale and
 * no parent; child pointers are built with a parent pointer. Equality and hashing use node
 * identity, so pointers to the same node reached by different paths compare equal.
 */
package edu.valtarix.model.tree.jxpath;

import edu.valtarix.model.tree.TreeNode;

import java.util.Locale;
import java.util.Map;

import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.compiler.NodeTest;
import org.apache.commons.jxpath.ri.model.NodeIterator;
import org.apache.commons.jxpath.ri.model.NodePointer;

public class TreeNodePointer extends NodePointer {

	private TreeNode node;
	private Map namespaces;
	private String prefix;
	/**
	 * Set only by the three-argument root constructor; the other constructors leave it null.
	 */
	private String id;
	public TreeNodePointer(TreeNode node, Locale locale) {
		super(null, locale);
		this.node = node;
	}
	
	public TreeNodePointer(TreeNode node, Locale locale, String id) {
		super(null, locale);
		this.node = node;
		this.id = id;
	}

	public TreeNodePointer(NodePointer parent, TreeNode node) {
		super(parent);
		this.node = node;
	}

	public boolean isLeaf()
    {
        // A node counts as a leaf exactly when it reports that it has no child.
        return !node.hasChild();
    }


	public boolean isCollection() {
		return false;
	}

	public int getLength() {
		return 1;
	}

	public QName getName() {
		// The null prefix gives the element name no namespace prefix.
		return new QName(null, node.getName());
	}

	public Object getBaseValue() {
		return this.node;
	}

	public Object getImmediateNode() {
		return this.node;
	}
	
	public void setValue(Object value)
	{
	    this.node.setValue(value);
	}

	public NodeIterator childIterator(NodeTest test, boolean reverse, NodePointer startWith) {
        return new TreeChildIterator(this, test, reverse, startWith);
    }

	public NodeIterator attributeIterator(QName qName)
    {
        return new TreeAttributeIterator(this, qName);
    }

	public int hashCode()
    {
        // Identity hash of the wrapped node, which stays consistent with equals comparing nodes by
        // reference.
        return System.identityHashCode(this.node);
    }

    public boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }
        if (!(object instanceof TreeNodePointer))
        {
            return false;
        }
        TreeNodePointer other = (TreeNodePointer) object;
        
        
        if (this.node == other.node)
        {
            return true;
        }
        else
        {
        	return false;
        }
    }
    
    /**
     * Child order is not tracked; any two child pointers compare as equal.
     * @param pointer1
     * @param pointer2
     * @return always 0
     */
    public int compareChildNodePointers(NodePointer pointer1, NodePointer pointer2){
        // Both base values are cast to TreeNode, so a pointer to any other kind of value throws
        // ClassCastException before the comparison.
        TreeNode nd1 = (TreeNode) pointer1.getBaseValue();
        TreeNode nd2 = (TreeNode) pointer2.getBaseValue();
        if (nd1 == nd2)
        {
            return 0;
        }
        
        return 0;
    }
}
