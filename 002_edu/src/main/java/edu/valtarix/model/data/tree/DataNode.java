package edu.valtarix.model.data.tree;

import edu.valtarix.model.data.ValueWrapper;

/**
 * A tree node seen as data: the tree-model interfaces over a wrapped TreeNode, which getObject
 * gives back.
 */
public interface DataNode extends ITreeModel, ValueWrapper {
}
