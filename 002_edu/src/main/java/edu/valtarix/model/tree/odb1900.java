package edu.valtarix.model.tree;

/**
 * Filter over single nodes (or names) used by the tree walks: odb4001 decides whether an inner
 * node is entered, odb4000 whether a leaf is visited. odb6801 gives the filter's flags.
 */
public interface odb1900 {
	int odb6801();

	boolean odb4001(Object nodeOrName);

	boolean odb4000(Object nodeOrName);
}
