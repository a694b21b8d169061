/*
 * Abstract tree node backed by an odb10548 file handle: navigation, renaming, moving and attribute
 * lookups become operations on that handle. Subclasses pick the concrete handle (createFile), the
 * node type that wraps it (createNode) and how content is read and written. Child paths are built
 * by appending a name to this node's absolute path, so a directory path is expected to end in '/';
 * getPath adds that slash for nodes that support children. The tree field is passed to every node
 * created here and lets selectNode resolve paths through the tree.
 */
package edu.valtarix.io.vfs.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.odb10548;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb4085;
import edu.valtarix.model.tree.odb6784;
import edu.valtarix.util.StringUtils;
import edu.valtarix.util.odb2226;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FileTreeNode extends TreeNode
{
	/**
	 * Handle this node works on; setParent and setName replace it only after a successful rename.
	 */
	public odb10548 file;

	/**
	 * When null, selectNode falls back to the superclass lookup.
	 */
	public ITree tree;

	public FileTreeNode() { }

	public TreeNode cloneNode() {
		return createNode(this.file, this.tree);
	}

	public void destroy() {
		file.delete();
		return;
	}

	/**
	 * Builds the child path as this file's absolute path plus name and passes it to
	 * odb10582.odb10583. The check uses this node's own supportChild(), while the supportChild
	 * argument is only forwarded. Returns a fresh node when that call reports true, null
	 * otherwise.
	 */
	public TreeNode getChild(String name, boolean supportChild, int type) {
		if (!this.supportChild())
			throw Exceptions.code(
				"vfs.CAN_err_file_have_no_child").param(getPath());

		odb10548 newFile = createFile(file.getAbsolutePath() + name);
		boolean status = odb10582.odb10583(newFile, supportChild, type);
		if (status) {
			newFile.refresh();
			return this.createNode(newFile, this.tree);
		} else
			return null;
	}

	/**
	 * Only a path ending in '/' is listed; any other node, and a listing that comes back null,
	 * gives an empty list.
	 */
	public List getChildren() {
		if (!file.getAbsolutePath().endsWith("/"))
			return new ArrayList();
		List vector = new ArrayList();
		odb10548[] files = file.listFiles();
		if (files == null)
			return vector;
		int count = files.length;
		for (int i = 0; i < count; i++)
			vector.add(this.createNode(files[i], this.tree));
		return vector;
	}

	/**
	 * Unlike getChild this never goes through odb10582: null for a plain file, an exception when
	 * the child is absent.
	 */
	public TreeNode existingChild(String name) {
		if (file.isFile())
			return null;
		odb10548 newFile = createFile(file.getAbsolutePath() + name);
		if (!newFile.exists())
			throw Exceptions.code(
				"vfs.CAN_err_file_not_exist").param(newFile.getAbsolutePath());
		else {
			newFile.refresh();
			return this.createNode(newFile, this.tree);
		}
	}

	public boolean supportChild() {
		return !file.isFile();
	}

	public boolean hasChild() {
		if (file.isDirectory()) {
			odb10548[] children = file.listFiles();
			if (children == null || children.length == 0)
				return false;
			else
				return true;
		} else
			return false;
	}

	/**
	 * Target path is parent path plus this name, e.g. parent '/a/' and name 'x' give '/a/x'. An
	 * existing target or a failed rename throws and keeps the old handle.
	 */
	public void setParent(TreeNode parent) {
		Debug.check(parent);

		odb10548 parentFile =
			createFile(parent.getPath() + this.getName());
		if (parentFile.exists())
			throw Exceptions.code(
				"vfs.CAN_err_file_already_exists").param(parent.getPath()
				+ this.getName());
		boolean b =
			this.file.renameTo(parent.getPath() + this.getName());
		if (b)
			this.file = parentFile;
		else
			throw new SecurityException();
	}

	public TreeNode getParent() {
		odb10548 parentFile = this.file.getParentFile();
		if (parentFile == null)
			return null;
		else
			return createNode(parentFile, this.tree);
	}

	/**
	 * A path such as '/a//b' first becomes '/a//b/' for a directory, then collapses to '/a/b/'.
	 */
	public String getPath() {
		String path = this.file.getAbsolutePath();
		if (this.supportChild())
			if (!path.endsWith("/"))
				path += "/";
		path = StringUtils.replace(path, "//", "/");
		return path;
	}

	public void setTree(ITree tree) {
		this.tree = tree;
	}

	public ITree getTree() {
		return this.tree;
	}

	public int getType() {
		return 0;
	}

	public odb6784 getTreeRelation() {
		return null;
	}

	public void setName(String name) {
		// The parent path and the name are joined with no separator. A failed rename leaves the
		// node unchanged and throws.
		String absPath = this.file.getParentFile().getAbsolutePath();
		String newName = absPath + name;
		odb10548 newFile = createFile(newName);
		boolean b = this.file.renameTo(newName);
		if (!b)
			throw Exceptions.code("vfs.CAN_err_rename_fail").param(getPath()).param(name);
		this.file = newFile;
		return;
	}

	public String getName() {
		return this.file.getName();
	}

	public Map getAttributes() {
		return null;
	}

	/**
	 * Size and modification time come from the file; any other name goes to the superclass.
	 */
	public Object getAttribute(String attribute) {
		if (attribute.equals("size")) {
			return new Long(this.file.length());
		} else if (attribute.equals("lastModified")) {
			return new Long(this.file.lastModified());
		} else
			return super.getAttribute(attribute);
	}

	public abstract void setContent(Object content);

	public abstract Object getContent(int type);

	public abstract TreeNode createNode(odb10548 file, ITree tree);

	public abstract odb10548 createFile(String path);

	/**
	 * A file that cannot be read counts as not read-only.
	 */
	public boolean isReadOnly() {
		if (this.file.canRead() && !this.file.canWrite())
			return true;
		else
			return false;
	}

	/**
	 * The path is taken relative to this node's path; existence is checked first so a missing
	 * target yields null, and only then is it resolved with flag 3.
	 */
	public TreeNode selectNode(odb4085 path) {
		if (this.tree == null)
			return super.selectNode(path);
		String relPath = odb2226.getPath(path);
		String absPath = odb2226.odb2172(this.getPath(), relPath);
		boolean status = this.tree.exists(absPath);
		if (status)
			return toNode(
				this.tree.resolve(absPath, 3));
		else
			return null;
	}

	public TreeNode selectNode(String path) {
		if (this.tree == null)
			return super.selectNode(path);
		String absPath = odb2226.odb2172(this.getPath(), path);
		boolean status = this.tree.exists(absPath);
		if (status)
			return toNode(
				this.tree.resolve(absPath, 3));
		else
			return null;
	}
}
