/*
 * Callback applied to one tree node, returning nothing.
 */
package edu.valtarix.model.tree;

public interface INodeAction {

	void apply(TreeNode node);

}
