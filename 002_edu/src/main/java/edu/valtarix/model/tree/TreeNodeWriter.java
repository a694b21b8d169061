/*
 * Streams a TreeNode and its descendants depth-first to an ITreeWriter. Each node gets startNode,
 * then its children recursively, then writeValue with its content. write never calls startTree or
 * endTree.
 */
package edu.valtarix.model.tree;

import edu.valtarix.global.Debug;

import java.util.List;

public class TreeNodeWriter {

	ITreeWriter writer;

	String namespace = null;

	int contentLength = 6;

	public static TreeNodeWriter create(ITreeWriter writer) {
		return new TreeNodeWriter(writer);
	}

	public TreeNodeWriter(ITreeWriter writer) {
		Debug.check(writer);
		this.writer = writer;
	}

	public TreeNodeWriter namespace(String value) {
		this.namespace = value;
		return this;
	}

	public TreeNodeWriter content(int length) {
		this.contentLength = length;
		return this;
	}

	public void write(TreeNode node) {
		Debug.check(node);
		writer.startNode(namespace, node.getName(), node.getAttributes());

		// children() must not return null, since its size is read directly.
		List children = node.children();
		int n = children.size();
		for (int i = 0; i < n; i++) {
			write((TreeNode) children.get(i));
		}

		Object content = null;
		// A content length of zero skips getContent and writes a null value.
		if (contentLength != 0) {
			content = node.getContent(contentLength);
		}
		writer.writeValue(namespace, node.getName(), content);
	}

	public static void write(TreeNode node, ITreeWriter writer) {
		new TreeNodeWriter(writer).write(node);
	}

}
