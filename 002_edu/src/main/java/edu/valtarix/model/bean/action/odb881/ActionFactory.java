package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * Creates the action of a tag from its node, with the action context of the compilation in
 * progress; null when the tag only has a compile-time effect.
 */
public interface ActionFactory {
	public Action create(TreeNode info, IServiceContext context, ActionContext actionContext);

	/**
	 * The action of the node created outside a compilation in progress, with no action context,
	 * as the tag builders ask for it.
	 */
	default Action createAction(TreeNode info, IServiceContext context) {
		return create(info, context, null);
	}
}
