/*
 * Declares how a tree node is turned into an object within a service context.
 */
package edu.valtarix.model.bean;

import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.service.IServiceContext;

public interface IMetaParser {
	public Object parseMeta(TreeNode node, IServiceContext context);
}
