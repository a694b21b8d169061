package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * Compiles the node of one tag into an action; null when the tag gives no runtime action.
 */
public interface TagCompiler {
	public Action compile(TreeNode info, IServiceContext context, CompileContext compileCtx);
}
