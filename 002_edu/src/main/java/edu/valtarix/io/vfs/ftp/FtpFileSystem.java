/*
 * Exposes an FTP server reached through one FtpConnection as a tree. resolve and exists build
 * FtpFile objects for paths, and resolve wraps the resolved file in an FtpNode that points back to
 * this tree. The root is "/", and the current path is the server's working directory.
 */
package edu.valtarix.io.vfs.ftp;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.VfsFile;
import edu.valtarix.io.vfs.spi.odb10581;
import edu.valtarix.io.vfs.spi.odb10582;
import edu.valtarix.model.tree.TreeNode;

import java.io.IOException;

public class FtpFileSystem extends odb10581 {

    FtpConnection ftp;

    public FtpFileSystem(FtpConnection ftp) {
        Debug.check(ftp);
        this.ftp = ftp;
        setName("FTP File System");
    }

    public TreeNode resolve(String path, int mode) {
        VfsFile file = new FtpFile(ftp, path);
        // A trailing '/' or '\\' marks the path as a directory request. When the check on file,
        // flag and mode fails, resolve returns null; otherwise the node gets the listed metadata.
        boolean trailingSlash = path.endsWith("\\") || path.endsWith("/");
        boolean ok = odb10582.odb10583(file, trailingSlash,
                mode);
        // refresh throws a coded error when the server lists nothing for the path.
        if (ok) {
            file.refresh();
            return new FtpNode(file, this);
        }
        return null;
    }

    public String getRootPath() {
        return "/";
    }

    public String getCurrentPath() {
        String dir = null;
        try {
            dir = ftp.getClient().printWorkingDirectory();
        }
        catch (IOException e) {
            throw Exceptions.source(e);
        }
        // PWD's reply gets a trailing slash when it lacks one, so "/pub" becomes "/pub/", matching
        // the directory form FtpFile uses.
        if(!dir.endsWith("/")){
            dir = dir + "/";
        }
        return dir;
    }

    /**
     * Returns the working directory in effect before the change; a refused CWD raises a wrapped
     * IOException.
     */
    public String cd(String dir) {
        String previous = getCurrentPath();
        try {
            if (!ftp.getClient().changeWorkingDirectory(dir)) {
                throw new IOException("Cannot change directory to " + dir);
            }
        }
        catch (IOException e) {
            throw Exceptions.source(e);
        }
        return previous;
    }

    public boolean exists(String path) {
        VfsFile file = new FtpFile(ftp, path);
        return file.exists();
    }
}
