package edu.valtarix.model.tree;

/**
 * An object that gives the parent link (odb6784) of its tree node.
 */
public interface odb6802 {
	odb6784 getTreeRelation();
}
