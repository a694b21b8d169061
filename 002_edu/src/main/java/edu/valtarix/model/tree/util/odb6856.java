package edu.valtarix.model.tree.util;

import edu.valtarix.model.tree.TreeNode;

/**
 * Breadth-first iterator over a tree, as TreeNode.widthIterator returns it; see
 * BreadthFirstIterator.
 */
public class odb6856 extends BreadthFirstIterator {
    public odb6856(TreeNode root) {
        super(root);
    }
}
