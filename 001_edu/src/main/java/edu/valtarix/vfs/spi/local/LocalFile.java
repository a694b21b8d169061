/*
 * Wraps a java.io.File as a virtual-file-system entry: queries and changes go straight to that
 * File, and parents and children come back as further LocalFile objects with the same context
 * path. Paths given relative to this entry are joined to the context path by getRealRelativePath.
 * renameTo and getRelative reject any target whose canonical path falls outside the context
 * directory. Child lists are sorted by FileComparator, directories first, and can be filtered to
 * only directories or only files.
 */
package edu.valtarix.vfs.spi.local;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.vfs.IFile;
import edu.valtarix.vfs.Path;
import edu.valtarix.vfs.spi.AbstractFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressWarnings("unchecked")
public class LocalFile extends AbstractFile {
	private static final long serialVersionUID = 1515570425969889415L;
	/**
	 * True on platforms whose File comparison ignores case; there, paths are lower-cased so that
	 * string comparisons agree with the file system.
	 */
	static boolean caseInsensitive = (new File("a")).equals(new File("A"));

	File file;

	/**
	 * 构造方法
	 * 
	 * @param contextPath 相对路径是是相对于的相对根路径. 相对根路径相对于保存在服务器上的文件系统的根路径. 即contextPath+relPath得到真实路径的相对路径.
	 * @param file 实际被包装的File对象
	 */
	public LocalFile(String contextPath, File file) {
		Debug.check(file);
		this.file = file;
		setContextPath(contextPath);
	}
	
	/**
	 * 构造方法
	 * 
	 * @param file 实际被包装的File对象
	 */
	public LocalFile(File file) {
		this(null, file);
	}

	/** 返回实际被包装的File对象 */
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

	public String getRealAbsolutePath() {
		try {
			// The canonical form resolves "." and ".." and symbolic links; separators then become
			// '/' and, on case-insensitive platforms, letters are lower-cased, so C:\Data\A.txt
			// becomes c:/data/a.txt.
			String path = file.getCanonicalPath();
			path = path.replace('\\', '/');
			if (caseInsensitive)
				path = path.toLowerCase();
			return path;
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public String getName() {
		return file.getName();
	}

	public IFile getParent() {
		File parentFile = file.getParentFile();
		if (parentFile == null)
			return null;
		return convert(parentFile);
	}

	public List getChildren() {
		// listFiles gives null when this is not a directory or cannot be read, and convert passes
		// that null on rather than an empty list.
		File[] files = file.listFiles();
		return convert(files, 0);
	}

	public List getChildrenDir() {
		File[] files = file.listFiles();
		return convert(files, 1);
	}

	public List getChildrenFile() {
		File[] files = file.listFiles();
		return convert(files, 2);
	}

	public int getChildCount() {
		// Counts entries without building File objects, and returns 0 where list() gives null.
		String[] files = file.list();
		if (files == null)
			return 0;
		return files.length;
	}

	public boolean createNewFile() {
		try {
			return file.createNewFile();
		}
		catch (IOException e) {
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
		File newFile = new File(getRealRelativePath(newName));
		// Returns false, without renaming, when the new name resolves outside the context
		// directory.
		if (!isInsideContext(newFile))
			return false;
		return file.renameTo(newFile);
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
			// The separator is appended so that a sibling with the same leading characters fails:
			// with base /data/ctx, the target /data/ctx2/x is rejected because it does not start
			// with /data/ctx/.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return target.equals(base) || target.startsWith(prefix);
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public String getRealRelativePath(String path) {
		String s = Path.normalize(getPath(), path);
		return contextPath == null ? s : (contextPath + s);
	}

	public IFile getRelative(String path) {
		String realPath = getRealRelativePath(path);
		File relFile = new File(realPath);
		// Unlike renameTo, an outside target here raises the invalid-path error instead of
		// returning false.
		if (!isInsideContext(relFile))
			throw Exceptions.code("vfs.CAN_err_invalid_path").param(path);
		return new LocalFile(contextPath, relFile);
	}

	public long getLength() {
		return file.length();
	}

	public long lastModified() {
		return file.lastModified();
	}

	public boolean delete() {
		return file.delete();
	}

	/** flags: 0 所有子项, 1 只取目录, 2 只取文件 */
	List convert(File[] files, int flags) {
		if (files == null)
			return null;
		// The array from listFiles is sorted in place before filtering, so the result keeps
		// directories-first name order.
		Arrays.sort(files, FileComparator.SINGLETON);
		int count = files.length;
		List ret = new ArrayList(count);
		for (int i = 0; i < count; i++) {
			File f = files[i];
			// flags 1 drops plain files and flags 2 drops directories; any other value keeps every
			// entry. For example, flags 2 on [directory a, file b] yields only b.
			if ((flags != 1 || !f.isFile()) && (flags != 2 || !f.isDirectory()))
				ret.add(convert(files[i]));
		}
		return ret;
	}

	LocalFile convert(File file) {
		return new LocalFile(getContextPath(), file);
	}
}
