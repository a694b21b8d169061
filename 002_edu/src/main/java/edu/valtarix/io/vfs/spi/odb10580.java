package edu.valtarix.io.vfs.spi;

/**
 * Base of the read-only trees such as the zip tree: copy, remove, move and link are not allowed.
 */
public abstract class odb10580 extends AbstractTree {
}
