/*
 * Lets JXPath wrap TreeNode objects in TreeNodePointer, both for a root bean and for a value
 * reached under a parent pointer. For any other object it returns null, which lets JXPath try its
 * other registered factories. ORDER sets where this factory stands among them.
 */
package edu.valtarix.model.tree.jxpath;

import edu.valtarix.model.tree.TreeNode;

import java.util.Locale;

import org.apache.commons.jxpath.ri.QName;
import org.apache.commons.jxpath.ri.model.NodePointer;
import org.apache.commons.jxpath.ri.model.NodePointerFactory;

public class TreeNodePointerFactory implements NodePointerFactory{
    public static final int ORDER = 1; 

    /* (non-Javadoc)
     * @see org.apache.commons.jxpath.ri.model.NodePointerFactory#getOrder()
     */
    public int getOrder() {
        return ORDER;
    }

    /* (non-Javadoc)
     * @see org.apache.commons.jxpath.ri.model.NodePointerFactory#createNodePointer(org.apache.commons.jxpath.ri.QName, java.lang.Object, java.util.Locale)
     */
    public NodePointer createNodePointer(QName name, Object bean, Locale locale) {
        if (bean instanceof TreeNode){
            // A root pointer gets the context's locale and no parent; the requested name is not
            // used.
            return new TreeNodePointer((TreeNode) bean, locale);
        }
        return null;
    }

    /* (non-Javadoc)
     * @see org.apache.commons.jxpath.ri.model.NodePointerFactory#createNodePointer(org.apache.commons.jxpath.ri.model.NodePointer, org.apache.commons.jxpath.ri.QName, java.lang.Object)
     */
    public NodePointer createNodePointer(NodePointer parent,
            QName name, Object bean) {
        if (bean instanceof TreeNode){
            // A child pointer takes its place in the path from the parent pointer; the name
            // argument is ignored here as well.
            return new TreeNodePointer(parent, (TreeNode) bean);
        }
        return null;
    }
}
