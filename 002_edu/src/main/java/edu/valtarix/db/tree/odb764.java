package edu.valtarix.db.tree;

/**
 * A node of a layered tree as the tree items refer to it: its id, name and layer code.
 */
public interface odb764 {
	public String getId();

	public String getName();

	/**
	 * The layer code of the node.
	 */
	public LayerCode odb11609();
}
