package edu.valtarix.java.lang;

import java.io.File;

/**
 * A DirectoryClassLoader over the directory that compiled scripts are written to.
 */
public class odb10095 extends DirectoryClassLoader {
	public odb10095(File dir, ClassLoader parent) {
		super(dir, parent);
	}
}
