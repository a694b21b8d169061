/*
 * Local-disk tree. resolve turns a path into a handle, lets SpiFileCreator prepare it by flag, and
 * wraps it in a LocalFileNode. A trailing slash or backslash marks the path as a directory. The
 * current path is the user.dir system property, which cd overwrites.
 */
package edu.valtarix.io.vfs.local;

import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.odb10548;
import edu.valtarix.io.vfs.spi.AbstractFileSystem;
import edu.valtarix.io.vfs.spi.SpiFileCreator;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;

public class LocalFileSystem extends AbstractFileSystem {

	public static LocalFileSystem instance = new LocalFileSystem();
	RootNode root;
	
	public LocalFileSystem() {
		setName("local");
		root = new RootNode(this);
	}

	public TreeNode resolve(String path,int flag) {
		odb10548 file = new LocalFileHandle(path);
		//验证文件
		boolean suppChild = path.endsWith("/") || path.endsWith("\\");
		boolean result = SpiFileCreator.prepare(file,suppChild, flag);
		if(result){
			return new LocalFileNode(file, this);
		}
		// Null when preparation fails, for example flag 3 on a missing path, or a creation that
		// mkdirs or createNewFile reports as failed.
		return null;
	}
	public String getRootPath(){
		return root.getPath();
	}
	public String getCurrentPath() {
		return System.getProperty("user.dir");
	}
	public String cd(String path) {
		// Returns the previous user.dir value; only this JVM's property changes.
		return System.setProperty("user.dir", path);
	}
	public boolean exists(String path) {
		return new LocalFileHandle(path).exists();
	}
	public void link(String toPath, ITree tree) {
		if(tree instanceof LocalFileSystem){
			throw Exceptions.notAllowed();
		}else{
			odb10548 sourceFile = new LocalFileHandle(toPath);
			if(!sourceFile.isFile() && sourceFile.exists()){
				TreeNode parent = new LocalFileNode(toPath,this);
				TreeNode child = new LocalFileNode(tree.getRootPath(), tree);
				child.setParent(parent);
			}else{
				throw Exceptions.code("vfs.CAN_err_dir_not_exists").param(toPath);
			}
		}
	}

}
