/*
 * Keeps one shared registry that maps a file-system name to an ITree and resolves paths through
 * it. The private constructor registers odb723.odb1215 under "local". resolve looks the name up,
 * fails with a coded error for an unknown name, passes path and mode to that tree, and wraps the
 * result with TreeNode.toNode.
 */
package edu.valtarix.io.vfs;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.local.odb723;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;

import java.util.Hashtable;
import java.util.Map;

public class VFS{
	private VFS(){
		fileSystems.put("local", odb723.odb1215);
	}
	
    /**
     * Instance field initializers run before the constructor body, so fileSystems already exists
     * when the constructor puts into it.
     */
    static VFS vfs = new VFS();

    Map fileSystems = new Hashtable();

    /**
     * 
     * @param name the ID name of VFS file system.<br>
     * For local file system, the name is &quot;local&quot;
     */
    public static TreeNode resolve(String name, String path){
        // Without an explicit mode, mode 3 is passed on.
        return resolve(name, path, 3);
    }
	
    public static TreeNode resolve(String name, String path, int mode){
        Debug.check(name);
        Debug.check(path);
		
		ITree fileSystem = (ITree)vfs.fileSystems.get(name);
		if(fileSystem == null){
            throw Exceptions.code("vfs.CAN_err_unknown_file_system").param(name);
		}
		
        return TreeNode.toNode(fileSystem.resolve(path, mode));
	}
}
