package edu.valtarix.db.tree;

import java.util.List;

/**
 * Resolves the tree nodes that the items registered under a key give for a layer.
 */
public interface odb11610 {
	/**
	 * The first node that the items under key give for the layer with the given id.
	 */
	public odb764 odb11620(String layerId, String key);

	/**
	 * The first node that the items under key give for the layer lc.
	 */
	public odb764 odb11623(LayerCode lc, String key);

	/**
	 * All the nodes that the items under key give for the layer with the given id.
	 */
	public List odb11622(String layerId, String key);

	/**
	 * All the nodes that the items under key give for the layer lc.
	 */
	public List odb11624(LayerCode lc, String key);
}
