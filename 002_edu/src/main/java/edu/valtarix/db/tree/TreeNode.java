/*
 * Read access to a tree node's id, name and layer code.
 */
package edu.valtarix.db.tree;

/**
 * 定义树结点的属性的访问接口。
 *
 */
public interface TreeNode {
	String getId();
	String getName();
	LayerCode getLayerCode();
}
