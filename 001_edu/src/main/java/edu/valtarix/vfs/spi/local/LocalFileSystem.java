/*
 * Local-disk file system that maps request paths onto a context directory and returns LocalFile
 * entries for them. The File constructor creates the base directory on disk and stores its
 * absolute path as the context, lower-cased on case-insensitive platforms. The no-argument
 * constructor and the shared _instance leave the context null, so paths are used exactly as given.
 */
package edu.valtarix.vfs.spi.local;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.vfs.FileSystem;
import edu.valtarix.vfs.IFile;
import edu.valtarix.vfs.Path;

import java.io.File;
import java.io.IOException;

public class LocalFileSystem extends FileSystem {
	static boolean caseInsensitive = new File("a").equals(new File("A"));
	
	public static LocalFileSystem _instance = new LocalFileSystem();

	public static LocalFileSystem getInstance() {
		return _instance;
	}
	
	/** 构造方法 */
	public LocalFileSystem() {
	}

	/** 构造方法 */
	public LocalFileSystem(File baseDir) {
		baseDir.mkdirs();
		String path = baseDir.getAbsolutePath();
		if (caseInsensitive)
			path = path.toLowerCase();
		setContextPath(path);
	}

	public IFile getFile(String path, int flag) {
		String reqPath = path;
		// The path is normalized against the root "/" before the context is prefixed, and the
		// canonical check below rejects anything that still resolves outside the context.
		path = Path.normalize("/", path);
		if (contextPath != null)
			path = contextPath + path;
		File f = new File(path);
		if (!isInsideContext(f))
			throw Exceptions.code("vfs.CAN_err_invalid_path").param(reqPath);
		return new LocalFile(contextPath, f);
	}

	private boolean isInsideContext(File f) {
		if (contextPath == null || contextPath.length() == 0)
			return true;
		try {
			String base = new File(contextPath).getCanonicalPath();
			String target = f.getCanonicalPath();
			if (caseInsensitive) {
				base = base.toLowerCase();
				target = target.toLowerCase();
			}
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
	
	/**
	 * The new instance's context is this one's context plus the normalized sub-path; the directory
	 * itself is not created here.
	 */
	public FileSystem getRelative(String relativePath) {
		relativePath = Path.normalize(("/"+relativePath));
		LocalFileSystem fs = new LocalFileSystem();
		fs.setContextPath(getContextPath() + relativePath);
		return fs;
	}
	
	public static void main(String[] args) {
		LocalFileSystem.getInstance().copySubToDir("d:/test/1", "d:/test/2");
	}
}
