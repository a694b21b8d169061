/*
 * Processor context that keeps tree nodes in a second layered scope, beside the variable stack it
 * inherits, so node names never mix with ordinary variables. push and pop move both stacks
 * together, so each level of node names lives exactly as long as the matching variable level. It
 * also holds a transformer, a per-node result and a transient object as plain fields.
 */
package edu.valtarix.model.bean.proc;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.data.transform.ITransformer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.set.odb2087.odb5629;
import edu.valtarix.set.odb2087.odb5638;

import java.util.Collection;
import java.util.Map;

public class BaseProcessorContext extends odb5638 implements ProcContext
{

   private static final long serialVersionUID = 5660267568846545558L;

	odb5629 scope = new odb5638();

	ITransformer transformer;

	Object result;

	public ITransformer getTransformer()
	{
		return transformer;
	}

	public void setTransformer(ITransformer transformer)
	{
		this.transformer = transformer;
	}

	public TreeNode getNode(String key)
	{
		return (TreeNode) scope.odb5634(key);
	}

	public void putNode(String key, TreeNode value)
	{
		// Will not overwrite: if odb5633 already reports the key, it throws
		// tpl.CAN_err_node_already_exists with the key and the node.
		if (scope.odb5633(key))
			throw Exceptions.code("tpl.CAN_err_node_already_exists").param(key)
					.param(value);

		scope.getVars().put(key, value);
	}

	public void putNode(int level, String key, TreeNode value)
	{
		if (scope.odb5633(key))
			throw Exceptions.code("tpl.CAN_err_node_already_exists").param(key)
					.param(value);

		// Same duplicate check, but the node goes into the map for the given level rather than the
		// default one.
		scope.getVars(level).put(key, value);
	}

	public void removeNode(String key)
	{
		// Removes only from the map returned by getVars(); other levels keep their entry.
		scope.getVars().remove(key);
	}

	public Object getResult()
	{
		return result;
	}

	public void setResult(Object result)
	{
		this.result = result;
	}

	public void push(Map vars, Collection imports)
	{
		super.push(vars, imports);
		// scope is pushed in step with super so that a later pop removes matching levels from
		// both.
		scope.push();
	}

	public void push()
	{
		super.push();
		scope.push();
	}

	public void pop()
	{
		super.pop();
		scope.pop();
	}

	/**
	 * transient object
	 */
	Object object;

	public Object getObject()
	{
		return object;
	}

	public void setObject(Object object)
	{
		this.object = object;
	}

}
