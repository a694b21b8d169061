package edu.valtarix.model.bean.action.odb881;

import edu.valtarix.model.bean.action.odb866;
import edu.valtarix.model.bean.action.odb880;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.spi.odb3378;
import edu.valtarix.service.IServiceContext;

/**
 * A named decorator rule of the template compiler. A rule that matches a node may replace the
 * node's action (odb8085) or attach a filter to it (apply).
 */
public interface odb3372 {
	public String getName();

	public void setName(String name);

	/** Sets the path that selects the nodes this rule matches. */
	public void odb3398(odb3378 match);

	/** True when the rule applies to the node. */
	public boolean odb7742(TreeNode info);

	/** The action that replaces the node's own action, or null to keep it. */
	public odb880 odb8085(TreeNode info, IServiceContext context, odb3272 builder);

	/** The filter to attach to the node's action, or null. */
	public odb866 apply(TreeNode info, IServiceContext context, odb3272 builder);
}
