/*
 * Holds shared constants: numeric type codes for the local and FTP file systems, scheme names, and
 * string keys such as server, username and size. FtpNode.getType returns VFS_TYPE_FTP.
 */
package edu.valtarix.io.vfs;

public interface VfsConstants {
    public static final int VFS_TYPE_FTP = 1;
    public static final int VFS_TYPE_LOCAL = 0;
    
    public static final String SCHEME_LOCAL = "local";
    public static final String SCHEME_FTP = "ftp";
    
    public static final String KEY_SERVER = "server";
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_REMOTE = "remote";
    public static final String KEY_LOCAL = "local";
    public static final String KEY_SIZE = "size";
    public static final String KEY_LAST_MODIFIED = "lastModified";
}
