package edu.valtarix.model.data.tree;

import edu.valtarix.model.tree.TreeNode;

/**
 * Builds the model of a tree node; the behaviour is that of TreeModel, whose make is used.
 */
public class odb7087 extends TreeModel {

	public odb7087(TreeNode n) {
		super(n);
	}
}
