package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * Creates the action of a tag registered with a template compiler.
 */
public interface TagFactory {
	public Action create(TreeNode info, IServiceContext context, Compiler compiler);
}
