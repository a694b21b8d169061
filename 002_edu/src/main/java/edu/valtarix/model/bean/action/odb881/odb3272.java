package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.odb865;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

import java.util.Collection;

/**
 * The template compiler as seen by tags and decorators: compiles nodes into actions, keeps the
 * compile-time args, attributes, registered types and decorator rules.
 */
public interface odb3272 extends ActionParser {
	/** Compiles one node; null when the node gives no action. */
	public odb880 odb906(TreeNode info, IServiceContext context);

	/** The compile-time args that configuration and library tags run against. */
	public odb865 odb5258();

	/** The action that outputs a plain value. */
	public Object odb8386(Object value);

	/** Adds a decorator rule. */
	public void odb3399(odb3372 decorator);

	/** Removes every decorator rule with this name. */
	public void odb8643(String name);

	/** True when a tag has already built the remaining siblings of its node. */
	public boolean odb8640();

	public void odb8641(boolean skipSiblings);

	/** Names of the variables that the runtime context provides. */
	public Collection odb8642();
}
