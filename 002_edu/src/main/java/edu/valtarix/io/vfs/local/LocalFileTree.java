package edu.valtarix.io.vfs.local;

/**
 * The local disk as a tree; each instance has its own root.
 */
public class LocalFileTree extends LocalFileSystem {
}
