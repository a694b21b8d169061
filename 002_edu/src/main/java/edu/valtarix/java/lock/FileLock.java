/*
 * Uses the existence of a file as the lock: tryLock atomically creates the file and succeeds only
 * if it was absent, unlock deletes it, and the key is ignored throughout.
 */
package edu.valtarix.java.lock;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;

import java.io.File;
import java.io.IOException;

public class FileLock extends AbstractLock {
	File file;
	
	public FileLock(File file) {
		Debug.check(file);
		this.file = file;
	}
	public FileLock(String file) {
		Debug.check(file);
		this.file = new File(file);
	}

	public boolean isLocked() {
		return file.exists();
	}

	public boolean tryLock(Object key) {
		try {
			return file.createNewFile();
		} catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public void unlock(Object key) {
		file.delete();
	}
}
