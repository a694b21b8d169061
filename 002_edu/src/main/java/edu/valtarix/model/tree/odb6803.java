package edu.valtarix.model.tree;

/**
 * A transform of one tree into another; see ITreeTransformer.
 */
public interface odb6803 extends ITreeTransformer {
}
