/*
 * Filter over source and destination node-or-name pairs, with flags and accept and reject tests.
 */
package edu.valtarix.model.tree;

public interface INodePairFilter {

	int getFlags();

	boolean accepts(Object srcNodeOrName, Object destNodeOrName);

	boolean rejects(Object srcNodeOrName, Object destNodeOrName);

}
