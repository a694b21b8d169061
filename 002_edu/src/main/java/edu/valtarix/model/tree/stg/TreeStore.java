package edu.valtarix.model.tree.stg;

/**
 * A store that loads and saves tree nodes in an external table; see TreeNodeStore.
 */
public interface TreeStore extends TreeNodeStore
{
}
