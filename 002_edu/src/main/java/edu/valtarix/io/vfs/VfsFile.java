/*
 * Declares the read-write file abstraction: the same queries as ReadOnlyFile plus create, mkdir,
 * rename, delete and refresh. FtpFile implements it over FTP.
 */
package edu.valtarix.io.vfs;

public interface VfsFile {

	boolean canRead();

	boolean canWrite();

	boolean exists();

	boolean isDirectory();

	boolean isFile();

	String getAbsolutePath();

	String getName();

	/**
	 * 获取父文件，如果该文件为根文件夹，则返回null
	 * 
	 * @return the parent of this file.
	 */
	VfsFile getParentFile();

	/**
	 * 列出该文件夹下的所有文件，如果没有任何文件则返回null
	 */
	VfsFile[] listFiles();

	boolean createNewFile();

	boolean mkdir();

	boolean mkdirs();

	boolean renameTo(String name);

	boolean delete();

	void refresh();

	long length();

	long lastModified();

}
