package edu.valtarix.io.vfs.local;

/**
 * The local file system, with the shared instance that VFS registers as "local".
 */
public class odb723 extends LocalFileSystem {

	public static final odb723 odb1215 = new odb723();
}
