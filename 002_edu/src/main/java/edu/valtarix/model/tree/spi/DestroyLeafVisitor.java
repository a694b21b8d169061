/*
 * Visitor that destroys each leaf handed to odb2174, rejecting null with a coded exception; every
 * other callback keeps NoopVisitor's plain true.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

public class DestroyLeafVisitor extends NoopVisitor
{
	/**
	 * Shared instance; the class keeps no state of its own.
	 */
	public static DestroyLeafVisitor instance = new DestroyLeafVisitor();

	public boolean odb2174(Object node)
	{
		if (node == null)
		{
			throw Exceptions.code("tree.CAN_err_null_leaf");
		}

		TreeNode objNode = (TreeNode)node;
		objNode.destroy();

		return(true);
	}
}
