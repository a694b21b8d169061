/*
 * Query type that exposes its condition as a TreeNode.
 */
package edu.valtarix.search;

import edu.valtarix.model.tree.TreeNode;

public interface IConditionQuery extends IQuery{
	public TreeNode getCondition();
}
