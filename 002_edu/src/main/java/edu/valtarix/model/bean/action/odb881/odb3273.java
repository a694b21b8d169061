package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * A tag definition of the template compiler: turns a node that carries the tag into an action,
 * or into null when the tag only has a compile-time effect.
 */
public interface odb3273 {
	public odb880 odb906(TreeNode info, IServiceContext context, odb3272 compiler);
}
