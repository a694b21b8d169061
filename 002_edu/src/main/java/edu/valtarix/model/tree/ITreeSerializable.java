/*
 * Serialization contract extending odb1641: saveTo writes to an ITreeBuilder under a namespace and
 * attributes, and loadFrom reads a TreeNode.
 */
package edu.valtarix.model.tree;

import edu.valtarix.global.odb1641;

import java.util.Map;

public interface ITreeSerializable extends odb1641 {

	void saveTo(String namespace, Map attributes, ITreeBuilder builder);

	void loadFrom(TreeNode node);
}
