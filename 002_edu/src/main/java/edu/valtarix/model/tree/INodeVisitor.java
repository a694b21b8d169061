/*
 * Visitor called on entering, visiting and leaving a node or name, each returning a boolean.
 */
package edu.valtarix.model.tree;

public interface INodeVisitor {

	boolean enterNode(Object nodeOrName);

	boolean visitNode(Object nodeOrName);

	boolean leaveNode(Object nodeOrName);

}
