package edu.valtarix.util;

import edu.valtarix.model.tree.TreeNode;

/**
 * Resource helpers; the behaviour is that of ResourceUtils.
 */
public class odb852 extends ResourceUtils {

	/**
	 * Loads the named resource beside the class as a tree, as ResourceUtils.loadTree.
	 */
	public static TreeNode odb855(Class base, String name) {
		return loadTree(base, name);
	}
}
