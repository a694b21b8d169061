/*
 * Wraps a TreeNode as a data model that reads attributes by name, reaches children by index or
 * key, passes every variant conversion to the node, and resolves named functions from a fixed
 * builtin table before a map kept in the node's hidden variables. make caches one TreeModel per
 * node under the hidden key @treeModel, so repeated child lookups through make return the same
 * wrapper for a node. Writes go through the inner TreeUpdater, which sets or removes attributes
 * and removes children; its other update calls throw notAllowed.
 */
package edu.valtarix.model.data.tree;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.java.IVariant;
import edu.valtarix.model.data.odb6850;
import edu.valtarix.model.data.odb7751;
import edu.valtarix.model.tree.IXObject;
import edu.valtarix.model.tree.TreeNode;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class TreeModel implements ITreeModel, DataNode, IVariant, IXObject {

	public static final String X_PREFIX = "x:";
	public static final String XS_PREFIX = "xs:";
	// model properties
	public static final String TREE_MODEL_KEY = "@treeModel";
	/**
	 * Property names that findBuiltinFunction maps to the functions below; a new builtin needs a
	 * constant here, an instance below and a branch there.
	 */
	public static final String CHILDREN_PROP = "children";
	public static final String VALUE_PROP = "value";
	public static final String PARENT_PROP = "parent";
	public static final String SIZE_PROP = "size";
	public static final String NAME_PROP = "name";
	public static final String CHILD_COUNT_PROP = "childCount";
	public static final String ATTRIBUTES_PROP = "attributes";
	public static final String SUPPORT_CHILD_PROP = "supportChild";
	public static final String HAS_CHILD_PROP = "hasChild";
	public static final String SHOW_NAME_PROP = "showName";
	public static final String PATH_PROP = "path";
	public static final String IS_LEAF_PROP = "isLeaf";
	public static final String IS_EMPTY_BRANCH_PROP = "isEmptyBranch";
	public static final String CHILD_WITH_ATTR_PROP = "childWithAttr";
	// builtin functions
	public static final odb6850 CHILDREN_FUNCTION = new ChildrenFunction();
	/**
	 * Shared instances; findBuiltinFunction returns these same objects on every lookup.
	 */
	public static final odb6850 VALUE_FUNCTION = new ValueFunction();
	public static final odb6850 PARENT_FUNCTION = new ParentFunction();
	public static final odb6850 SIZE_FUNCTION = new SizeFunction();
	public static final odb6850 NAME_FUNCTION = new NameFunction();
	public static final odb6850 CHILD_COUNT_FUNCTION = new ChildCountFunction();
	public static final odb6850 ATTRIBUTES_FUNCTION = new AttributesFunction();
	public static final odb6850 SUPPORT_CHILD_FUNCTION = new SupportChildFunction();
	public static final odb6850 HAS_CHILD_FUNCTION = new HasChildFunction();
	public static final odb6850 SHOW_NAME_FUNCTION = new ShowNameFunction();
	public static final odb6850 PATH_FUNCTION = new PathFunction();
	public static final odb6850 IS_LEAF_FUNCTION = new IsLeafFunction();
	public static final odb6850 IS_EMPTY_BRANCH_FUNCTION = new IsEmptyBranchFunction();
	public static final odb6850 CHILD_WITH_ATTR_FUNCTION = new odb7984();

	/**
	 * Attribute that getValue and ValueFunction read before falling back to the node's object
	 * value.
	 */
	public static final String VALUE_ATTR = "value";

	/**
	 * Wrapped node that every read, conversion and TreeUpdater write goes to.
	 */
	TreeNode node;
	/**
	 * Lazily created updater handed out for every null-key getUpdator call.
	 */
	TreeUpdater defaultUpdater;

	/**
	 * Returns null for null meta; otherwise converts it with TreeNode.toNode and returns the model
	 * cached on that node, creating and storing one on first use.
	 */
	public static TreeModel make(Object meta) {
		if (meta == null) {
			return null;
		}

		TreeNode n = TreeNode.toNode(meta);
		// Locking the node makes the check and the store one step, so two threads calling make on
		// the same node get one model instead of each storing its own.
		synchronized (n) {
			TreeModel model = (TreeModel) n._getHiddenVar(TREE_MODEL_KEY);
			if (model == null) {
				model = new TreeModel(n);
				n._setHiddenVar(TREE_MODEL_KEY, model);
			}
			return model;
		}
	}

	/**
	 * A model built here is not stored in the node, so make can still return a different instance
	 * for the same node.
	 */
	public TreeModel(TreeNode n) {
		Debug.check(n);

		this.node = n;
	}

	public Object getObject() {
		return node;
	}

	public TreeNode toNode() {
		return node;
	}

	/**
	 * A null key returns the shared updater, created under this model's lock; any other key gets a
	 * new TreeUpdater each call.
	 */
	public odb7751 getUpdator(Object key) {
		if (key == null) {
			synchronized (this) {
				if (defaultUpdater == null) {
					defaultUpdater = new TreeUpdater(null);
				}
				return defaultUpdater;
			}
		} else {
			return new TreeUpdater(key);
		}
	}

	/**
	 * Reads the attribute named by name.toString(); a null name gives null.
	 */
	public Object get(Object name) {
		Debug.check(name);
		if (name == null) {
			return null;
		}
		return node.getAttribute(name.toString());
	}

	/**
	 * Wraps the child at index through make, so a null child gives null and repeated calls return
	 * the cached model.
	 */
	public Object odb6198(int index) {
		Debug.check(index >= 0);

		return make(node.child(index));

	}

	public Object odb7754(Object key) {
		Debug.check(key);

		String k = key.toString();
		// attribute used as the child key, if one is set
		String nkProp = (String) node._getHiddenVar("@odb846");
		TreeNode child;
		if (nkProp == null) {
			child = node.existingChild(k);
		} else {
			child = node.childWithAttr(nkProp, key);
		}
		return make(child);
	}

	/**
	 * Returns the value attribute when it is non-null, otherwise the node's object value, the same
	 * order ValueFunction uses.
	 */
	public Object getValue(String valueName) {
		// valueName ignored
		Object v = node.getAttribute(VALUE_ATTR);
		if (v != null) {
			return v;
		}
		return node.objectValue();
	}

	Map getFunctions() {
		return (Map) node._getHiddenVar("@functions");
	}

	/**
	 * Maps a property name to its shared builtin by exact, case-sensitive match; unknown or null
	 * names return null.
	 */
	public odb6850 findBuiltinFunction(String name) {
		if (CHILDREN_PROP.equals(name)) {
			return CHILDREN_FUNCTION;
		}
		if (VALUE_PROP.equals(name)) {
			return VALUE_FUNCTION;
		}
		if (PARENT_PROP.equals(name)) {
			return PARENT_FUNCTION;
		}
		if (SIZE_PROP.equals(name)) {
			return SIZE_FUNCTION;
		}
		if (NAME_PROP.equals(name)) {
			return NAME_FUNCTION;
		}
		if (CHILD_COUNT_PROP.equals(name)) {
			return CHILD_COUNT_FUNCTION;
		}
		if (ATTRIBUTES_PROP.equals(name)) {
			return ATTRIBUTES_FUNCTION;
		}
		if (SUPPORT_CHILD_PROP.equals(name)) {
			return SUPPORT_CHILD_FUNCTION;
		}
		if (HAS_CHILD_PROP.equals(name)) {
			return HAS_CHILD_FUNCTION;
		}
		if (SHOW_NAME_PROP.equals(name)) {
			return SHOW_NAME_FUNCTION;
		}
		if (PATH_PROP.equals(name)) {
			return PATH_FUNCTION;
		}
		if (IS_LEAF_PROP.equals(name)) {
			return IS_LEAF_FUNCTION;
		}
		if (IS_EMPTY_BRANCH_PROP.equals(name)) {
			return IS_EMPTY_BRANCH_FUNCTION;
		}
		if (CHILD_WITH_ATTR_PROP.equals(name)) {
			return CHILD_WITH_ATTR_FUNCTION;
		}
		return null;
	}

	public odb6850 getFunction(String name, Class[] paramTypes,
			int exactSearch) {
		Debug.check(name);
		// builtin functions are only looked up when exactSearch is 0
		if (exactSearch == 0) {
			odb6850 f = findBuiltinFunction(name);
			if (f != null) {
				return f;
			}
		}
		Map functions = this.getFunctions();
		if (functions == null) {
			return null;
		}
		return (odb6850) functions.get(name);
	}

	/**
	 * Returns null, not an empty iterator, when the node has no children; otherwise wraps the
	 * node's children iterator in odb7988.
	 */
	public Iterator iterator(Map params, Object updater) {
		if (!node.hasChild()) {
			return null;
		}
		Iterator iter = node.children().iterator();
		return new odb7988(iter);
	}

	/**
	 * Returns null; the wrapped node is reached through getObject and toNode.
	 */
	public TreeNode getMeta() {
		return null;
	}

	/**
	 * Writes through to the outer model's node: odb7759 sets an attribute, odb7756 removes one,
	 * and removeItem and remove delete a child; set, odb6199, clear and odb7757 throw notAllowed.
	 */
	class TreeUpdater implements ITreeUpdater {
		public TreeUpdater(Object key) {
			super();
		}

		public void set(Object key, Object value) {
			throw Exceptions.notAllowed();
		}

		public void odb6199(int index, Object value) {
			throw Exceptions.notAllowed();
		}

		public void odb7759(Object key, Object value) {
			Debug.check(key);
			// Stores the value under key.toString(), so keys 1 and "1" address the same attribute.
			node.setAttribute(key.toString(), value);
		}

		public void removeItem(Object key) {
			Debug.check(key);
			// Removes the child named by key.toString(); attributes with that name are left alone.
			node.removeChild(key.toString());
		}

		/**
		 * Returns null rather than the removed child.
		 */
		public Object remove(Object key) {
			this.removeItem(key);
			return null;
		}

		public void clear() {
			throw Exceptions.notAllowed();
		}

		public void odb7756(Object key) {
			Debug.check(key);
			node.removeAttribute(key.toString());
		}

		public void odb7757() {
			throw Exceptions.notAllowed();
		}

	}

	public String toString() {
		return stringValue("");
	}

	/**
	 * This and the other IVariant conversions below delegate to the wrapped node, so results and
	 * defaults follow TreeNode.
	 */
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

	public double doubleValue() {
		return node.doubleValue();
	}

	public double doubleValue(double defaultValue) {
		return node.doubleValue(defaultValue);
	}

	public int intValue() {
		return node.intValue();
	}

	public int intValue(int defaultValue) {
		return node.intValue(defaultValue);
	}

	public boolean isNull() {
		return node.isNull();
	}

	public List listValue() {
		return node.listValue();
	}

	public List listValue(List defaultValue) {
		return node.listValue(defaultValue);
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

	public Number numberValue() {
		return node.numberValue();
	}

	public Number numberValue(Number defaultValue) {
		return node.numberValue(defaultValue);
	}

	public Object objectValue() {
		return node.objectValue();
	}

	public Object objectValue(Object defaultValue) {
		return node.objectValue(defaultValue);
	}

	public double rangeValue(double defaultValue, double min, double max) {
		return node.rangeValue(defaultValue, min, max);
	}

	public int rangeValue(int defaultValue, int min, int max) {
		return node.rangeValue(defaultValue, min, max);
	}

	/**
	 * Sets the node's own value, not the value attribute; if that attribute is set, getValue keeps
	 * returning it after this call.
	 */
	public void setValue(Object value) {
		node.setValue(value);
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

}
