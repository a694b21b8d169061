package edu.valtarix.model.tree;

/**
 * Key of a tree node (such as its name); like INodeKey it declares no methods.
 */
public interface odb764 extends INodeKey {
}
