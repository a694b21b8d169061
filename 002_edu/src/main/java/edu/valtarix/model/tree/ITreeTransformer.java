/*
 * Turns one TreeNode into another, given an arbitrary context object.
 */
package edu.valtarix.model.tree;

public interface ITreeTransformer {

	TreeNode transform(TreeNode node, Object context);

}
