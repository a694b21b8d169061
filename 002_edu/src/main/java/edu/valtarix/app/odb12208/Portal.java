/*
 * Contract for turning a link string into a tree node or into a resolved string.
 */
package edu.valtarix.app.odb12208;

import edu.valtarix.model.tree.TreeNode;

public interface Portal {
	public TreeNode resolveNode(String link);
	public String resolve(String link);
}
