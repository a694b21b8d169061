/*
 * Object that can turn itself into a TreeNode through toNode.
 */
package edu.valtarix.model.tree;

public interface IXObject {
	TreeNode toNode();
}
