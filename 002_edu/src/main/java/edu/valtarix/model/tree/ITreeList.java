/*
 * Extends odb6055 with read-only support, adding access to a parent TreeNode.
 */
package edu.valtarix.model.tree;

import edu.valtarix.global.IReadOnlySupport;
import edu.valtarix.set.list.odb6055;

public interface ITreeList extends odb6055, IReadOnlySupport {

	TreeNode getParent();

}
