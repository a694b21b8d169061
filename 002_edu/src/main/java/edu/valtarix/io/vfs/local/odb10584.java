package edu.valtarix.io.vfs.local;

/**
 * The node of a local directory or file given by its path, with a file system of its own.
 */
public class odb10584 extends LocalFileNode {

	public odb10584(String path) {
		super(path);
	}
}
