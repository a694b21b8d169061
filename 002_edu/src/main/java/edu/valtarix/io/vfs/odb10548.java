package edu.valtarix.io.vfs;

/**
 * A VfsFile whose parent and children are of the same kind, as the file creators and file tree
 * nodes of the local file system use it.
 */
public interface odb10548 extends VfsFile {

	odb10548 getParentFile();

	odb10548[] listFiles();
}
