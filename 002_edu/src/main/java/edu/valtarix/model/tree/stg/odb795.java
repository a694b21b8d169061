package edu.valtarix.model.tree.stg;

/**
 * The persister of a tree node: the store that loads, adds, updates and removes it (kept on the
 * node as its "@persister" hidden variable); see TreeNodeStore.
 */
public interface odb795 extends TreeStore
{
}
