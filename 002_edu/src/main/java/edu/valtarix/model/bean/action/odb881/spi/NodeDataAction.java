/*
 * Action that, each time it runs, builds a tree node from a stored template and the current
 * variables through DataCompiler and stores it under a fixed name.
 */
package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Map;

class NodeDataAction implements odb880
{
	private static final long serialVersionUID = -3701847782268025630L;

	String name;
	TreeNode node;
	
	public NodeDataAction(String name, TreeNode node)
	{
		Debug.check(name);
		this.name = name;
		this.node = node;
	}
	
	public boolean isThreadSafe()
	{
		return true;
	}
	
	public Object clone()
	{
		// Clones the template node so that copies of the action do not share it.
		return new NodeDataAction(name, node.cloneNode());
	}
	
	@SuppressWarnings("unchecked")
	public void beanAction(odb865 args, IServiceContext context)
	{
		Map vars = args.getVars();
		TreeNode data = DataCompiler.buildNode(node, vars);
		vars.put(name, data);
	}
}
