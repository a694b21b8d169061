package edu.valtarix.cache;

/**
 * An object handed out by a pool that goes back to its pool through recycle().
 */
public interface Poolable extends Recyclable {
}
