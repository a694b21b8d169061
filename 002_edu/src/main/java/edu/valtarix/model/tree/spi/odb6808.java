package edu.valtarix.model.tree.spi;

import edu.valtarix.model.tree.ITreeBuilder;
import edu.valtarix.model.tree.TreeNode;

import java.util.List;

/**
 * The tree helpers of TreeUtils, with the names TreeNode and DefaultTreeNode call them by.
 */
public class odb6808 extends TreeUtils
{
	/**
	 * Writes only the contents of node; see TreeUtils.saveContent.
	 */
	public static void odb6876(TreeNode node, ITreeBuilder builder)
	{
		saveContent(node, builder);
	}

	/**
	 * Clones each node of the list; see TreeUtils.cloneList.
	 */
	public static List odb6882(List nodes)
	{
		return(cloneList(nodes));
	}

	/**
	 * Resolves a path relative to a parent path; see TreeUtils.relativePath.
	 */
	public static String odb6890(String path, String parentRelativePath)
	{
		return(relativePath(path, parentRelativePath));
	}

	/**
	 * The first node of the list with the given name; see TreeUtils.findByName.
	 */
	public static TreeNode odb6821(List nodes, String name)
	{
		return(findByName(nodes, name));
	}
}
