/*
 * Adds node destruction to the leaf-destroying visitor: odb2173 rejects null with a coded
 * exception, destroys the node and returns true.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

public class DestroyNodeVisitor extends DestroyLeafVisitor
{
	public static DestroyNodeVisitor instance = new DestroyNodeVisitor();

	public boolean odb2173(Object node)
	{
		if (node == null)
		{
			throw Exceptions.code("tree.CAN_err_null_node");
		}
		
		TreeNode objNode = (TreeNode)node;
		objNode.destroy();

		return(true);
	}
}
