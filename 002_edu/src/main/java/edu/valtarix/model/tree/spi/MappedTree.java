/*
 * Exposes the subtree under a fixed root path of another ITree as a tree of its own. Nearly every
 * path-taking operation runs each path through mapPath, which prefixes rootPath, and then forwards
 * the call to the wrapped tree. The wrapper keeps its own name and current path, which are set at
 * construction and changed only through setName and cd. Nodes returned by resolve are wrapped in
 * odb7166 together with rootPath.
 */
package edu.valtarix.model.tree.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb2162;
import edu.valtarix.model.tree.odb3920;
import edu.valtarix.model.tree.odb3921;
import edu.valtarix.model.tree.odb6797;

import java.util.List;
import java.util.Map;

/**
 * 
 * a tree that maps relative paths under a root path of another tree. For
 * example, new MappedTree(archiveTree1, "//20040101/") resolves the path
 * "data" as "//20040101/data" on archiveTree1.
 * 
 */
public class MappedTree implements ITree {
	/**
	 * Wrapped tree that receives every forwarded call, always with paths already mapped.
	 */
	ITree tree;

	/**
	 * Always ends with "/", as the constructor checks, so plain concatenation in mapPath yields a
	 * proper child path.
	 */
	String rootPath;

	String name;

	/**
	 * Holds the mapped form, including the root prefix, not the relative path passed to cd.
	 */
	String currentPath;

	public MappedTree(ITree aTree, String aRootPath) {
		Debug.check(aTree, "tree.CAN_err_null_tree");
		Debug.check(aRootPath);
		// Without the trailing slash, "//20040101" + "data" would become "//20040101data" instead
		// of a child path.
		Debug.check(aRootPath.endsWith("/"), "tree.CAN_err_path_not_ends_with_slash");

		tree = aTree;
		rootPath = aRootPath;
		currentPath = rootPath;
		// The name is copied once; renaming the wrapped tree later does not change it, and setName
		// here does not rename the wrapped tree.
		name = tree.getName();
	}

	/*
	 * prefixes the root path; a leading slash is reported and dropped.
	 */
	public String mapPath(String aPath) {
		Debug.check(aPath, "tree.CAN_err_null_path");
		// A leading slash is logged and dropped rather than rejected, so with root "//20040101/",
		// "/data" becomes "data" and maps to "//20040101/data".
		if (aPath.startsWith("/")) {
			Debug.traceErr("tree.CAN_err_relative_path_starts_with_slash::" + aPath);
			aPath = aPath.substring(1);
		}

		return rootPath + aPath;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.valtarix.model.tree.ITree#cd(java.lang.String)
	 */
	public String cd(String aPath) {
		// Only this wrapper's state changes; the wrapped tree's cd is not called, so its current
		// path stays as it was.
		currentPath = mapPath(aPath);
		return currentPath;
	}

	public void copy(String aSourcePath, String aDestPath, odb3920 aFilter) {
		tree.copy(mapPath(aSourcePath), mapPath(aDestPath), aFilter);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.valtarix.model.tree.ITree#exists(java.lang.String)
	 */
	public boolean exists(String aPath) {
		return tree.exists(mapPath(aPath));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.valtarix.model.tree.ITree#getAttributes()
	 */
	public Map getAttributes() {
		// Attributes take no path, so the wrapped tree's map is returned directly.
		return tree.getAttributes();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.valtarix.model.tree.ITree#getCurrentPath()
	 */
	public String getCurrentPath() {
		return currentPath;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.valtarix.model.tree.ITree#getName()
	 */
	public String getName() {
		return name;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.valtarix.model.tree.ITree#getRootPath()
	 */
	public String getRootPath() {
		return rootPath;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.valtarix.model.tree.ITree#link(java.lang.String,
	 *      edu.valtarix.model.tree.ITree)
	 */
	public void link(String aPath, ITree aLinkedTree) {
		tree.link(mapPath(aPath), aLinkedTree);
	}

	public List list(String aPath, odb1900 aFilter, int aOption) {
		return tree.list(mapPath(aPath), aFilter, aOption);
	}

	public void move(String aSourcePath, String aDestPath, odb3920 aFilter) {
		tree.move(mapPath(aSourcePath), mapPath(aDestPath), aFilter);
	}

	public void navigate(String aStartPath, odb1900 aFilter, odb2162 aConsumer) {
		tree.navigate(mapPath(aStartPath), aFilter, aConsumer);
	}

	public void navigate2(String aPath1, String aPath2, odb3920 aParentFilter,
			odb3921 aConsumer, int aOption) {
		// Both paths are mapped, so both ends must lie under the same root.
		tree.navigate2(mapPath(aPath1), mapPath(aPath2), aParentFilter, aConsumer,
				aOption);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.valtarix.model.tree.ITree#normalize(java.lang.String,
	 *      java.lang.String)
	 */
	public String normalize(String aPath, String aCurrentPath) {
		// Both arguments are mapped, and the result stays in the wrapped tree's path space, root
		// prefix included.
		return tree.normalize(mapPath(aPath), mapPath(aCurrentPath));
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.valtarix.model.tree.ITree#overlap(java.lang.String,
	 *      edu.valtarix.model.tree.ITree, java.lang.String)
	 */
	public boolean overlap(String aPath, ITree aTree2, String aPath2) {
		// Only aPath is mapped; aPath2 goes to the wrapped tree unchanged, together with aTree2.
		return tree.overlap(mapPath(aPath), aTree2, aPath2);
	}

	public void remove(String aPath, odb1900 aFilter) {
		tree.remove(mapPath(aPath), aFilter);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.valtarix.model.tree.ITree#resolve(java.lang.String, int)
	 */
	public TreeNode resolve(String aPath, int aOption) {
		TreeNode node = tree.resolve(mapPath(aPath), aOption);
		// A missing node gives null with no wrapping.
		if (node == null)
			return null;
		// Callers receive the odb7166 wrapper built from the node and rootPath, not the wrapped
		// tree's node itself.
		return new odb7166(node, rootPath);
	}

	public void searchContent(String aStartPath, Object aTargetContent,
			odb1900 aNodeFilter, odb6797 aConsumer) {
		tree.searchContent(mapPath(aStartPath), aTargetContent, aNodeFilter,
				aConsumer);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see edu.valtarix.model.tree.ITree#setName(java.lang.String)
	 */
	public void setName(String aName) {
		// Null names are rejected, so getName never returns null after construction.
		Debug.check(aName, "tree.CAN_err_null_tree_name");
		name = aName;
	}
}
