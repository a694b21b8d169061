/*
 * Selector that separately tests a node-or-name object, a name string or a value.
 */
package edu.valtarix.model.tree;

public interface INodeSelector {

	boolean matchesObject(Object nodeOrName);

	boolean matchesName(String name);

	boolean matchesValue(Object value);

}
