/*
 * Filter over nodes or names, with integer flags and separate accept and reject tests.
 */
package edu.valtarix.model.tree;

public interface INodeFilter {

	int getFlags();

	boolean accepts(Object nodeOrName);

	boolean rejects(Object nodeOrName);

}
