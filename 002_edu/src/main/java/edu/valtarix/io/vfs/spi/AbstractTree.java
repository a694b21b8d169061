/*
 * Base tree that allows only reading. normalize, overlap, list, navigate and searchContent work as
 * in AbstractFileSystem, handing off to odb7108, while copy, remove, move, link and navigate2
 * always throw. Subclasses supply the rest of ITree, such as resolve.
 */
package edu.valtarix.io.vfs.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb2162;
import edu.valtarix.model.tree.odb3920;
import edu.valtarix.model.tree.odb3921;
import edu.valtarix.model.tree.odb6797;
import edu.valtarix.model.tree.spi.odb7108;
import edu.valtarix.util.odb2226;

import java.util.List;
import java.util.Map;

/**
 * 作用：最抽象的树
 */
public abstract class AbstractTree implements ITree {

	/**
	 * Default tree name, kept until setName replaces it.
	 */
	String name = "odb3198 odb5113 File System";
	
	public String normalize(String path, String againstPath) {
		// Null when odb4089 rejects againstPath; otherwise the two paths are joined and
		// backslashes become '/'.
		boolean suppChild = odb2226.odb4089(againstPath);
		if(suppChild){
			StringBuffer sb = new StringBuffer(String.valueOf(againstPath));
			sb.append(path);
			return sb.toString().replace('\\', '/');
		}
		return null;
	}

	public boolean overlap(String path0, ITree tree1, String path2) {
		return odb7108.overlap(this, path0, path2);
	}

	// 操作
	public List list(String path, odb1900 filter, int option) {
		return odb7108.list(this, path, filter, option);
	}

	public void copy(String srcPath, String destPath, odb3920 option) {
		throw Exceptions.notAllowed();
	}

	public void remove(String path, odb1900 option) {
		throw Exceptions.notAllowed();
	}

	public void move(String srcPath, String destPath,
			odb3920 option) {
		throw Exceptions.notAllowed();
	}

	public void link(String toPath, ITree tree) {
		throw Exceptions.notAllowed();
	}

	public void navigate(String path, odb1900 option, odb2162 proc) {
		odb7108.navigate(this, path, option, proc);
	}

	public void navigate2(String path0, String path1, odb3920 option, odb3921 proc, int option2) {
		throw  Exceptions.notAllowed();
	}

	public void searchContent(String path, Object refContent, odb1900 filter, odb6797 proc) {
		// A null refContent throws NullPointerException here, because its toString is taken first.
		odb7108.odb7268(this, path, refContent.toString(), filter, proc);
	}
	
	
	// 树的信息
	public String getName(){
		return this.name;
	}
	public void setName(String name){
		this.name = name;
	}
	// 最抽象成节点属性先不加
	public Map getAttributes() { return null;  }
}
