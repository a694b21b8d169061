package edu.valtarix.io.vfs.spi;

/**
 * Base of the file systems that can be changed, such as the FTP one.
 */
public abstract class odb10581 extends AbstractFileSystem {
}
