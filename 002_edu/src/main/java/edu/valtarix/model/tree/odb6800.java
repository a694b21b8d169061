package edu.valtarix.model.tree;

import edu.valtarix.global.IReadOnlySupport;

import java.util.List;

/**
 * The child list of a tree node: it knows its parent node and finds a child by its name key.
 */
public interface odb6800 extends List, IReadOnlySupport {
	TreeNode getParent();

	Object get(Object key);

	List getNames();
}
