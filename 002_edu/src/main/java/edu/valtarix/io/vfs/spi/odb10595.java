package edu.valtarix.io.vfs.spi;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.VfsFile;
import edu.valtarix.io.vfs.odb10548;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tree node backed by a VfsFile of any file system, as FileTreeNode is for local files. Other
 * nodes and files are made through createNode and createFile; a subclass overrides those, or
 * odb286 and odb10597, which they call by default.
 */
public abstract class odb10595 extends TreeNode
{
	public VfsFile file;

	public ITree tree;

	public odb10595() { }

	/**
	 * Calls odb286, so file must then be an odb10548.
	 */
	public TreeNode createNode(VfsFile file, ITree tree) {
		return odb286((odb10548) file, tree);
	}

	public VfsFile createFile(String path) {
		return odb10597(path);
	}

	/**
	 * Not allowed unless a subclass makes its nodes this way.
	 */
	public TreeNode odb286(odb10548 file, ITree tree) {
		throw Exceptions.notAllowed();
	}

	/**
	 * Not allowed unless a subclass makes its files this way.
	 */
	public odb10548 odb10597(String path) {
		throw Exceptions.notAllowed();
	}

	/**
	 * Setting the content is not allowed unless a subclass supports it.
	 */
	public void odb6916(Object content) {
		throw Exceptions.notAllowed();
	}

	public abstract Object getContent(int type);

	public TreeNode cloneNode() {
		return createNode(this.file, this.tree);
	}

	public void destroy() {
		file.delete();
	}

	/**
	 * The child path is this node's absolute path plus the name; null when the file cannot be
	 * prepared with the given flag.
	 */
	public TreeNode getChild(String name, boolean supportChild, int type) {
		if (!this.supportChild())
			throw Exceptions.code(
				"vfs.CAN_err_file_have_no_child").param(getPath());
		VfsFile newFile = createFile(file.getAbsolutePath() + name);
		if (odb10582.odb10583(newFile, supportChild, type)) {
			newFile.refresh();
			return this.createNode(newFile, this.tree);
		}
		return null;
	}

	/**
	 * Never null: a plain file or a failed listing gives an empty list.
	 */
	public List getChildren() {
		List ret = new ArrayList();
		if (!file.getAbsolutePath().endsWith("/"))
			return ret;
		VfsFile[] files = file.listFiles();
		if (files == null)
			return ret;
		for (int i = 0; i < files.length; i++)
			ret.add(this.createNode(files[i], this.tree));
		return ret;
	}

	/**
	 * Null for a plain file; a missing child throws.
	 */
	public TreeNode existingChild(String name) {
		if (file.isFile())
			return null;
		VfsFile newFile = createFile(file.getAbsolutePath() + name);
		if (!newFile.exists())
			throw Exceptions.code(
				"vfs.CAN_err_file_not_exist").param(newFile.getAbsolutePath());
		newFile.refresh();
		return this.createNode(newFile, this.tree);
	}

	public boolean supportChild() {
		return !file.isFile();
	}

	public boolean hasChild() {
		if (!file.getAbsolutePath().endsWith("/"))
			return false;
		VfsFile[] children = file.listFiles();
		return children != null && children.length > 0;
	}

	/**
	 * Moves the file into the parent's directory under the same name; an entry already there
	 * throws.
	 */
	public void setParent(TreeNode parent) {
		Debug.check(parent);
		String newPath = parent.getPath() + this.getName();
		VfsFile newFile = createFile(newPath);
		if (newFile.exists())
			throw Exceptions.code(
				"vfs.CAN_err_file_already_exists").param(newPath);
		if (this.file.renameTo(newPath))
			this.file = newFile;
		else
			throw new SecurityException();
	}

	public TreeNode getParent() {
		VfsFile parentFile = this.file.getParentFile();
		if (parentFile == null)
			return null;
		return createNode(parentFile, this.tree);
	}

	/**
	 * Container paths end in "/", and "//" is turned into "/".
	 */
	public String getPath() {
		String path = this.file.getAbsolutePath();
		if (this.supportChild() && !path.endsWith("/"))
			path += "/";
		return StringUtils.replace(path, "//", "/");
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

	/**
	 * Renames the file within its directory; a failed rename leaves the node unchanged.
	 */
	public void setName(String name) {
		String newName = this.file.getParentFile().getAbsolutePath() + name;
		VfsFile newFile = createFile(newName);
		if (!this.file.renameTo(newName))
			throw Exceptions.code("vfs.CAN_err_rename_fail").param(getPath()).param(name);
		this.file = newFile;
	}

	public String getName() {
		return this.file.getName();
	}

	public Map getAttributes() {
		return null;
	}

	public Object getAttribute(String attribute) {
		if (attribute.equals("size"))
			return new Long(this.file.length());
		else if (attribute.equals("lastModified"))
			return new Long(this.file.lastModified());
		return super.getAttribute(attribute);
	}

	/**
	 * Readable but not writable.
	 */
	public boolean isReadOnly() {
		return this.file.canRead() && !this.file.canWrite();
	}
}
