/*
 * Visitor over source and destination pairs, called on entering, visiting and leaving, each
 * returning a boolean.
 */
package edu.valtarix.model.tree;

public interface INodePairVisitor {

	boolean enterNode(Object srcNodeOrName, Object destNodeOrName);

	boolean visitNode(Object srcNodeOrName, Object destNodeOrName);

	boolean leaveNode(Object srcNodeOrName, Object destNodeOrName);

}
