package edu.valtarix.model.tree;

/**
 * Visitor of a two-tree walk, called with each source node and its peer. The methods mean the same
 * as in odb2162.
 */
public interface odb3921 {
	boolean odb2171(Object srcNodeOrName, Object destNodeOrName);

	boolean odb2173(Object srcNodeOrName, Object destNodeOrName);

	boolean odb2174(Object srcNodeOrName, Object destNodeOrName);
}
