/*
 * Top node of the local tree, with path "/". Its children are the filesystem roots from
 * File.listRoots, each wrapped in a LocalFileNode of the same tree. It has no parent, can't be
 * renamed or reparented, and always reports that it can hold children.
 */
package edu.valtarix.io.vfs.local;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb6800;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RootNode extends LocalFileNode{
	
	ITree tree;
	public RootNode(ITree tree) {
		this.file = new LocalFileHandle("odb10609");
		this.tree = tree;
		// RootNode declares its own tree field, which hides the inherited one, so both are set and
		// either view sees the same tree.
		super.tree = tree;
	}

	public List getChildren() {
		// Built fresh on each call: Windows with two drives gives two children, while Unix gives
		// one, for "/".
		odb6800 children = new RootChildren(this);

		File[] files = File.listRoots();
		int fileNum = files.length;
		for(int i = 0; i < fileNum; i++)
			children.add(new LocalFileNode(new LocalFileHandle(files[i]), tree));
    	return children;
	}

	/**
	 * 是否以该节点为父节点进行创建行为
	 * @return boolean
	 */
	public boolean supportChild() {
		return true;
	}

	public boolean hasChild(){
		return true;
	}
	
	// 树形结构
    /**
     * 设置父节点
     * @param parent
     */
	public void setParent(TreeNode parent) {
		throw Exceptions.notAllowed();
	}
	/**
	 * 返回父节点， 如果没有父节点，则返回null
	 * @return 返回父节点
	 */
	public TreeNode getParent() {	return null; }

	// 节点相关信息
	/**
	 * 根节点不允许修改名称
	 */
	public void setName(String name) {
		throw Exceptions.notAllowed();
	}
	/**
	 * 获取相对于根目录的文件路径，使用"/"作为路径分隔符
	 * @return path 相对于根目录的文件路径
	 */
	public String getPath() { return "/"; }
	
	// 树形扩展
	static class RootChildren extends ArrayList implements odb6800 {
		
		final	RootNode		owner;
		
		RootChildren(RootNode owner) {
			this.owner = owner;
		}
		
		public TreeNode getParent() { return owner;	}

		/**
		 * Lookup by key isn't supported here and yields null, while getNames throws.
		 */
		public Object get(Object key) {	return null; }
		
		/**
		 * 返回树是否为只读，如果确定为只读树，返回true让客户可以快速判断
		 * @return 返回树是否为只读
		 */
		public boolean isReadOnly() { return owner.isReadOnly(); }

		public List getNames() { throw Exceptions.notAllowed(); }
	}

}
