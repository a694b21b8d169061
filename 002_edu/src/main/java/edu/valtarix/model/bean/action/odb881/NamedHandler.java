package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.Action;
import edu.valtarix.model.bean.action.ActionFilter;
import edu.valtarix.model.bean.action.odb881.spi.ActionFactory;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

/**
 * A handler of an AbstractActionCompiler, the plain-family form of the odb3372 rules; handlers
 * are removed by name. A handler that matches a node may replace the node's action or attach a
 * filter to it.
 */
public interface NamedHandler {
	public String getName();

	/** True when the handler applies to the node. */
	public boolean matches(TreeNode info);

	/** The action that replaces the node's own action, or null to keep it. */
	public Action compile(TreeNode info, IServiceContext context, ActionFactory compiler);

	/** The filter to attach to the node's action, or null. */
	public ActionFilter apply(TreeNode info, IServiceContext context, ActionFactory compiler);
}
