/*
 * Base for file-backed trees. Subclasses supply resolve and exists, and copy, move, remove and
 * link are built on resolve's flags as SpiFileCreator treats them: 3 finds an existing node, 2
 * requires a new one and 1 creates if missing. Listing, overlap checks, navigation and content
 * search are handed to odb7108. Whether a path counts as a directory is decided by
 * odb2226.odb4089.
 */
package edu.valtarix.io.vfs.spi;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.model.tree.odb1900;
import edu.valtarix.model.tree.odb2162;
import edu.valtarix.model.tree.odb3920;
import edu.valtarix.model.tree.odb3921;
import edu.valtarix.model.tree.odb6797;
import edu.valtarix.model.tree.spi.odb7108;
import edu.valtarix.util.odb2226;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 作用：基于file的树
 */
public  abstract  class AbstractFileSystem implements ITree {
	
	String name;

	// 查询控制
	public String normalize(String path, String againstPath) {
		// If odb4089 accepts againstPath, path is appended and backslashes become '/': "a\b.txt"
		// against an accepted "/x/" gives "/x/a/b.txt". Otherwise the result is null.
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
		boolean srcValid = exists(srcPath);
		if(!srcValid)
			throw Exceptions.code("vfs.CAN_err_file_not_exists").param(srcPath);
		boolean isSrcDir = odb2226.odb4089(srcPath);
		boolean isDestDir = odb2226.odb4089(destPath);
		// 目录拷贝到目录
		if(isSrcDir && isDestDir){
			odb7108.odb7267(this, srcPath, this, destPath, option, 1);
		}
		// 文件拷贝到文件
		else if(!isSrcDir && !isDestDir){
			odb7108.odb7109(resolve(srcPath, 3), resolve(destPath, 2));
		}
		// 文件拷贝到目录
		else if(!isSrcDir && isDestDir){
			// 根据源文件名称和目标路径计算文件存放路径
			StringBuffer sb = new StringBuffer(String.valueOf(destPath));
			// The target path is destPath joined with what odb2226.getName returns for srcPath;
			// resolve with flag 2 throws if that target already exists.
			sb.append(odb2226.getName(srcPath));
			odb7108.odb7109(resolve(srcPath, 3), resolve(sb.toString(), 2));
		} else{
			throw Exceptions.notAllowed();
		}
	}

	/**
	 * 删除树中以path指定的节点及其下级节点
	 * @param path 指定的路径
	 */
	public void remove(String path, odb1900 option) {
		TreeNode node = resolve(path, 3);
		// A missing path is ignored rather than reported.
		if(node != null)
			odb7108.remove(node, option);
	}

	public void move(String srcPath, String destPath, odb3920 option) {
		TreeNode srcNode = resolve(srcPath, 3);
		if(srcNode == null)
			throw Exceptions.code("vfs.CAN_err_file_not_exists").param(srcPath);
		boolean isSrcDir = odb2226.odb4089(srcPath);
		boolean isDestDir = odb2226.odb4089(destPath);
		// 目录移到目录
		if(isDestDir && isSrcDir){
			// The destination is created if missing. Children are moved before the destroy so that
			// only the emptied source is removed.
			TreeNode destNode = resolve(destPath, 1);
			List children = srcNode.children();
			int childrenNum = children.size();
			for(int i=0; i<childrenNum; i++){
				((TreeNode)children.get(i)).setParent(destNode);
			}
			// 删除源目录
			srcNode.destroy();
		}
		// 文件移到文件
		else if(!isSrcDir && !isDestDir){
			// The node is reparented only when the parent paths differ; the rename then sets the
			// new last name.
			if(!odb2226.getParent(srcPath).equals(odb2226.getParent(destPath))){
				TreeNode destNode = resolve(odb2226.getParent(destPath), 1);
				srcNode.setParent(destNode);
			}
			srcNode.setName(odb2226.getName(destPath));
		}
		// 文件移到目录
		else if(!isSrcDir && isDestDir){
			TreeNode destNode = resolve(destPath, 1);
			srcNode.setParent(destNode);
		} else{
			throw Exceptions.notAllowed();
		}
	}

	public void link(String toPath, ITree tree) {
		File sourceFile = new File(toPath);
		if(!sourceFile.isFile() && sourceFile.exists()){
			TreeNode parent = resolve(toPath, 1);
			TreeNode child = resolve(tree.getRootPath(), 3);
			child.setParent(parent);
		}else{
			throw Exceptions.code("vfs.CAN_err_dir_not_exists").param(toPath);
		}
	}

	public void navigate(String path, odb1900 option, odb2162 proc) {
		odb7108.navigate(this, path, option, proc);
	}
	public void navigate2(String path0, String path1, odb3920 option, odb3921 proc, int option2) {
		odb7108.navigate2(this, path0, this, path1, option, proc, option2);
	}
	
	public void searchContent(String path, Object refContent, odb1900 filter, odb6797 proc) {
		// refContent must not be null, since it is passed on in its string form.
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
