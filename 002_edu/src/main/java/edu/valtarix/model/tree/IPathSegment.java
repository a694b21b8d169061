/*
 * One step of a path, chained to the following step through getNext, with a name, level, filter
 * and kind flags.
 */
package edu.valtarix.model.tree;

import edu.valtarix.global.IFilter;

public interface IPathSegment {

	public static final String WILDCARD = "*";

	public String toString();

	public boolean isBranch();

	public boolean isLeaf();

	public boolean isRecursive();

	public String getName();

	public int getLevel();

	public IFilter getFilter();

	public IPathSegment getNext();

}
