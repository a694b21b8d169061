/*
 * Declares read-only queries on a layered tree. Most lookups come in a LayerCode form and an id
 * form, and getIdByLayerCode and getLayerCodeById translate between the two ways of addressing a
 * node.
 */
package edu.valtarix.db.tree;

import edu.valtarix.model.stg.view.IPageViewer;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.search.IQuery;

import java.util.List;

/**
 * Read access to a layered tree; nodes are addressed by LayerCode or by id.
 */
public interface ILayerTreeViewer {

	boolean containsSub(LayerCode lc);

	boolean exists(LayerCode lc);

	/**
	 * Returns another ILayerTreeViewer, so every query below can run on the narrowed tree.
	 */
	ILayerTreeViewer filter(IQuery condition);

	String getIdByLayerCode(LayerCode lc);

	LayerCode getLayerCodeById(String id);

	TreeNode getNode(LayerCode lc);

	TreeNode getNodeById(String id);

	List getRoots();

	TreeNode getSubTree(LayerCode lc);

	TreeNode getSubTree(LayerCode lc, int depth);

	TreeNode getSubTreeById(String id);

	TreeNode getWholeTree();

	TreeNode getWholeTree(int depth);

	IPageViewer viewDirectSub(LayerCode lc);

	IPageViewer viewDirectSubById(String id);
}
