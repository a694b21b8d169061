package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.bean.action.odb881.odb3272;
import edu.valtarix.model.bean.action.odb881.odb3273;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Collection;
import java.util.Map;

import lombok.SneakyThrows;

public class ScopedAction implements odb3273, odb3364
{
	Collection demandArgs;
	odb880 action;
	boolean localScope = false;
	
	public ScopedAction(odb880 action, Collection demandArgs,
			boolean localScope)
	{
		Debug.check(action);
		this.action = action;
		this.demandArgs = demandArgs;
		this.localScope = localScope;
	}
	
	public boolean isLocalScope()
	{
		return localScope;
	}
	
	public void setLocalScope(boolean localScope)
	{
		this.localScope = localScope;
	}
	
	/**
	 * After demandArgs are checked, returns a clone of the action so callers never share one
	 * instance; the attributes of the call are its variables, in a local scope when localScope is
	 * set.
	 */
	@SneakyThrows
	public odb880 odb906(TreeNode node,
			IServiceContext ctx, odb3272 builder)
	{
		odb883.odb8694(node, demandArgs);
		Map ctxVar = odb883.odb3327(node);
		return odb883.odb8852((odb880) action.clone(), ctxVar, localScope, null, null);
	}
	
}
