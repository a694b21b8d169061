/*
 * Callback deciding whether a given tree node matches a given name.
 */
package edu.valtarix.model.tree;

public interface INameMatcher {

	boolean matches(TreeNode node, String name);

}
