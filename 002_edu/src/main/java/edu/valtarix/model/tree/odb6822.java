package edu.valtarix.model.tree;

/**
 * The attribute names and values of tree transforms and updates; see TreeKeys.
 */
public interface odb6822 extends TreeKeys {
}
