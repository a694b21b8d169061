package edu.valtarix.cache;

/**
 * The pool that a pooled worker goes back to when its task is done.
 */
public interface odb5639 extends IInstancePool {
}
