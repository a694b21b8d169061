/*
 * Relation of an element to a tree, attached under a parent TreeNode or detached.
 */
package edu.valtarix.model.tree;

public interface ITreeRelation {

	void attach(TreeNode parent);

	void detach();

}
