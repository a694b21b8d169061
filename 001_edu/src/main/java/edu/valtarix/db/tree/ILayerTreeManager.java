/*
 * Joins the tree viewing and tree updating contracts into one type.
 */
package edu.valtarix.db.tree;

public interface ILayerTreeManager extends ILayerTreeViewer, ILayerTreeUpdator {

}
