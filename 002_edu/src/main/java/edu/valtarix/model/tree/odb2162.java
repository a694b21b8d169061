package edu.valtarix.model.tree;

/**
 * Visitor of a tree walk: odb2171 is called when an inner node is entered, odb2173 when it is left,
 * and odb2174 for a leaf. Returning false stops the walk.
 */
public interface odb2162 {
	boolean odb2171(Object nodeOrName);

	boolean odb2173(Object nodeOrName);

	boolean odb2174(Object nodeOrName);
}
