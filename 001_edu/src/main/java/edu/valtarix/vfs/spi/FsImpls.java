/*
 * Static helpers that move and copy files through the IFile interface alone. moveFile returns
 * early for identical paths or a missing source, refuses a directory target, creates the target's
 * parent through assureParentExists, tries a rename, and otherwise falls back to copyFile followed
 * by deleting the source.
 */
package edu.valtarix.vfs.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.vfs.IFile;

import java.io.InputStream;
import java.io.OutputStream;

public class FsImpls {

	/**
	 * assure the parent of file is already exists
	 */
	public static boolean assureParentExists(IFile file) {
		IFile par = file.getParent();
		if (par == null) {
			return true;
		}
		// True when mkdirs reports success or the parent exists afterwards.
		return par.mkdirs() || par.exists();
	}

	/**
	 * move fileA to fileB
	 */
	public static boolean moveFile(IFile fileA, IFile fileB) {
		if (fileA.getPath().equals(fileB.getPath())) {
			return true;
		}
		if (!fileA.exists()) {
			return false;
		}
		if (fileB.isDirectory()) {
			throw Exceptions.code("vfs.CAN_err_move_file_to_dir").param(fileA.getPath()).param(fileB.getPath());
		}
		assureParentExists(fileB);
		if (fileA.renameTo(fileB.getPath())) {
			return true;
		}
		// The rename failed, so the content is copied and the result of deleting the source
		// becomes the move's result.
		copyFile(fileA, fileB);
		return fileA.delete();
	}

	public static void copyFile(IFile fileA, IFile fileB) {
		InputStream isA = null;
		OutputStream isB = null;
		try {
			isA = fileA.getInputStream();
			isB = fileB.getOutputStream();
			IoUtils.copy(isA, isB);
		} catch (Exception e) {
			throw edu.valtarix.global.exceptions.Exceptions.source(e);
		} finally {
			IoUtils.safeClose(isA);
			IoUtils.safeClose(isB);
		}
	}
}
