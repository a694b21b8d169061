/*
 * Presents any Java bean as a tree node by reading its properties through a GenericBean. One
 * property supplies the name, and another holds a collection whose elements become child nodes.
 * The remaining properties are the attributes. Children are wrapped on each getChildren call, and
 * when caching is on they are kept in the children field for reuse.
 */
package edu.valtarix.model.tree;

import edu.valtarix.java.util.GenericBean;
import edu.valtarix.model.tree.spi.TreeNodeFinder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class BeanTreeNode extends TreeNode {

	/**
	 * Sentinel stored in children when the bean's children property is null, so a cached "no
	 * children" result differs from the not-yet-loaded null.
	 */
	static final List EMPTY_CHILDREN = new ArrayList(0);

	public static final String NAME = "name";

	public static final String CHILDREN = "children";

	String nameProperty = "name";

	String childrenProperty = "children";

	GenericBean bean;

	List children;

	boolean cacheChildren = false;

	TreeNode parent;

	public BeanTreeNode(Object wrapped) {
		bean = new GenericBean(wrapped, false);
	}

	public BeanTreeNode(Object wrapped, String nameProperty, String childrenProperty) {
		this(wrapped);
		setNameProperty(nameProperty);
		setChildrenProperty(childrenProperty);
	}

	public Object toObject() {
		return bean.getWrappedInstance();
	}

	public TreeNode getParent() {
		return parent;
	}

	public void setParent(TreeNode parent) {
		this.parent = parent;
	}

	public void setCacheChildren(boolean cache) {
		this.cacheChildren = cache;
	}

	public String getChildrenProperty() {
		return childrenProperty;
	}

	public void setChildrenProperty(String childrenProperty) {
		this.childrenProperty = childrenProperty;
	}

	public String getNameProperty() {
		return nameProperty;
	}

	public void setNameProperty(String nameProperty) {
		this.nameProperty = nameProperty;
	}

	public Map getAttributes() {
		Map values = bean.getAllPropertyValues();
		// The children collection is dropped so it is not reported as an ordinary attribute.
		values.remove(childrenProperty);
		return values;
	}

	public Object getAttribute(String name) {
		return bean.getNullablePropertyValue(name);
	}

	public List getChildren() {
		if (cacheChildren) {
			if (children == EMPTY_CHILDREN) {
				return null;
			} else if (children != null) {
				return children;
			}
		}
		// Without caching, each call reads the property again and builds fresh wrappers, so two
		// calls return different child instances.
		Collection items = (Collection) bean.getPropertyValue(childrenProperty);
		if (items == null) {
			children = EMPTY_CHILDREN;
			return null;
		}
		children = new ArrayList(items);
		for (int i = 0, n = children.size(); i < n; i++) {
			Object item = children.get(i);
			// Each child reuses this node's name and children property names and points back to
			// this node as its parent.
			BeanTreeNode child = new BeanTreeNode(item, getNameProperty(), getChildrenProperty());
			child.setParent(this);
			children.set(i, child);
		}
		return children;
	}

	public Object getContent() {
		return null;
	}

	public boolean hasChild() {
		List children = getChildren();
		// Any non-null list counts, so an empty children collection still makes hasChild return
		// true.
		if (children == null) {
			return false;
		}
		return true;
	}

	public boolean supportChild() {
		return true;
	}

	public String getName() {
		return (String) bean.getNullablePropertyValue(nameProperty);
	}

	public void setName(String name) {
		bean.setPropertyValue(nameProperty, name);
	}

	public TreeNode cloneNode() {
		return this;
	}

	public int getType() {
		return 0;
	}

	@Override
	public TreeNode getChild(String name, boolean supportChild, int length) {
		// The supportChild and length arguments are ignored, and a missing child yields null
		// rather than being created.
		return this.existingChild(name);
	}

	@Override
	public TreeNode existingChild(String name) {
		List children = this.getChildren();
		if (children == null) {
			return null;
		}
		return TreeNodeFinder.findChild(children, name);
	}

}
