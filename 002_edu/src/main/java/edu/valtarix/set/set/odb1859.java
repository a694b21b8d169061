package edu.valtarix.set.set;

/**
 * Base of simple read-only set views; the same as BaseSet.
 */
public class odb1859 extends BaseSet {
}
