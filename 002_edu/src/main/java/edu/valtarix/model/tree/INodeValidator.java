/*
 * Validation callback run against one tree node, returning nothing.
 */
package edu.valtarix.model.tree;

public interface INodeValidator {

	void validate(TreeNode node);

}
