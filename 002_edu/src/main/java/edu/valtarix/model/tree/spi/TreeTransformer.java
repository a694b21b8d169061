/*
 * Applies an ordered list of edit steps, held as the children of a spec node, to a clone of the
 * input tree and returns the clone. Each step's name picks an action (insert, replace, merge,
 * remove or clear). Its xpath and recursive attributes select the target nodes through odb6857,
 * and its other attributes and children supply the arguments. Steps run in spec order, so a later
 * step sees the edits made by earlier ones. A spec must be set, through the constructor or
 * setSpec, before transform runs.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb6803;
import edu.valtarix.model.tree.odb6822;
import edu.valtarix.model.tree.util.odb6857;
import edu.valtarix.util.StringUtils;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * a tree transformer does transforming on the specified tree.
 * 
 */
public class TreeTransformer implements odb6803, ITransformer, odb6822 {
	/**
	 * Each child is one step; the child's name is the action and its attributes and children are
	 * the arguments.
	 */
	TreeNode spec;

	public TreeTransformer() {
	}

	public TreeTransformer(TreeNode aSpec) {
		setSpec(aSpec);
	}

	public void setSpec(TreeNode aSpec) {
		Debug.check(aSpec);
		spec = aSpec;
	}
	
	public TreeNode transform(TreeNode aTree, Object aArgs) {
		Debug.check(aTree);
		
		// All edits go to the result of cloneNode, which is the value returned.
		TreeNode tree = aTree.cloneNode();
		int transCount = spec.getChildCount();
		for (int i = 0; i < transCount; i++) {
			TreeNode trans = spec.child(i);
			String action = trans.getName();
			
			// select nodes to be processed by this transformer
			// node.
			String path = trans.attribute("xpath").stripedStringValue("//*");
			if (path == null)
				throw Exceptions.code("tree.CAN_err_transform_no_xpath_arg").param(trans);
			// Recursive selection is the default when the attribute is absent.
			boolean isRecursive = trans.attribute("recursive").booleanValue(true);
			Iterator nodes = selectNodes(tree, path, isRecursive);
			while (nodes.hasNext()) {
				TreeNode node = TreeNode.toNode(nodes.next());
				// The action is only checked per selected node, so an unknown action name raises
				// no error when its xpath matches nothing.
				if ("insert".equals(action))
					insert(node, trans);
				else if ("replace".equals(action))
					replace(node, trans);
				else if ("merge".equals(action))
					merge(node, trans);
				else if ("remove".equals(action))
					remove(node, trans);
				else if ("clear".equals(action))
					clear(node, trans);
				else
					throw Exceptions.code("tree.CAN_err_unknow_transform").param(action);
			}
		}

		return tree;
	}

	/**
	 * Clones of the step's children are placed beside aNode in its parent, after it by default.
	 * The step must have children and aNode a parent.
	 */
	void insert(TreeNode aNode, TreeNode aTrans) {
		boolean isBefore = aTrans.attribute("before").booleanValue(false);
		if (!aTrans.hasChild())
			throw Exceptions.code("tree.CAN_err_insert_not_body").param(aNode);

		// Fresh clones are taken for each selected node, so the same step can insert into many
		// places and the spec itself is not moved.
		List bodies = aTrans.cloneChildren();

		TreeNode parent = aNode.parent();
		// Selecting a node without a parent, such as the root, fails this check.
		Debug.check(parent);
		if (isBefore)
			parent.insertChildBefore(aNode, bodies);
		else
			parent.insertChildAfter(aNode, bodies);
	}

	void merge(TreeNode aNode, TreeNode aTrans) {
		// Exactly one child is the merge source; a source named "_" keeps the node's name and only
		// merges contents.
		if (aTrans.getChildCount() != 1) {
			throw Exceptions.code("tree.CAN_err_merge_must_has_only_one_child").param(aNode);
		}
		TreeNode source = aTrans.child(0);
		String sourceName = source.getName();
		if (!sourceName.equals("_"))
			aNode.setName(sourceName);
		mergeInto(aNode, source);
	}

	/**
	 * Merges attributes, then value, then children, each from aSource into aNode.
	 */
	void mergeInto(TreeNode aNode, TreeNode aSource) {
		Map attrs = aSource.getAttributes();
		Iterator it = attrs.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			String attrTag = entry.getKey().toString();
			String attrVal = entry.getValue().toString();
			Object attrVal0 = aNode.getAttribute(attrTag);
			// With an existing a="1" and source a="<@oldValue>,2", the result is "1,2"; when no
			// old value exists, the placeholder text is stored as written.
			if (attrVal0 != null)
				attrVal = StringUtils.replace(attrVal, "<@oldValue>", attrVal0.toString());
			aNode.setAttribute(attrTag, attrVal);
		}

		Object v = aSource.objectValue();
		// A source without a value leaves the node's value in place.
		if (v != null)
			aNode.setValue(v);

		int childCount = aSource.getChildCount();
		for (int i = 0; i < childCount; i++) {
			TreeNode child = aSource.child(i);
			String childName = child.getName();
			TreeNode child1 = aNode.existingChild(childName);
			// Children are matched by name and merged recursively. An unmatched source child is
			// appended as a clone.
			if (child1 == null)
				aNode.appendChild(child.cloneNode());
			else
				mergeInto(child1, child);
		}
	}

	void replace(TreeNode aNode, TreeNode aTrans) {
		// Without a pattern the whole node is replaced. With no children, the step's text either
		// deletes the node (when null) or replaces it with one #text node; with children, clones
		// of them take its place.
		if (!aTrans.hasAttribute("pattern")) {
			if (!aTrans.hasChild()) {
				String value = aTrans.stripedStringValue();
				if (value == null)
					aNode.destroy();
				else {
					TreeNode text = TreeNode.make("#text");
					text.setValue(value);
					aNode.parent().replaceChild(aNode, text);
				}
			}
			else {
				List bodies = aTrans.cloneChildren();
				aNode.parent().replaceChild(aNode, bodies);
			}
			return;
		}
		
		String pattern = aTrans.attribute("pattern").stringValue();
		if (pattern == null || pattern.length() < 0)
			throw Exceptions.code("tree.CAN_err_replace_no_pattern_arg").param(aNode);

		String positionList = aTrans.attribute("position").stripedStringValue();
		List positions = null;
		if (positionList == null) {
			// Without a position attribute, every one of the four positions is searched.
			positions = Arrays.asList(new String[]{
				"node-name",
				"node-value",
				"attribute-name",
				"attribute-value"});
		}
		else {
			positions = Arrays.asList(StringUtils.split(positionList, ","));
		}

		String value = aTrans.attribute("value").stringValue();
		if (value == null)
			throw Exceptions.code("tree.CAN_err_replace_no_value_arg").param(aNode);

		if (positions.contains("node-name")) {
			// Every occurrence of pattern in the name is replaced, for example "oldItem" with
			// pattern "old" and value "new" becomes "newItem".
			boolean isName = aNode.getName().indexOf(pattern) >= 0;
			String v = StringUtils.replace(aNode.getName(), pattern, value);
			if (isName) {
				aNode.setName(v);
			}
		}
		if (positions.contains("node-value")) {
			String v = aNode.stringValue();
			if (v != null && v.indexOf(pattern) >= 0) {
				v = StringUtils.replace(v, pattern, value);
				aNode.setValue(v);
			}
		}

		if (positions.contains("attribute-name")) {
			// Copies the value of the attribute named by pattern to an attribute named by value.
			Object v = aNode.getAttribute(pattern);
			if (v != null)
				aNode.setAttribute(value, v);
		}

		if (positions.contains("attribute-value")) {
			Map attrs = aNode.attributes();
			Iterator it = attrs.entrySet().iterator();
			while (it.hasNext()) {
				Map.Entry entry = (Map.Entry) it.next();
				String v = entry.getValue().toString();
				if (v.indexOf(pattern) >= 0) {
					v = StringUtils.replace(v, pattern, value);
					// Writes through the entry, so the map returned by attributes() is changed in
					// place.
					entry.setValue(v);
				}
			}
		}
	}

	void clear(TreeNode aNode, TreeNode aTrans) {
		// By default only the selected node is cleared; cascade extends it to every node yielded
		// by widthIterator.
		boolean isCascade = aTrans.attribute("cascade").booleanValue(false);
		String target = aTrans.attribute("target").stripedStringValue();
		String[] targets = null;
		// With no target attribute, value, attributes and children are all cleared.
		if (target == null)
			targets = new String[] {
			"value",
			"attributes",
			"children"};
		else {
			targets = StringUtils.split(target, ',');
			// Entries are stripped, so "value, children" matches both targets.
			targets = StringUtils.stripArray(targets);
		}

		if (isCascade) {
			Iterator nodes = aNode.widthIterator();
			while (nodes.hasNext()) {
				TreeNode node = (TreeNode) nodes.next();
				int count = targets.length;
				for (int i = 0; i < count; i++) {
					clearTarget(node, targets[i]);
				}
			}
		}
		else {
			int count = targets.length;
			for (int i = 0; i < count; i++) {
				clearTarget(aNode, targets[i]);
			}
		}
	}

	/**
	 * Any target name other than value, attributes or children throws.
	 */
	void clearTarget(TreeNode aNode, String aTarget) {
		if (aTarget.equals("value")) {
			aNode.setValue(null);
		}
		else if (aTarget.equals("attributes")) {
			aNode.getAttributes().clear();
		}
		else if (aTarget.equals("children")) {
			// The hasChild check keeps children() from being called on a node without children.
			if (aNode.hasChild())
				aNode.children().clear();
		}
		else {
			throw Exceptions.code("tree.CAN_err_unknown_clear_target").param(aTarget);
		}
	}

	void remove(TreeNode aNode, TreeNode aTrans) {
		TreeNode parent = aNode.parent();
		// A node without a parent is left in place without error.
		if (parent != null)
			parent.removeChild(aNode);
	}

	public Object transform(Object aObject) {
		// Entry point for ITransformer callers; aArgs is passed as null.
		return transform(TreeNode.toNode(aObject), null);
	}
	
	Iterator selectNodes(TreeNode aSourceTree, String aPath, boolean aRecursive) {
		return new odb6857(aSourceTree, aPath, aRecursive);
	}
	
}
