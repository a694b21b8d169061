/*
 * Anything that can hand out its ITreeRelation.
 */
package edu.valtarix.model.tree;

public interface ITreeRelated {

	ITreeRelation getTreeRelation();

}
