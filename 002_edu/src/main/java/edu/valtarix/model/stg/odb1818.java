package edu.valtarix.model.stg;

/**
 * A source of resource content, given as a system id, a stream, a reader or a tree.
 */
public interface odb1818 extends IResourceSource {
}
