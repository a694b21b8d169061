/*
 * Adapts java.io.File to the odb10548 handle interface. Most methods pass straight to the wrapped
 * File. Paths come back canonical with forward slashes, parents and listings come back as new
 * handles, and IOExceptions are rethrown through Exceptions.source.
 */
package edu.valtarix.io.vfs.local;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.odb10548;

import java.io.File;
import java.io.IOException;

public class LocalFileHandle implements odb10548 {

	File file;
	public LocalFileHandle(String pathname) {
		Debug.check(pathname);
		file = new File(pathname);
	}
	public LocalFileHandle(String parent, String child) {
		Debug.check(parent);
		Debug.check(child);
		if(!parent.endsWith("/"))
			parent += "/";
		file = new File(parent, child);
	}
	public LocalFileHandle(File file){
		Debug.check(file);
		this.file = file;
	}
	
	public File getFile() {
		return file;
	}
	
	public boolean canRead() {
		return file.canRead();
	}

	public boolean canWrite() {
		return file.canWrite();
	}

	public boolean exists() {
		return file.exists();
	}

	public boolean isDirectory() {
		return file.isDirectory();
	}

	public boolean isFile() {
		return file.isFile();
	}

	/**
	 * Gives the canonical path with backslashes turned to '/', plus a trailing '/' for an existing
	 * directory, so a child name can be appended directly; on Windows C:\data\dir becomes
	 * C:/data/dir/.
	 */
	public String getAbsolutePath() {
		String path = null;
		try {
			path = file.getCanonicalPath();
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
		path = path.replace('\\', '/');
		if(isDirectory())
			path += "/";
		return path;
	}

	public String getName() {
		return file.getName();
	}

	/**
	 * Null at a filesystem root, where File has no parent.
	 */
	public odb10548 getParentFile() {
		File parent = file.getParentFile();
		if(parent == null)
			return null;
		else
			return new LocalFileHandle(parent);
	}

	public odb10548[] listFiles() {
		// File.listFiles gives null when the path isn't a directory or can't be read, and that
		// null is passed on rather than turned into an empty array.
		File[] files = file.listFiles();
		if(files == null)
			return null;
		else
			return convert(files);
	}

	public boolean createNewFile() {
		try {
			return file.createNewFile();
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
	public boolean mkdir() {
		return file.mkdir();
	}

	public boolean mkdirs() {
		return file.mkdirs();
	}
	
	public boolean renameTo(String newName) {
		// newName is a whole path, resolved against the working directory when relative, not just
		// a new last segment.
		File dest = new File(newName);
		return file.renameTo(dest);
	}

	public long length() {
		return file.length();
	}

	public long lastModified() {
		return file.lastModified();
	}

	public boolean delete() {
		return file.delete();
	}
	
	@Override
	public void refresh() {
		
	}

	LocalFileHandle[] convert(File[] localFiles) {
		Debug.check(localFiles);

		int fileNum = localFiles.length;
		LocalFileHandle[] files = new LocalFileHandle[fileNum];
		
		for(int i = 0; i < fileNum; i++)
			files[i] = new LocalFileHandle(localFiles[i]);
		return files;
	}

}
