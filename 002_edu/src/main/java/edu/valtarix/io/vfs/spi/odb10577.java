package edu.valtarix.io.vfs.spi;

import edu.valtarix.io.vfs.odb10551;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;

/**
 * A read-only file node whose subclasses build the nodes of other files through createNode.
 */
public abstract class odb10577 extends AbstractFileNode {

	public TreeNode odb286(odb10551 file, ITree tree) {
		return createNode(file, tree);
	}

	public abstract TreeNode createNode(odb10551 file, ITree tree);
}
