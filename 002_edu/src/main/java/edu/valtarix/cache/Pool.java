package edu.valtarix.cache;

/**
 * A pool of instances: getInstance takes one out, recycle puts one back.
 */
public interface Pool extends IInstancePool {
}
