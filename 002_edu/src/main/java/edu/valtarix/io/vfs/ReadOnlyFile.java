/*
 * Declares read-only queries on a file or folder: permissions, existence, type, path, name,
 * parent, children, size and modification time.
 */
package edu.valtarix.io.vfs;

public interface ReadOnlyFile {

	boolean canRead();

	boolean canWrite();

	boolean exists();

	boolean isDirectory();

	boolean isFile();

	String getAbsolutePath();

	String getName();

	ReadOnlyFile getParentFile();

	ReadOnlyFile[] listFiles();

	long length();

	long lastModified();

}
