/*
 * Base implementation of IFile that builds shared behaviour on a few primitives left to
 * subclasses: getRealAbsolutePath, the IFile queries such as getChildren, isDirectory and
 * getLength, and optionally getFile. getPath turns the real path into a slash-separated path
 * relative to contextPath, and the content and copy helpers all read through getInputStream, which
 * opens getFile. Attribute methods do nothing, and the child helpers walk getChildren, treating a
 * null list as no children or passing the null on.
 */
package edu.valtarix.vfs.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.IoUtils;
import edu.valtarix.vfs.IFile;
import edu.valtarix.vfs.Path;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public abstract class AbstractFile implements IFile {

	public String getContextPath() {
		return contextPath;
	}

	public void setContextPath(String contextPath) {
		this.contextPath = contextPath;
	}


	protected abstract String getRealAbsolutePath();

	public Path getPathObject() {
		return Path.parse(getPath());
	}

	public final String getPath() {
		String path = getRealAbsolutePath();
		if (contextPath != null) {
			// The prefix test ignores case, and the prefix is then cut by length: real
			// "/srv/root/docs" with context "/srv/root" gives "/docs", plus "/" if it is a
			// directory.
			Debug.check(path.toLowerCase().startsWith(contextPath.toLowerCase()));
			path = path.substring(contextPath.length());
		}
		path = path.replace('\\', '/');
		if (isDirectory()) {
			path += "/";
		}
		return path;
	}


	protected File getFile() {
		// Subclasses must override this, or override both stream methods, since the stream methods
		// below open this file.
		throw Exceptions.notAllowed();
	}

	public Timestamp getLastModifiedTime() {
		return new Timestamp(lastModified());
	}

	public Object getAttribute(String name) {
		return null;
	}

	public void setAttributes(Map attributes) {
	}

	public Map getAttributes() {
		return Collections.EMPTY_MAP;
	}

	public InputStream getInputStream() {
		try {
			return new FileInputStream(getFile());
		} catch (Exception e) {
			// Any failure to open the stream is rethrown through Exceptions.source, not as a
			// checked exception.
			throw Exceptions.source(e);
		}
	}

	public OutputStream getOutputStream() {
		try {
			return new FileOutputStream(getFile());
		} catch (Exception e) {
			throw Exceptions.source(e);
		}
	}

	public void refresh() {
	}

	public void setAttribute(String name, Object value) {
	}

	public boolean isExistingFile() {
		if (exists() && isFile()) {
			return true;
		}
		return false;
	}

	public boolean isExistingDir() {
		if (exists() && isDirectory()) {
			return true;
		}
		return false;
	}

	public long getOccupySpace() {
		// Directory size is the recursive sum of its children's getOccupySpace; a null child list
		// counts as 0.
		if (isDirectory()) {
			long ret = 0;
			List children = getChildren();
			if (children == null) {
				return 0;
			}
			int n = children.size();
			for (int i = 0; i < n; i++) {
				IFile file = (IFile) children.get(i);
				ret += file.getOccupySpace();
			}
			return ret;
		}
		return getLength();
	}

	public String getReferenceName() {
		return getPath();
	}

	public long getContentLength() {
		return getLength();
	}

	public String getContent() {
		InputStream is = null;
		try {
			is = getInputStream();
			return IoUtils.toString(is);
		} finally {
			// The stream is closed even when reading fails.
			IoUtils.safeClose(is);
		}
	}

	public String getContent(String encoding) {
		InputStream is = null;
		try {
			is = getInputStream();
			return IoUtils.toString(is, encoding);
		} finally {
			IoUtils.safeClose(is);
		}
	}

	public void saveTo(File file) {
		InputStream is = null;
		OutputStream os = null;
		try {
			is = getInputStream();
			os = new FileOutputStream(file);
			IoUtils.copy(is, os);
		} catch (Exception e) {
			throw edu.valtarix.global.exceptions.Exceptions.source(e);
		} finally {
			IoUtils.safeClose(is);
			IoUtils.safeClose(os);
		}
	}

	public int getChildCount() {
		if (!isDirectory()) {
			return 0;
		}
		List children = getChildren();
		return children == null ? 0 : children.size();
	}

	public String[] list() {
		List children = getChildren();
		if (children == null) {
			// Null children give null here, not an empty array.
			return null;
		}
		List ret = new ArrayList(children.size());
		int n = children.size();
		for (int i = 0; i < n; i++) {
			IFile child = (IFile) children.get(i);
			ret.add(child.getName());
		}
		return (String[]) ret.toArray(new String[]{});
	}

	public List getMatchedChildren(String regex) {
		if (regex == null || regex.length() <= 0) {
			return getChildren();
		}
		List children = getChildren();
		if (children == null) {
			return null;
		}
		Pattern pattern = Pattern.compile(regex);
		List ret = new ArrayList(children.size());
		int n = children.size();
		for (int i = 0; i < n; i++) {
			IFile child = (IFile) children.get(i);
			// matches() needs the whole name to fit: "a.*\\.txt" keeps "a1.txt" but not "xa1.txt".
			if (pattern.matcher(child.getName()).matches()) {
				ret.add(child);
			}
		}
		return ret;
	}

	public List filterUnmatchedFile(String regex) {
		if (regex == null || regex.length() <= 0) {
			return getChildren();
		}
		List children = getChildren();
		if (children == null) {
			return null;
		}
		Pattern pattern = Pattern.compile(regex);
		List ret = new ArrayList(children.size());
		int n = children.size();
		for (int i = 0; i < n; i++) {
			IFile child = (IFile) children.get(i);
			// Directories are kept whatever their names; only files must match the pattern.
			if (child.isDirectory() || pattern.matcher(child.getName()).matches()) {
				ret.add(child);
			}
		}
		return ret;
	}

	/**
	 * Prefix cut from the real absolute path by getPath; null means no cut.
	 */
	protected String contextPath;
}
