package edu.valtarix.model.bean.action.odb881.spi;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * A compiler that turns single nodes into actions; the helpers of ActionUtils compile parts of a
 * tag through it.
 */
public interface ActionFactory {
	public Action compileNode(TreeNode info, IServiceContext context);
}
