package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * Creates the action of a node; the factory of the enclosing compiler that tag action builders
 * fall back on.
 */
public interface ActionFactory {
	public Action createAction(TreeNode info, IServiceContext context);
}
