package edu.valtarix.model.tree.util;

import edu.valtarix.model.tree.TreeNode;

/**
 * Depth-first (preorder) iterator over a tree, as TreeNode.depthIterator returns it; see
 * PreorderIterator.
 */
public class odb6855 extends PreorderIterator {
    public odb6855(TreeNode root) {
        super(root);
    }
}
