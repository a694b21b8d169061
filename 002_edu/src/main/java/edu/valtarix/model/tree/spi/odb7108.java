package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb3920;
import edu.valtarix.model.tree.odb6797;

/**
 * The tree-system operations of TreeUtils (overlap, list, copy, remove, navigate ...), with the
 * names the file trees call them by.
 */
public class odb7108 extends TreeUtils
{
	/**
	 * Copies between two trees; see TreeUtils.copy.
	 */
	public static void odb7267(ITree srcTree, String src, ITree destTree, String dest,
		odb3920 filter, int destOperationFlag)
	{
		copy(srcTree, src, destTree, dest, filter, destOperationFlag);
	}

	/**
	 * Copies the content of one leaf into another; see TreeUtils.copyContent.
	 */
	public static void odb7109(TreeNode src, TreeNode dest)
	{
		copyContent(src, dest);
	}

	/**
	 * See TreeUtils.write.
	 */
	public static void odb7268(ITree tree, String src, String content, odb1900 filter,
		odb6797 proc)
	{
		write(tree, src, content, filter, proc);
	}
}
