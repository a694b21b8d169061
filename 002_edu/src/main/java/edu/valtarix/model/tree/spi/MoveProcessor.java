/*
 * Processor whose odb2174 moves the content of a source TreeNode into a destination TreeNode
 * through TreeUtils.moveContent.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

/**
 * 【移动】树型节点的处理类。
 */
public class MoveProcessor extends odb3924
{
	public static MoveProcessor INSTANCE = new MoveProcessor();

	public boolean odb2174(Object src, Object dest)
	{
		// A null destination throws before either cast; both arguments must be TreeNodes.
		if (dest == null)
			throw Exceptions.code("tree.CAN_err_null_dest");
		TreeUtils.moveContent((TreeNode) src, (TreeNode) dest);
		return true;
	}
}
