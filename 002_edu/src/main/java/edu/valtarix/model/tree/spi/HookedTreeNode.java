/*
 * Wraps another TreeNode and sends name, parent, tree, attributes, children, content, cloning and
 * destruction calls straight to it. Only isHooked, getRealNode, odb6875, setHookNode and
 * isNullNode read the hook without calling through it. Each forwarding method dereferences
 * hookNode directly, so a hook must be set through the constructor or setHookNode before those
 * methods are called.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb6784;

import java.util.List;
import java.util.Map;

/**
 * <pre>
 * A tree node impl that defers all method invocations to another (hooked) tree node.
 * </pre>
 *
 */
public class HookedTreeNode extends TreeNode {
	/**
	 * Target of every forwarded call. It can be swapped at any time with setHookNode, which
	 * changes what all later calls see.
	 */
	protected TreeNode hookNode;

	public HookedTreeNode(TreeNode hookNode) {
		this.hookNode = hookNode;
	}

	/**
	 * Form without a hook, for subclasses; the instance reports isNullNode() as true until
	 * setHookNode supplies a target.
	 */
	protected HookedTreeNode() {
		hookNode = null;
	}

	public boolean isHooked() {
		if (hookNode != null)
			return true;
		return false;
	}

	/**
	 * Returns the hooked node itself, not that node's own real node, so when hooks are chained
	 * only one level is unwrapped; with no hook it returns this.
	 */
	public TreeNode getRealNode() {
		return hookNode != null ? hookNode : this;
	}

	/**
	 * Unlike getRealNode, returns the raw hook, which is null when nothing is hooked.
	 */
	public TreeNode odb6875() {
		return hookNode;
	}

	public void setHookNode(TreeNode hookNode) {
		this.hookNode = hookNode;
	}

	public boolean isNullNode() {
		if (!isHooked())
			return true;
		return false;
	}

	public boolean isReadOnly() {
		return hookNode.isReadOnly();
	}

	public String getName() {
		return hookNode.getName();
	}

	public void setName(String name) {
		hookNode.setName(name);
	}

	public odb6784 getTreeRelation() {
		return hookNode.getTreeRelation();
	}

	public int getType() {
		return hookNode.getType();
	}

	public ITree getTree() {
		return hookNode.getTree();
	}

	public void setTree(ITree tree) {
		hookNode.setTree(tree);
	}

	public String getPath() {
		return hookNode.getPath();
	}

	public TreeNode getParent() {
		return hookNode.getParent();
	}

	public void setParent(TreeNode parent) {
		hookNode.setParent(parent);
	}

	public Map getAttributes() {
		return hookNode.getAttributes();
	}

	public boolean supportChild() {
		return hookNode.supportChild();
	}

	public boolean hasChild() {
		return hookNode.hasChild();
	}

	public List getChildren() {
		 return hookNode.getChildren();
	}

	public TreeNode existingChild(String name) {
		return hookNode.existingChild(name);
	}

	public TreeNode getChild(String name, boolean supportChild, int type) {
		return hookNode.getChild(name, supportChild, type);
	}

	public Object getContent(int type) {
			return hookNode.getContent(type);
	}

	public void setValue(Object value) {
		hookNode.setValue(value);
	}

	public void destroy() {
		hookNode.destroy();
	}

	/**
	 * Returns whatever the hooked node's clone is, not a new HookedTreeNode around it.
	 */
	public TreeNode cloneNode() {
		return hookNode.cloneNode();
	}

	public Object queryInterface(Class cls, Object param) {
		return hookNode.queryInterface(cls, param);
	}

}
