package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * A tag registered with an AbstractActionCompiler; turns its node into an action.
 */
public interface TagProcessor {
	public Action compile(TreeNode info, IServiceContext context, TagCompiler compiler);
}
