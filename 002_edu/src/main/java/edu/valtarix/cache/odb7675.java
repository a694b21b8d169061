package edu.valtarix.cache;

/**
 * An object that resets its state through recycle() so it can be used again.
 */
public interface odb7675 extends Recyclable {
}
