package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.TreeNode;

/**
 * Transforms a tree by the steps of a spec tree (insert, replace, merge, remove, clear); see
 * TreeTransformer.
 */
public class odb7255 extends TreeTransformer {
	public odb7255(TreeNode spec) {
		super(spec);
	}
}
