package edu.valtarix.io.vfs;

/**
 * A ReadOnlyFile whose parent and children are of the same kind, as the read-only file nodes
 * (such as the zip ones) use it.
 */
public interface odb10551 extends ReadOnlyFile {

	odb10551 getParentFile();

	odb10551[] listFiles();
}
