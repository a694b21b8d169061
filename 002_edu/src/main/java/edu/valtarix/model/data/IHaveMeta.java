/*
 * Exposes an object's metadata as a TreeNode through one getter.
 */
package edu.valtarix.model.data;

import edu.valtarix.model.tree.TreeNode;

public interface IHaveMeta
{
	public TreeNode getMeta();
}
