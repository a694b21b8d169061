/*
 * Contract for a path-addressed tree. Paths are resolved, normalized against a base, listed,
 * copied, moved and removed. A tree can be linked to another ITree and walked by single or paired
 * visitors.
 */
package edu.valtarix.model.tree;

import edu.valtarix.global.IHaveName;
import edu.valtarix.model.data.IHaveAttribute;

import java.util.List;

public interface ITree extends IHaveName, IHaveAttribute {

	/**
	 * These four resolve flags take the values 1 to 4 and share numbers with the list flags below,
	 * so a flag's meaning depends on which method receives it.
	 */
	public static final int FLAG_EXIST_OR_CREATE = 1;

	public static final int FLAG_MUST_NOT_EXIST = 2;

	public static final int FLAG_MUST_EXIST = 3;

	public static final int FLAG_ALWAYS_CREATE = 4;

	public static final int FLAG_LIST_NAME = 1;

	public static final int FLAG_LIST_NODE = 2;

	TreeNode resolve(String path, int flags);

	String getRootPath();

	String getCurrentPath();

	String normalize(String path, String basePath);

	boolean overlap(String path, ITree tree, String path2);

	String cd(String path);

	boolean exists(String path);

	List list(String path, odb1900 filter, int flags);

	void copy(String srcPath, String destPath, odb3920 filter);

	void remove(String path, odb1900 filter);

	void move(String srcPath, String destPath, odb3920 filter);

	void link(String path, ITree targetTree);

	void navigate(String basePath, odb1900 filter, odb2162 visitor);

	void navigate2(String srcFolder, String destFolder, odb3920 filter, odb3921 visitor,
			int keepMode);

	void searchContent(String basePath, Object targetContent, odb1900 filter, odb6797 collector);

}
