/*
 * Builds a TreeNode tree through a chain of calls. node adds a node under the current parent, down
 * makes the last added node the parent of the nodes that follow, and up returns to the parent's
 * level. The fields tree, currentNode and parentNode hold the whole cursor state. attribute, value
 * and appendValue act on currentNode, so they must come after a node call. The first node added
 * with no parent becomes the root, which end and getResultTree return.
 */
package edu.valtarix.model.tree.util;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.ITreeBuilder;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;
import java.util.Map;

public class TreeBuilder implements ITreeBuilder {
	public static TreeBuilder getInstance() {
		return new TreeBuilder();
	}

	/**
	 * Root of the built tree; the first node call made while parentNode is null sets it.
	 */
	TreeNode tree = null;

	TreeNode currentNode = null;

	TreeNode parentNode = null;

	boolean inBody = false;

	boolean inContent;

	public void clear() {
		tree = null;
		currentNode = null;
		parentNode = null;
	}

	public boolean isInBody() {
		return inBody;
	}

	public boolean isInContent() {
		return inContent;
	}

	public void setInContent(boolean content) {
		inContent = content;
	}

	public void setInBody(boolean body) {
		inBody = body;
	}

	public TreeNode getTree() {
		return tree;
	}

	public TreeNode getCurrentNode() {
		return currentNode;
	}

	public TreeNode getParentNode() {
		return parentNode;
	}

	public ITreeBuilder node(String name) {
		return node(name, null, null);
	}

	public ITreeBuilder node(String name, Object value) {
		return node(name, null, value);
	}

	protected TreeNode createNode(String name, Map attributes, Object value) {
		TreeNode node = TreeNode.make(name);
		if (attributes != null)
			node.setAttributes(attributes);
		node.setValue(value);
		return node;
	}

	/**
	 * With no parent the node becomes the root, and Debug.check(tree == null) rejects a second
	 * top-level node. Otherwise the node is appended as the last child of parentNode.
	 */
	public ITreeBuilder node(String name, Map attributes, Object value) {
		TreeNode node = createNode(name, attributes, value);
		if (parentNode != null) {
			parentNode.appendChild(node);
		} else {
			Debug.check(tree == null);
			tree = node;
		}
		currentNode = node;
		return this;

	}

	public ITreeBuilder attribute(String name, Object value) {
		Debug.assure(currentNode, "tree.CAN_err_null_node");
		currentNode.setAttribute(name, value);
		return this;
	}

	public ITreeBuilder attributes(Map map) {
		Debug.assure(currentNode, "tree.CAN_err_null_node");
		if (map != null && map.size() > 0) {
			currentNode.setAttributes(map);
			return this;
		} else {
			return this;
		}
	}

	public ITreeBuilder value(Object value) {
		Debug.assure(currentNode, "tree.CAN_err_null_node");
		currentNode.setValue(value);
		return this;
	}

	/**
	 * Merges with the existing value. A null value is replaced, a List gets the value added as an
	 * element, and any other value is joined as text, so "ab" followed by 3 becomes "ab3".
	 */
	public ITreeBuilder appendValue(Object value) {
		Debug.assure(currentNode, "tree.CAN_err_null_node");
		Object oldValue = currentNode.objectValue();
		if (oldValue == null)
			currentNode.setValue(value);
		else if (oldValue instanceof List) {
			((List) oldValue).add(value);
		} else {
			currentNode.setValue(new StringBuffer(String.valueOf(oldValue.toString()))
					.append(value).toString());
		}
		return this;
	}

	/**
	 * After down, currentNode is null until the next node call, so an attribute or value call
	 * straight after down fails the assure check.
	 */
	public ITreeBuilder down() {
		Debug.assure(currentNode, "tree.CAN_err_null_node_down");
		parentNode = currentNode;
		currentNode = null;

		return this;
	}

	/**
	 * The old parent becomes current again, so attribute or value calls after up act on it, and
	 * its own parent becomes the new insertion point.
	 */
	public ITreeBuilder up() {
		Debug.assure(parentNode, "tree.CAN_err_null_parent_node_up");
		currentNode = parentNode;
		parentNode = currentNode.parent();
		return this;
	}

	public Object end() {
		return tree;
	}

	public TreeNode endTree() {
		end();
		return getResultTree();
	}

	public TreeNode getResultTree() {
		return tree;
	}

	/**
	 * Builds a sample condition tree with nested down and up calls, then checks lookups on the
	 * result.
	 */
	public static void main(String[] args) {
		TreeBuilder b = new TreeBuilder();

		b.node("and").down().node("eq").down().node("name", "x").node("value", "3").up()
				.node("or").down().node("odb3242").down().node("name", "y")
				.attribute("type", "integer").node("value", "5").up().node("null")
				.down().node("name", "z").up().up().node("in").down().node("name", "u")
				.node("value").down().node("li", "1").node("li", "2").up().up().up()
				.end();
		TreeNode tree = b.getResultTree();
		Debug.check(tree.child("or").child("odb3242").child("name").attribute("type")
				.equals("integer"));
		Debug.check(tree.existingChild("xor") == null);
		Debug.check(tree.child("xor").child("not").attribute("type").isNull());
		Debug.check(tree.existingChild("xor").existingChild("not") != null);
		Debug.trace("end");
	}

}
