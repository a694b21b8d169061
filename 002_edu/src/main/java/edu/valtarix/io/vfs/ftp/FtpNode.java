/*
 * Adapts an FtpFile to the tree model through odb10595, holding the file and its owning ITree in
 * inherited fields. getContent opens download or upload streams on the file's FtpConnection, and
 * destroy deletes the remote entry. createNode and createFile make new nodes and files on the same
 * connection.
 */
package edu.valtarix.io.vfs.ftp;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.VfsConstants;
import edu.valtarix.io.vfs.VfsFile;
import edu.valtarix.io.vfs.spi.odb10595;
import edu.valtarix.model.tree.ITree;
import edu.valtarix.model.tree.TreeNode;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FtpNode extends odb10595 {

    // ------------------------------------------------------------
    // Nested classes
    // ------------------------------------------------------------
    static class AttributeMap extends AbstractMap {
        final FtpNode owner;
        AttributeMap(FtpNode owner){
            this.owner = owner;
        }
        public Set entrySet(){
            return null;
        }
    };

    static class FileSet extends AbstractSet {
        final FtpNode owner;

        FileSet(FtpNode owner){
            this.owner = owner;
        }
        public int size(){
            return 5;
        }
        public Iterator iterator(){
            return null;
        }
    };

    // ============================================================
    // Constructors
    // ============================================================
    public FtpNode(String path){

    }

    public FtpNode(VfsFile file, ITree tree){
        Debug.check(file);
        // The cast means any VfsFile other than an FtpFile fails here with a ClassCastException.
        this.file = (FtpFile)file;
        this.tree = tree;
    }

    // ============================================================
    // TreeNode overriding
    // ============================================================
    public TreeNode createNode(VfsFile file, ITree tree){
        return new FtpNode(file, tree);
    }

    /**
     * The new file shares this node's connection and therefore its session state, such as the
     * working directory.
     */
    public VfsFile createFile(String path){
        return new FtpFile(((FtpFile)file).getConnection(), path);
    }

    // ============================================================
    // Object or TreeNode Overriding
    // ============================================================
    public boolean equals(Object o){
        // Equality is identity only; comparing with an FtpFile raises a not-allowed error instead
        // of returning false.
        if (o == this) {
            return true;
        }
        if (o instanceof FtpFile) {
            throw Exceptions.notAllowed();
        }
        return false;
    }

    public FtpFile getFtpFile(){
        return (FtpFile)file;
    }

    // ============================================================
    // Override methods
    // ============================================================
    public int getType(){
        return VfsConstants.VFS_TYPE_FTP;
    }

    public void setData(Object object){
    }

    /**
     * A failed delete is retried once after a 100 ms pause, and a second failure raises a coded
     * error carrying the file. An interrupted pause is rethrown wrapped.
     */
    public void destroy(){
        if (!file.delete()) {
            try {
                Thread.sleep(100);
            }
            catch (Exception e) {
                throw Exceptions.source(e);
            }
            if (!file.delete()) {
                throw Exceptions.code("vfs.CAN_err_destroy_failed").param(file);
            }
        }
    }

    /**
     * Streams are opened for the normalized path on the file's connection and must be closed so
     * the transfer completes. Any other mode raises a coded error carrying the mode.
     */
    public Object getContent(int mode){
        switch (mode) {
        case 2: // read
            return ((FtpFile)file).getConnection().getInputStream(getPath());
        case 3: // write
            return ((FtpFile)file).getConnection().getOutputStream(getPath());
        default:
            throw Exceptions.code("ftp.CAN_err_arg_not_support").param(new Integer(mode));
        }
    }

    public String getPath(){
        // Directories get a trailing slash here, because getAbsolutePath normalizes the path.
        return file.getAbsolutePath();
    }

    public Map getAttributes(){
        return null;
    }
}
