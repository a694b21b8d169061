package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * Builds the action of a tag, using the factory for the parts it does not build itself.
 */
public interface TagActionBuilder {
	public Action build(TreeNode info, IServiceContext context, ActionFactory factory);
}
