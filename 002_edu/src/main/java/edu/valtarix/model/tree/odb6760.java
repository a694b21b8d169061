package edu.valtarix.model.tree;

/**
 * A parent node that wants to know when one of its children is renamed; DefaultTreeNode.setName
 * calls odb6761 with the child and its new name.
 */
public interface odb6760 {
	void odb6761(TreeNode child, String newName);
}
