/*
 * Adapts a dom4j Element to the TreeNode model. Navigation calls (children, parent, named child,
 * XPath selection) wrap each dom4j element they find in a new Dom4jElement, so two calls give
 * distinct wrappers over the same element. Attribute and content reads and writes go straight to
 * the element, so every wrapper sees a change. The tree is only what setTree stored, and wrappers
 * made during navigation start with it unset.
 */
package edu.valtarix.xml.dom4j;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Attribute;
import org.dom4j.Element;

public class Dom4jElement extends TreeNode {
    ITree tree;

    Element element;

    public Dom4jElement(Element element) {
        Debug.check(element);
        this.element = element;
    }

    // ------------- IElment delegator -----------
    public Element getDom4jElement() {
        return element;
    }

    // ------------- / IElment delegator ----------

    // ------------ util ------------
    protected Dom4jElement wrapElement(Element elm) {
        if (elm == null)
            return null;
        return new Dom4jElement(elm);
    }

    /**
     * Keeps input order and size, and each entry must be a dom4j Element or the cast fails; a null
     * list gives null, which selectNodes turns into an empty iterator.
     */
    List wrapElements(List elms) {
        if (elms == null)
            return null;
        List ret = new ArrayList(elms.size());
        for (int i = 0, n = elms.size(); i < n; i++) {
            Element elm = (Element) elms.get(i);
            Dom4jElement node = wrapElement(elm);
            ret.add(node);
        }
        return ret;
    }

    // ----------/ util --------------

    public Object getContent() {
        // getStringValue joins the text of this element and all its descendants, so a parent with
        // children returns their text run together.
        return element.getStringValue();
    }

    public TreeNode existingChild(String name) {
        return wrapElement(element.element(name));
    }

    public Object getAttribute(String name) {
        return element.attributeValue(name);
    }

    /**
     * Returns the previous value, or null if the attribute was absent; a non-null value is stored
     * through toString, so an Integer 5 is stored as "5".
     */
    public Object setAttribute(String name, Object value) {
        Object oldValue = element.attributeValue(name);
        element.addAttribute(name, value == null ? null : value.toString());
        return oldValue;
    }

    public Object removeAttribute(String name) {
        Attribute attr = element.attribute(name);
        if (attr != null) {
            Object oldValue = attr.getValue();
            element.remove(attr);
            return oldValue;
        } else
            return null;
    }

    /**
     * createCopy makes a deep copy with no parent, so the clone is detached and editing it leaves
     * this node untouched.
     */
    public TreeNode cloneNode() {
        return new Dom4jElement(element.createCopy());
    }

    public boolean isRoot() {
        return this.element.isRootElement();
    }

    /**
     * The XPath must select only elements, since wrapElements casts each result to Element.
     */
    public Iterator selectNodes(String xpath) {
        List elms = wrapElements(element.selectNodes(xpath));
        if (elms == null)
            return Collections.EMPTY_LIST.iterator();
        return elms.iterator();
    }

    public Dom4jElement selectSingleNode(String xpath) {
        return wrapElement((Element) element.selectSingleNode(xpath));
    }

    public List getChildren() {
        return wrapElements(element.elements());
    }

    public void destroy() {

    }

    /**
     * supportChild and type are not used; like existingChild, this gives the first child with that
     * name, or null.
     */
    public TreeNode getChild(String name, boolean supportChild, int type) {
        return wrapElement(element.element(name));
    }

    public Object getContent(int type) {
        return element.getData();
    }

    public TreeNode getParent() {
        return wrapElement(element.getParent());
    }

    public String getPath() {
        return element.getPath();
    }

    public ITree getTree() {
        return tree;
    }

    public int getType() {
        // 2: text-only node, 1: element node
        if (element.isTextOnly()) {
            return 2;
        }
        return 1;
    }

    public boolean hasChild() {
        return element.elements().iterator().hasNext();
    }

    /**
     * The parent must be a Dom4jElement, since it is cast to reach its dom4j element.
     */
    public void setParent(TreeNode parent) {
        element.setParent(((Dom4jElement) parent).getDom4jElement());
    }

    public void setTree(ITree tree) {
        this.tree = tree;
    }

    public boolean supportChild() {
        return !element.isTextOnly();
    }

    public boolean isReadOnly() {
        return element.isReadOnly();
    }

    public String getName() {
        return element.getName();
    }

    public void setName(String name) {
        element.setName(name);
    }

    /**
     * Builds a new map on each call, so editing it does not change the element; keys come from
     * getName, and a later attribute with the same name replaces an earlier one.
     */
    public Map getAttributes() {
        List attrs = element.attributes();
        if (attrs == null)
            return Collections.EMPTY_MAP;
        int n = attrs.size();
        Map ret = new HashMap(n);
        for (int i = 0; i < n; i++) {
            Attribute attr = (Attribute) attrs.get(i);
            ret.put(attr.getName(), attr.getValue());
        }
        return ret;
    }
}
