/*
 * Represents a slash-separated virtual path as a chain of nodes linked by parent up to the shared
 * ROOT, each node holding one segment name and a directory flag. The text form is rebuilt on
 * demand by walking that chain, with directories ending in '/', and equality, hashing, ordering
 * and the sub-path tests all compare these strings. Static parse splits text into such a chain
 * after normalize has folded backslashes, doubled slashes, "." and ".." segments, and getPath and
 * getSubPath resolve text against an existing node through the same two steps. getIndex and
 * getNext handle a bracketed counter at the end of a name.
 */
package edu.valtarix.vfs;

import edu.valtarix.global.Debug;
import edu.valtarix.java.util.Coercions;
import edu.valtarix.util.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class Path implements java.lang.Comparable {
	protected Path() {
		parent = null;
		name = "";
		dir = true;
	}

	/**
	 * parse passes only segment text without '/'; dir decides the trailing slash, so name "b"
	 * under "/a/" prints as "/a/b" or "/a/b/".
	 */
	public Path(Path parent_, String name_, boolean dir_) {
		Debug.check(parent_);
		Debug.check(name_);
		this.parent = parent_;
		this.name = name_;
		this.dir = dir_;
	}

	/**
	 * is the parameter is sub path of this path
	 */
	public boolean isSubPath(Path p) {
		if (p == null) {
			return false;
		}
		String pstr = p.toString();
		String thisstr = this.toString();
		// Since pstr starts with thisstr, the char tested is this path's own last char, so only a
		// directory can have sub paths: "/a/" contains "/a/b", while file "/a" does not contain
		// "/ab".
		if (pstr.length() > thisstr.length() && pstr.startsWith(this.toString()) && pstr.charAt(thisstr.length() - 1) == '/') {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * is parameter is equal to this path, or a sub path of this path
	 */
	public boolean isSelfOrSubPath(Path p) {
		if (p == null) {
			return false;
		}
		String pstr = p.toString();
		String thisstr = this.toString();
		if (pstr.equals(thisstr)) {
			return true;
		}
		if (pstr.length() > thisstr.length() && pstr.startsWith(this.toString()) && pstr.charAt(thisstr.length() - 1) == '/') {
			return true;
		}
		else {
			return false;
		}
	}

	public int compareTo(Object other) {
		if (other == null) {
			return 1;
		}
		// A non-Path argument fails this cast with ClassCastException; order is plain string
		// order, so "/a/" sorts before "/a/b".
		Path path = (Path) other;
		return this.toString().compareTo(path.toString());
	}

	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}
		// An instance of another class, subclasses included, never equals a Path even with the
		// same text.
		if (this.getClass() != o.getClass()) {
			return false;
		}
		String a = this.toString();
		String b = ((Path) o).toString();
		return a.equals(b);
	}

	public int hashCode() {
		return toString().hashCode();
	}

	public boolean isRoot() {
		// Any node with a null parent counts as root, including one detached by setParent(null).
		if (parent == null) {
			return true;
		}
		return false;
	}

	public String toString() {
		if (parent != null) {
			// Rebuilt recursively on every call, so the cost grows with depth: "/" + "a/" + "b"
			// gives "/a/b".
			return parent.toString() + name + ((isDir()) ? "/" : "");
		}
		else {
			Debug.check(name == null || name.equals(""));
			return "/";
		}
	}

	public boolean isDir() {
		return dir;
	}

	public String getName() {
		return name;
	}

	/**
	 * return a path according to current path and relative path.
	 * path could be relative, abolute or a file name.
	 */
	public Path getPath(String path) {
		// normalize drops a trailing file name from this path first, so from file "/a/b" the text
		// "c" gives "/a/c", but from directory "/a/b/" it gives "/a/b/c".
		return parse(normalize(this.toString(), path));
	}

	/**
	 * return sub path, the parameter should be a relative path.
	 */
	public Path getSubPath(String path) {
		// The normalized text is appended directly, so "/a/" plus "b/c" gives "/a/b/c"; text
		// starting with ".." normalizes to empty and yields this path again.
		return parse(this.toString() + normalize(path));
	}

	public Path getParent() {
		return parent;
	}

	public String getExt() {
		return UrlUtils.getExtension(name);
	}

	/** return the integer between [ ] of the path name.
	 */
	public int getIndex() {
		// Only a name ending in ']' with an earlier '[' has an index: "b[3]" hands "3" to
		// Coercions.toInt with -1 as fallback.
		if (!name.endsWith("]")) {
			return -1;
		}
		int pos = name.lastIndexOf('[');
		if (pos < 0) {
			return -1;
		}
		String num = name.substring(pos + 1, name.length() - 1);
		return Coercions.toInt(num, -1);
	}

	/**
	 * return a path object of next sibling node path.
	 * Simple case: "/a/b" will return "/a/b[1]"
	 */
	public Path getNext() {
		int idx = getIndex();
		// Without an index the counter starts at 1 ("b" to "b[1]"); otherwise the text before the
		// last '[' is kept and the index raised ("b[1]" to "b[2]").
		if (idx < 0) {
			return new Path(parent, name + "[1]", dir);
		}
		else {
			int pos = name.lastIndexOf('[');
			String s = name.substring(0, pos);
			return new Path(parent, s + "[" + (idx + 1) + "]", dir);
		}
	}

	public void setParent(Path path) {
		// equals, hashCode and compareTo derive from toString, which walks the parents, so
		// re-parenting changes this path's identity, also while it is stored in a hash set or map.
		this.parent = path;
	}

	public List getComponents() {
		List ret = new ArrayList();
		Path p = this;
		// Inserting at the front gives top-down order without the root: "/a/b/c/" yields [a, b,
		// c], and ROOT yields an empty list.
		while (!p.isRoot()) {
			ret.add(0, p);
			p = p.getParent();
		}
		return ret;
	}

	public static boolean isEqual(Path pa, Path pb) {
		// Two nulls are equal; unlike equals, the classes of the paths are not compared.
		if (pa == null) {
			if (pb == null) {
				return true;
			}
			else {
				return false;
			}
		}
		else {
			return (pb != null && pa.toString().equals(pb.toString()));
		}
	}

	public static Path parse(String path) {
		// Relative input is resolved from "/", so "a/b" parses as "/a/b", and climbing above the
		// root stays at the root: "a/../../c" parses as "/c".
		if (path == null || path.length() <= 0) {
			return ROOT;
		}
		// Resolving against "/" makes the text absolute, so the split below skips one leading
		// slash.
		path = normalize("/", path);
		Path p = ROOT;
		int lastPos = 0, pos;
		pos = path.indexOf('/');
		if (pos == 0) {
			lastPos = 1;
			pos = path.indexOf('/', lastPos);
		}
		// Each '/'-terminated segment becomes a directory node; for "/a/b" pos 2 yields "a", then
		// pos becomes -1.
		while (pos > 0) {
			if (pos > lastPos) {
				p = new Path(p, path.substring(lastPos, pos), true);
			}
			lastPos = pos + 1;
			pos = path.indexOf('/', lastPos);
		}
		// Text after the last slash becomes a file node; if the text ends in '/', lastPos equals
		// the length and no file node is added.
		if (lastPos < path.length()) {
			p = new Path(p, path.substring(lastPos), false);
		}
		return p;
	}

	public static String normalize(String path) {
		if (path == null) {
			return "";
		}
		String normalized = path;
		if (normalized.indexOf('\\') >= 0) {
			normalized = normalized.replace('\\', '/');
		}
		if (normalized.equals("/.")) {
			return "/";
		}
		// A relative path starting with ".." is dropped whole: "../x" gives "".
		if (normalized.startsWith("..")) {
			return "";
		}
		if (normalized.endsWith("..")) {
			// The added '/' lets a trailing ".." match the "/../" rule, so "/a/b/.." becomes
			// "/a/".
			normalized += "/";
		}
		boolean if_start_with_spath = normalized.startsWith("/");
		int pos;
		while ((pos = normalized.indexOf("//")) >= 0) {
			normalized = normalized.substring(0, pos) + normalized.substring(pos + 1);
		}
		// Dropping two chars removes "/." and keeps the next slash: "/a/./b" becomes "/a/b".
		while ((pos = normalized.indexOf("/./")) >= 0) {
			normalized = normalized.substring(0, pos) + normalized.substring(pos + 2);
		}
		while ((pos = normalized.indexOf("/../")) >= 0) {
			// Climbing above the root stays at the root ("/../x" gives "/x"); a relative path that
			// climbs above its start is dropped.
			if (pos == 0 && !if_start_with_spath) {
				return "";
			}
			// Cutting from the previous slash to pos + 3 removes "/seg/..": "/a/b/../c" (pos 4,
			// pos2 2) becomes "/a/c"; with no earlier slash, "a/../c" leaves "/c", stripped to "c"
			// below.
			int pos2 = normalized.lastIndexOf('/', pos - 1);
			if (pos2 < 0) {
				normalized = normalized.substring(pos + 3);
			}
			else {
				normalized = normalized.substring(0, pos2) + normalized.substring(pos + 3);
			}
		}
		// Any '/' followed by three dots empties the result, which becomes "/" for absolute input.
		if (normalized.indexOf("/...") >= 0) {
			normalized = "";
		}
		if (if_start_with_spath && normalized.length() <= 0) {
			normalized = "/";
		}
		else if ((if_start_with_spath == false) && (normalized.startsWith("/"))) {
			normalized = normalized.substring(1);
		}
		return normalized;
	}

	public static String normalize(String currentPath, String path) {
		if (currentPath == null) {
			currentPath = "/";
		}
		if (path == null) {
			path = "";
		}
		if (path.startsWith("/")) {
			return normalize(path);
		}
		// A current path without a trailing '/' names a file, so its last segment is cut: "a/b"
		// with "c/d" gives "a/c/d".
		if (!currentPath.endsWith("/")) {
			int pos = currentPath.lastIndexOf('/');
			if (pos < 0) {
				currentPath = "";
			}
			else {
				currentPath = currentPath.substring(0, pos + 1);
			}
		}
		return normalize(currentPath + path);
	}

	public static void main(String[] args) {
		Path p = Path.parse("/");
		Debug.check(p.isRoot());

		p = Path.parse("");
		Debug.check(p.isRoot());
		Debug.check(Path.normalize("").equals(""));

		p = Path.parse("/a");
		Debug.check(p.getName().equals("a"));
		Debug.check(!p.isDir());
		Debug.check(Path.normalize("/a").equals("/a"));

		p = Path.parse("/a/");
		Debug.check(p.getName().equals("a"));
		Debug.check(p.isDir());
		Debug.check(p.getParent().isRoot());
		Debug.check(Path.normalize("/a/").equals("/a/"));

		p = Path.parse("a/b/c");
		Debug.check(p.getName().equals("c"));
		Debug.check(p.getParent().getName().equals("b"));
		Debug.check(p.getParent().getParent().getName().equals("a"));
		Debug.check(p.getParent().getParent().getParent().isRoot());
		Debug.check(!p.isDir());
		Debug.check(p.toString().equals("/a/b/c"));
		Debug.check(Path.normalize("a/b/c").equals("a/b/c"));

		p = Path.parse("/a/b/c/");
		Debug.check(p.isDir());
		Debug.check(Path.normalize("/a/b/c/").equals("/a/b/c/"));
		List components = p.getComponents();
		Debug.check(components.size() == 3);
		p = (Path) components.get(0);
		Debug.check(p.getName().equals("a"));

		p = Path.parse("/a/../b");
		Debug.check(p.toString().equals("/b"));
		Debug.check(Path.normalize("/a/../b").equals("/b"));

		p = Path.parse("a/../../c");
		Debug.check(p.toString().equals("/c"), p.toString());
		Debug.check(Path.normalize("a/../../c").equals(""), Path.normalize("a/../../c"));

		p = Path.parse("a/b/../../c");
		Debug.check(p.toString().equals("/c"));
		Debug.check(Path.normalize("a/b/../../c").equals("c"), Path.normalize("a/b/../../c"));

		p = Path.parse("a/b//../../c");
		Debug.check(p.toString().equals("/c"));
		Debug.check(Path.normalize("a/b//../../c").equals("c"));

		Debug.check(Path.normalize("a/b", "c/d").equals("a/c/d"), Path.normalize("a/b", "c/d"));
		Debug.check(Path.normalize("a/b/", "c/d").endsWith("a/b/c/d"));
		Debug.check(Path.normalize("a/b", "../d").endsWith("d"));
		Debug.check(Path.normalize("a/b", "./d").endsWith("a/d"));

		p = Path.parse("/a/b");
		Debug.check(p.getNext().toString().equals("/a/b[1]"));
		Debug.check(p.getNext().getNext().toString().equals("/a/b[2]"));
		Debug.trace("...end");
	}

	/**
	 * Shared root of every chain that parse builds: empty name, directory flag set.
	 */
	public static final Path ROOT = new Path();

	Path parent;
	String name;
	boolean dir;
}
