/*
 * Processor that appends each non-null leaf passed to odb2174 to one list, as the node itself or
 * as its name, and returns that list through getResult.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.TreeNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 节点集合处理类。
 */
public class NodeCollector extends odb3924
{
	List list = new ArrayList();

	/**
	 * Set at construction: 1 collects names, any other value collects whole nodes.
	 */
	int flag = 0;

	public NodeCollector(int subOperationFlag)
	{
		this.flag = subOperationFlag;
	}

	public boolean odb2174(Object leaf)
	{
		if (leaf == null)
			throw Exceptions.code("tree.CAN_err_null_leaf");
		TreeNode node = (TreeNode) leaf;
		// flag为1时只收集节点名称
		if (flag == 1)
			list.add(node.getName());
		else
			list.add(node);
		return true;
	}

	public List getResult()
	{
		// Returns the accumulating list itself, so later odb2174 calls keep adding to it.
		return list;
	}
}
