package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * A template compiler as the tag factories see it.
 */
public interface Compiler {
	/**
	 * Compiles the node as a plain tag, without looking up a factory for its name.
	 */
	public Action compileTag(TreeNode info, IServiceContext context);
}
