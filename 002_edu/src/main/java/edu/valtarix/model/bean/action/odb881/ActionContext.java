package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.ActionScope;
import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * What an action factory sees while it creates an action: compiling child nodes, the scope of
 * compile-time variables, named attributes shared by the factories, and the registered types.
 */
public interface ActionContext {
	public Action create(TreeNode info, IServiceContext context);

	public ActionScope getScope();

	public Object getAttribute(String name);

	public void setAttribute(String name, Object value);

	public void removeAttribute(String name);

	public void unregisterType(String name);
}
