package edu.valtarix.model.tree;

/**
 * Parent link of a tree node, set and cleared by the child lists: odb6804 attaches the node to a
 * parent, odb6805 detaches it.
 */
public interface odb6784 {
	void odb6804(TreeNode parent);

	void odb6805();
}
