/*
 * Tree node over a file handle, whose path, name, parent and children all come from that handle.
 * Subclasses supply odb286, which wraps a handle as a node, and getContent. Child lookups go back
 * through the owning tree's resolve, so the tree decides whether a child exists. By default the
 * node is read-only: renaming, reparenting, writing content and destroying throw.
 */
package edu.valtarix.io.vfs.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.odb10551;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb6784;
import edu.valtarix.model.tree.odb6800;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 作用：基于file的树节点
 */
public abstract class AbstractFileNode extends TreeNode {
	
	public odb10551 file;
	public ITree tree;

	// 树扩展
	public odb6784 getTreeRelation() {
		return null;
	}

	public int getType() {
		return 0;
	}

	public ITree getTree() {
		return tree;
	}
	
	public void setTree(ITree tree){
		throw Exceptions.notAllowed();
	}

	public String getPath() {
		return file.getAbsolutePath();
	}
	
	// 树形结构
	public TreeNode getParent() {
		// Wraps the parent handle through odb286; the handle decides what a root's parent is.
		return odb286(file.getParentFile(), tree);
	}

	public void setParent(TreeNode parent) {
		throw Exceptions.notAllowed();
	}

	public boolean supportChild() {
		return file.isDirectory();
	}

	public boolean hasChild() {
		if (file.isDirectory()) {
			odb10551[] files = file.listFiles();
			// An unreadable directory can give a null listing; that and an empty listing both
			// count as no children.
			if (files == null || files.length == 0)
				return false;
			return true;
		}
		return false;
	}

	public List getChildren() {
		odb6800 children = new ChildList(this);
		odb10551[] files = file.listFiles();
		// A null listing yields an empty list rather than an error.
		if (files == null)
			return children;
		int fileNum = files.length;
		for (int i = 0; i < fileNum; i++)
			children.add(odb286(files[i], tree));
		return children;
	}

	public TreeNode getChild(String childName, boolean suppChild, int flag) {
		// Only lookup with flag 3 is supported; the creating flags throw.
		if (flag != 3) 
			throw Exceptions.code("vfs.CAN_err_flag_not_support").param(new Integer(flag));
		return existingChild(childName);
	}
	
	public TreeNode existingChild(String childName) {
		// The name is appended with no separator added, so getPath must already end in one, as a
		// directory path from LocalFileHandle does: "C:/data/" + "a.txt".
		String childPath = getPath() + childName;
		return tree.resolve(childPath, 3);
	}

	public  abstract Object getContent(int type);

	public void odb6916(Object content) {
		throw Exceptions.notAllowed();
	}
	
	public void destroy() {
		throw Exceptions.notAllowed();
	}
	
	public  abstract  TreeNode odb286(odb10551 parentFile, ITree tree);
	
	public TreeNode cloneNode(){
		return odb286(file,tree);
	}

	// 节点相关信息
	public String getName() {
		return file.getName();
	}
	
	public void setName(String name){
		throw Exceptions.notAllowed();
	}

    public Map getAttributes() { return null;  }
    
    /**
     * 返回树是否为只读，如果确定为只读树，返回true让客户可以快速判断
     *  @return 返回树是否为只读
     */
	public boolean isReadOnly() {
		return true;
	}

	// 树形扩展
	static class ChildList extends ArrayList implements odb6800 {
		
		final	AbstractFileNode		owner;
		
		ChildList(AbstractFileNode owner) {
			this.owner = owner;
		}
		
		public TreeNode getParent() { return owner;	}

		public Object get(Object key) {	return null; }
		
		/**
		 * 返回树是否为只读，如果确定为只读树，返回true让客户可以快速判断
		 * @return 返回树是否为只读
		 */
		public boolean isReadOnly() { return owner.isReadOnly(); }

		public List getNames() { throw Exceptions.notAllowed(); }
	}
}
