package edu.valtarix.model.tree;

/**
 * Filter over pairs of nodes (a source node and its peer) used by the two-tree walks, such as copy
 * and move. The methods mean the same as in odb1900.
 */
public interface odb3920 {
	int odb6801();

	boolean odb4001(Object srcNodeOrName, Object destNodeOrName);

	boolean odb4000(Object srcNodeOrName, Object destNodeOrName);
}
