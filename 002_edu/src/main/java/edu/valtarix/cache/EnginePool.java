package edu.valtarix.cache;

/**
 * The pool that pooled database engines are taken from and recycled into.
 */
public interface EnginePool extends IInstancePool {
}
