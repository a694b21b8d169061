package edu.valtarix.io.vfs.local;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.odb10548;
import edu.valtarix.io.vfs.spi.odb10595;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;
import edu.valtarix.util.FileUtils;

import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * File node on the local disk. The file and tree fields are inherited.
 */
public class LocalFileNode extends odb10595 {
	
	public LocalFileNode(){
		
	}

	public LocalFileNode(odb10548 parent,ITree tree) {
		Debug.check(parent);
		this.file = parent;
		this.tree = tree;
	}
	
	public LocalFileNode(String path,ITree tree) {
		Debug.check(path);
		this.file = new LocalFileHandle(path);
		this.tree = tree;
	}
	
	/**
	 * Without a tree, each node gets its own new LocalFileSystem rather than the shared instance.
	 */
	public LocalFileNode(String path) {
		Debug.check(path);
		this.file = new LocalFileHandle(path);
		this.tree = new LocalFileSystem();
	}

	public TreeNode odb286(odb10548 parent
			,ITree tree){
		Debug.check(parent);
		return new LocalFileNode(parent,tree);
	}
	
	public odb10548 odb10597(String path){
		Debug.check(path);
		return new LocalFileHandle(path);
	}
	
	@Override
	public TreeNode cloneNode() {
		return new LocalFileNode((odb10548) file,tree);
	}
	
	@Override
	public void destroy() {
		file.delete();
	}

	@Override
	public void odb6916(Object content) {
		throw Exceptions.notAllowed();
	}
	
	/**
	 * The file must be a LocalFileHandle or the cast fails. Types 2 and 3 open streams the caller
	 * must close, and 3 creates or truncates the file. Types 5 and 6 both load text; a folder has
	 * none. Any failure, including an unknown type, is rethrown wrapped.
	 */
	@Override
	public Object getContent(int contentType){
		try{
			switch(contentType){
				case 2 :
					return new FileInputStream(((LocalFileHandle)file).getFile());
				case 3 :
					return new FileOutputStream(((LocalFileHandle)file).getFile());
				case 5 :
				case 6 :
					if (file.isDirectory())
						return null;
					return FileUtils.loadText(((LocalFileHandle)file).getFile());
				default:
					throw Exceptions.code("vfs.CAN_err_not_supported_content_type");
			}
		}catch(Exception ex){
			throw Exceptions.source(ex);
		}
	}
	
}
