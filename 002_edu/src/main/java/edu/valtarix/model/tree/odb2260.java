package edu.valtarix.model.tree;

import java.util.List;

/**
 * Replays a tree into an odb2129 receiver, as a SAX parse of the same document would: odb2144
 * first, then for each node odb2160 with its attributes, its children, and odb2152 with its value
 * (null for a node with children), and endTree last.
 */
public final class odb2260 {
	public static void odb2269(TreeNode root, odb2129 target) {
		target.odb2144();
		replay(root, target);
		target.endTree();
	}

	static void replay(TreeNode node, odb2129 target) {
		String name = node.getName();
		target.odb2160(null, name, node.getAttributes());
		Object value = null;
		if (node.hasChild()) {
			List children = node.children();
			for (int i = 0, n = children.size(); i < n; i++)
				replay(TreeNode.toNode(children.get(i)), target);
		} else {
			value = node.objectValue();
		}
		target.odb2152(null, name, value);
	}
}
