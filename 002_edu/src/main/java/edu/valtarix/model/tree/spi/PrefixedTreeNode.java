/*
 * Presents the subtree of another TreeNode as if it were rooted at a path prefix. Relative paths
 * passed in get the prefix prepended, paths reported out have it cut off, and child nodes handed
 * back are wrapped in new PrefixedTreeNode instances with the same prefix. Inner classes apply the
 * same wrapping to each node yielded by iterators, visitors and page viewers. Values, attributes,
 * events, insertion, removal and saving go straight to the wrapped node unchanged, and setting the
 * parent or tree throws.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.IVariant;
import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.stg.view.Pager;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.ITreeBuilder;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb2162;
import edu.valtarix.model.tree.odb6784;
import edu.valtarix.search.IQuery;
import edu.valtarix.service.event.odb625;
import edu.valtarix.service.event.odb626;
import edu.valtarix.set.odb5611;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * an wrapper on tree node. this node maps every child and tree.
 * 
 */

public class PrefixedTreeNode extends TreeNode {
	/**
	 * Underlying node. Its getPath is expected to begin with prefix, because getPath and getName
	 * compare against or cut off prefix.length() characters.
	 */
	TreeNode node;

	/**
	 * Ends in "/" (checked in the constructor), so mapPath can join it directly with a path that
	 * has no leading slash.
	 */
	String prefix;

	public PrefixedTreeNode(TreeNode node, String prefix) {
		Debug.check(node);
		Debug.check(prefix);
		Debug.check(prefix.endsWith("/"));
		this.node = node;
		this.prefix = prefix;
	}

	/**
	 * Example: with prefix "users/" and path "/a/b", the leading slash is traced as an error and
	 * dropped, giving "users/a/b"; "a/b" gives the same result.
	 */
	public String mapPath(String path) {
		Debug.check(path, "tree.CAN_err_null_path");
		if (path.startsWith("/")) {
			Debug.traceErr("tree.CAN_err_relative_path_starts_with_slash::"
					+ path);
			path = path.substring(1);
		}

		return prefix + path;
	}

	/**
	 * Null stays null, so lookups that find nothing pass through as null. Each call builds a new
	 * wrapper, so wrapping the same node twice gives two distinct objects.
	 */
	TreeNode wrap(TreeNode node) {
		if (node == null)
			return null;
		return new PrefixedTreeNode(node, prefix);
	}

	/**
	 * Hands each visited node to the caller's visitor wrapped with this prefix and returns that
	 * visitor's answer unchanged. The cast requires the underlying traversal to pass TreeNode
	 * objects.
	 */
	class PrefixedVisitor implements odb5611 {
		odb5611 visitor;

		public PrefixedVisitor(odb5611 visitor) {
			Debug.check(visitor);
			this.visitor = visitor;
		}

		public boolean odb4407(Object node) {
			TreeNode n = (TreeNode) node;
			return visitor.odb4407(wrap(n));
		}
	}

	/**
	 * Yields wrapped nodes from the underlying iterator; hasNext and remove act on the underlying
	 * iterator directly.
	 */
	class PrefixedIterator implements Iterator {
		Iterator i;

		public PrefixedIterator(Iterator i) {
			Debug.check(i);
			this.i = i;
		}

		public boolean hasNext() {
			return i.hasNext();
		}

		public Object next() {
			return wrap((TreeNode) i.next());
		}

		public void remove() {
			i.remove();
		}

	}

	/**
	 * Counts come straight from the underlying viewer, while every listed page is wrapped through
	 * wrapChildren.
	 */
	class PrefixedPageViewer implements IPageViewer {
		IPageViewer viewer;

		public PrefixedPageViewer(IPageViewer viewer) {
			Debug.check(viewer);
			this.viewer = viewer;
		}

		public int getTotalCount() {
			return viewer.getTotalCount();
		}

		public List listPage(int startPos, int count) {
			return wrapChildren(viewer.listPage(startPos, count));
		}

		public List getAll() {
			return wrapChildren(viewer.getAll());
		}

		/**
		 * Fetches a one-item page, so getOne(5) calls listPage(5, 1); a null or empty page yields
		 * null rather than an exception.
		 */
		public Object getOne(int index) {
			List r = listPage(index, 1);
			if (r == null || r.isEmpty())
				return null;
			return r.get(0);
		}

	}

	/**
	 * Hidden variables, event listeners and child mutations below act on the underlying node.
	 * Nodes passed in are not unwrapped, so they reach the underlying node exactly as given.
	 */
	public void _clearHiddenVar() {
		node._clearHiddenVar();
	}

	public Object _getHiddenVar(String name) {
		return node._getHiddenVar(name);
	}

	public boolean _hasHiddenVar(String name) {
		return node._hasHiddenVar(name);
	}

	public Object _setHiddenVar(String name, Object value) {
		return node._setHiddenVar(name, value);
	}

	public void addEventListener(String path, odb626 listener) {
		node.addEventListener(path, listener);
	}

	public void appendChild(TreeNode node) {
		this.node.appendChild(node);

	}

	public void appendChildren(Collection children) {
		node.appendChildren(children);

	}

	public void appendContent(Object content) {
		node.appendContent(content);

	}

	public Object[] arrayValue() {
		return node.arrayValue();
	}

	public Object[] arrayValue(Object[] defaultValue) {
		return node.arrayValue(defaultValue);
	}


	public boolean booleanValue() {
		return node.booleanValue();
	}

	public boolean booleanValue(boolean defaultValue) {
		return node.booleanValue(defaultValue);
	}

	public byte[] bytesValue() {
		return node.bytesValue();
	}

	public byte[] bytesValue(byte[] defaultValue) {
		return node.bytesValue(defaultValue);
	}

	public byte byteValue() {
		return node.byteValue();
	}

	public byte byteValue(byte defaultValue) {
		return node.byteValue(defaultValue);
	}

	public char charValue() {
		return node.charValue();
	}

	public char charValue(char defaultValue) {
		return node.charValue(defaultValue);
	}

	/**
	 * Lookups that return a child wrap it so the caller stays inside the prefixed view; a missing
	 * child stays null.
	 */
	public TreeNode child(int index) {
		return wrap(node.child(index));
	}


	public List getChildren() {
		List l = node.getChildren();
		return wrapChildren(l);
	}

	public TreeNode childWithAttr(String attrName, Object attrValue) {
		TreeNode child = node.childWithAttr(attrName, attrValue);
		return wrap(child);
	}

	public TreeNode childWithId(String id) {
		return wrap(node.childWithId(id));
	}

	public TreeNode childWithName(String name) {
		return wrap(node.childWithName(name));
	}

	public TreeNode childWithSub(String name, Object value) {
		return wrap(node.childWithSub(name, value));
	}

	/**
	 * Returns the underlying clone with no prefix wrapper around it.
	 */
	public TreeNode cloneNode() {
		return node.cloneNode();
	}

	public Collection collectionValue() {
		return node.collectionValue();
	}

	public Collection collectionValue(Collection defaultValue) {
		return node.collectionValue(defaultValue);
	}

	public Date dateValue() {
		return node.dateValue();
	}

	public Date dateValue(Date defaultValue) {
		return node.dateValue(defaultValue);
	}

	public Iterator depthIterator() {
		return new PrefixedIterator(node.depthIterator());
	}

	public void destroy() {
		node.destroy();
	}

	public double doubleValue() {
		return node.doubleValue();
	}

	public double doubleValue(double defaultValue) {
		return node.doubleValue(defaultValue);
	}

	public void dump() {
		node.dump();
	}

	public IVariant dynamicAttribute(String attrName) {
		return node.dynamicAttribute(attrName);
	}

	public IVariant dynamicValue() {
		return node.dynamicValue();
	}

	/**
	 * Compares the underlying node with obj, so the result is whatever the underlying node's
	 * equals decides for that argument.
	 */
	public boolean equals(Object obj) {
		return node.equals(obj);
	}

	/**
	 * Unlike childWithName, returns the underlying child unwrapped; getChild below does the same.
	 */
	public TreeNode existingChild(String name) {
		return node.existingChild(name);
	}

	public void fireEvent(odb625 event) {
		node.fireEvent(event);
	}

	public void fireEvent(String path) {
		node.fireEvent(path);
	}

	public IVariant get(int index) {
		return node.get(index);
	}

	public IVariant get(int index, IVariant defaultValue) {
		return node.get(index, defaultValue);
	}

	public IVariant get(Object keyPath) {
		return node.get(keyPath);
	}

	public IVariant get(Object keyPath, IVariant defaultValue) {
		return node.get(keyPath, defaultValue);
	}

	public Object getAttribute(String path) {
		return node.getAttribute(path);
	}


	public Map getAttributes() {
		return node.getAttributes();
	}


	public TreeNode getChild(String name, boolean supportChild, int type) {
		return node.getChild(name, supportChild, type);
	}

	public int getChildCount() {
		return node.getChildCount();
	}

	public Object getContent(int type) {
		return node.getContent(type);
	}

	/**
	 * When the underlying path is exactly as long as prefix, this node is the root of the view and
	 * gets the empty name. For example, prefix "users/" and underlying path "users/" give "".
	 */
	public String getName() {
		if (node.getPath().length() == prefix.length())
			return "";
		return node.getName();
	}

	/**
	 * Stops at the view boundary: a parent whose path is shorter than prefix lies outside the view
	 * and yields null. For example, prefix "users/" (6 chars) and parent path "users" (5 chars)
	 * give null.
	 */
	public TreeNode getParent() {
		TreeNode parent = node.getParent();
		if (parent == null)
			return null;
		String path = parent.getPath();
		if (path.length() < prefix.length())
			return null;
		return wrap(parent);
	}

	/**
	 * Cuts prefix.length() characters off the underlying path, so "users/a" under prefix "users/"
	 * reports "a" and the view root reports "/". substring throws if the underlying path is
	 * shorter than prefix.
	 */
	public String getPath() {
		String rp = node.getPath();
		String path = rp.substring(prefix.length());
		if (path.length() <= 0)
			return "/";
		return path;
	}

	/**
	 * Returns the underlying node's real node, dropping the prefix wrapper.
	 */
	public TreeNode getRealNode() {
		return node.getRealNode();
	}

	/**
	 * Builds a new odb724 from the underlying tree and the same prefix on each call; a null tree
	 * gives null.
	 */
	public ITree getTree() {
		ITree tree = node.getTree();
		if (tree == null)
			return null;
		return new odb724(tree, prefix);
	}

	public odb6784 getTreeRelation() {
		return node.getTreeRelation();
	}

	public int getType() {
		return node.getType();
	}

	public boolean hasAttribute(String attrName) {
		return node.hasAttribute(attrName);
	}

	public boolean hasChild() {
		return node.hasChild();
	}

	public boolean hasChild(String name) {
		return node.hasChild(name);
	}

	public int indexOfChild(TreeNode child) {
		return node.indexOfChild(child);
	}

	public void insertChild(int index, TreeNode child) {
		node.insertChild(index, child);
	}

	public void insertChildAfter(TreeNode prev, List children) {
		node.insertChildAfter(prev, children);
	}

	public void insertChildAfter(TreeNode prev, TreeNode child) {
		node.insertChildAfter(prev, child);
	}

	public void insertChildBefore(TreeNode next, List children) {
		node.insertChildBefore(next, children);
	}

	public void insertChildBefore(TreeNode next, TreeNode child) {
		node.insertChildBefore(next, child);
	}

	
	public int intValue() {
		return node.intValue();
	}

	public int intValue(int defaultValue) {
		return node.intValue(defaultValue);
	}

	public boolean isHooked() {
		return node.isHooked();
	}

	public boolean isNull() {
		return node.isNull();
	}

	public boolean isNullNode() {
		return node.isNullNode();
	}

	public boolean isReadOnly() {
		return node.isReadOnly();
	}

	public List listValue() {
		return node.listValue();
	}

	public List listValue(List defaultValue) {
		return node.listValue(defaultValue);
	}

	public void loadFrom(TreeNode n) {
		node.loadFrom(n);
	}

	public long longValue() {
		return node.longValue();
	}

	public long longValue(long defaultValue) {
		return node.longValue(defaultValue);
	}

	public Map mapValue() {
		return node.mapValue();
	}

	public Map mapValue(Map defaultValue) {
		return node.mapValue(defaultValue);
	}

	/**
	 * filter and proc are passed as given, with no prefix wrapping.
	 */
	public boolean navigate(odb1900 filter, odb2162 proc) {
		return node.navigate(filter, proc);
	}


	public Number numberValue() {
		return node.numberValue();
	}

	public Number numberValue(Number defaultValue) {
		return node.numberValue(defaultValue);
	}

	public Object objectValue(Object defaultValue) {
		return node.objectValue(defaultValue);
	}

	public Object put(Object keyPath, Object value) {
		return node.put(keyPath, value);
	}

	public Object queryInterface(Class cls, Object args) {
		return node.queryInterface(cls, args);
	}

	public double rangeValue(double v, double min, double max) {
		return node.rangeValue(v, min, max);
	}

	public int rangeValue(int v, int min, int max) {
		return node.rangeValue(v, min, max);
	}

	public void removeAllEventListener() {
		node.removeAllEventListener();
	}

	public Object removeAttribute(String path) {
		return node.removeAttribute(path);
	}

	public boolean removeChild(int index) {
		return node.removeChild(index);
	}

	public boolean removeChild(String childPath) {
		return node.removeChild(childPath);
	}

	public boolean removeChild(TreeNode child) {
		return node.removeChild(child);
	}

	public void removeEventListener(odb626 listener) {
		node.removeEventListener(listener);
	}

	public void removeEventListener(String path) {
		node.removeEventListener(path);
	}

	public void removeEventListener(String path, odb626 listener) {
		node.removeEventListener(path, listener);
	}

	public boolean replaceChild(TreeNode oldChild, List children) {
		return node.replaceChild(oldChild, children);
	}

	public boolean replaceChild(TreeNode oldChild, TreeNode newChild) {
		return node.replaceChild(oldChild, newChild);
	}

	/**
	 * Returns the underlying node's root without wrapping, not the root of the prefixed view.
	 */
	public TreeNode root() {
		return node.root();
	}

	public boolean save() {
		return node.save();
	}

	public void saveTo(String uri, Map encoding, ITreeBuilder builder) {
		node.saveTo(uri, encoding, builder);
	}

	public void saveTo(String uri, Map encoding, Writer out) {
		node.saveTo(uri, encoding, out);
	}

	public void saveTo(Writer out) {
		node.saveTo(out);
	}

	public void saveToFile(String uri) {
		node.saveToFile(uri);
	}

	/**
	 * Maps the relative name through mapPath before the lookup, so "a/b" under prefix "users/" is
	 * looked up as "users/a/b"; the node returned is not wrapped.
	 */
	public TreeNode selectNode(String name) {
		String newName = mapPath(name);
		return node.selectNode(newName);
	}

	/**
	 * Same path mapping as selectNode; the iterator is returned without PrefixedIterator wrapping.
	 */
	public Iterator selectNodes(String name) {
		String newName = mapPath(name);
		return node.selectNodes(newName);
	}

	public void set(int index, Object value) {
		node.set(index, value);
	}

	public Object setAttribute(String path, Object value) {
		return node.setAttribute(path, value);
	}

	public void setAttributes(Map attrs) {
		node.setAttributes(attrs);
	}

	public void setHookNode(TreeNode hookNode) {
		node.setHookNode(hookNode);
	}

	public void setName(String name) {
		node.setName(name);
	}

	/**
	 * Both this setter and setTree refuse with Exceptions.notAllowed() instead of reaching the
	 * wrapped node, while setName and setValue do reach it.
	 */
	public void setParent(TreeNode parent) {
		throw Exceptions.notAllowed();
	}

	public void setTree(ITree tree) {
		throw Exceptions.notAllowed();
	}

	public void setShowNames(Map showNames) {
		node.setShowNames(showNames);
	}

	public void setValue(Object value) {
		node.setValue(value);
	}

	public String[] stringArrayValue() {
		return node.stringArrayValue();
	}

	public String[] stringArrayValue(String[] defaultValue) {
		return node.stringArrayValue(defaultValue);
	}


	public String stringValue() {
		return node.stringValue();
	}

	public String stringValue(String defaultValue) {
		return node.stringValue(defaultValue);
	}

	public String stripedStringValue() {
		return node.stripedStringValue();
	}

	public String stripedStringValue(String defaultValue) {
		return node.stripedStringValue(defaultValue);
	}

	public boolean supportChild() {
		return node.supportChild();
	}

	/**
	 * Returns the wrapper itself, keeping callers inside the prefixed view.
	 */
	public TreeNode toNode() {
		return this;
	}

	public String toString() {
		return node.toString();
	}


	public void turnVariant() {
		node.turnVariant();
	}

	/**
	 * Returns null when the underlying viewer is null; otherwise every page it lists is wrapped.
	 */
	public IPageViewer viewChildren(IQuery query) {
		return wrapViewer(node.viewChildren(query));
	}

	

	/**
	 * The Pager receives the underlying viewer directly, not the wrapped one that the one-argument
	 * form returns.
	 */
	public Pager viewChildren(IQuery query, int pageSize) {
		return new Pager(node.viewChildren(query), pageSize);
	}

	public boolean visitChildren(odb5611 visitor) {
		return node.visitChildren(wrapVisitor(visitor));
	}

	/**
	 * Wraps the breadth-order iterator, as depthIterator does, so every yielded node carries the
	 * prefix.
	 */
	public Iterator widthIterator() {
		return wrapIterator(node.widthIterator());
	}

	public IPageViewer wrapViewer(IPageViewer viewer) {
		if (viewer == null)
			return null;
		return new PrefixedPageViewer(viewer);
	}

	/**
	 * Unlike wrapViewer, has no null check here; the PrefixedIterator constructor passes i to
	 * Debug.check.
	 */
	public Iterator wrapIterator(Iterator i) {
		return new PrefixedIterator(i);
	}

	public odb5611 wrapVisitor(odb5611 visitor) {
		return new PrefixedVisitor(visitor);
	}

	/**
	 * Builds a new ArrayList of the same size, wrapping each element in order; every element must
	 * be a TreeNode, and null elements stay null. For example, three children give three wrappers,
	 * and a null list gives null.
	 */
	public List wrapChildren(List l) {
		if (l == null)
			return null;
		ArrayList r = new ArrayList(l.size());
		for (int i = 0, n = l.size(); i < n; i++) {
			TreeNode n2 = (TreeNode) l.get(i);
			r.add(wrap(n2));
		}
		return r;
	}
}
