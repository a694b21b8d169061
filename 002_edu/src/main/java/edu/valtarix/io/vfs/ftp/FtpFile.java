/*
 * Represents one path on an FTP server as a VfsFile, storing the metadata of its last listing
 * entry in the inherited FTPFile fields. Existence checks, listings and changes send commands
 * through the FtpConnection's client. refresh, createNewFile and the constructor taking an FTPFile
 * copy listing data in through copyFrom. Until one of them runs, type, size, timestamp and
 * permissions keep FTPFile defaults, so isDirectory is false and delete sends DELE. The path is
 * kept absolute, with a trailing slash once the entry is known to be a directory.
 */
package edu.valtarix.io.vfs.ftp;

import edu.valtarix.global.Debug;
import edu.valtarix.global.exceptions.Exceptions;
import edu.valtarix.io.vfs.VfsFile;
import edu.valtarix.util.StringUtils;
import edu.valtarix.util.odb2226;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

public class FtpFile extends FTPFile
        implements VfsFile {
	// ------------------------------------------------------------
	// Private data
	// ------------------------------------------------------------
	FtpConnection ftp;

	String path;

	// ============================================================
	// Constructors
	// ============================================================
	public FtpFile() {

	}

	public FtpFile(FtpConnection ftp, String path) {
		Debug.check(ftp);	   
		Debug.check(path);
		Debug.check((odb2226.odb4090(path)));
		setConnection(ftp);
		setPath(path);
		
	}

	/**
	 * Adopts the listing entry's metadata; a directory entry also gives path a trailing slash.
	 */
	public FtpFile(FtpConnection ftp, String path, FTPFile file) {
		this(ftp, path);
		Debug.check(file);
		copyFrom(file);
	}

	// ============================================================
	// Public methods
	// ============================================================
	public FtpConnection getConnection() {
		return ftp;
	}

	public void setConnection(FtpConnection ftp) {
		Debug.check(ftp);
		this.ftp = ftp;
	}

	public FTPClient getClient() {
		return ftp.getClient();
	}

	/**
	 * Normalizes the stored path in place as well as returning it, so later commands use the
	 * normalized form: a directory gains a trailing slash, any path gains a leading one, and "//"
	 * is replaced by "/". For example, a listed directory stored as "docs" becomes "/docs/".
	 */
	public String getAbsolutePath() {
		if (isDirectory() && !path.endsWith("/"))
			path += "/";
		if (!path.startsWith("/"))
			path = "/" + path;
		path = StringUtils.replace(path, "//", "/");
		return path;
	}

	/**
	 * The directory rule applies only once the type is known from a listing, so a new FtpFile
	 * keeps a trailing slash only if the caller supplied one.
	 */
	public void setPath(String path) {
		Debug.check(path);
		if (isDirectory() && !path.endsWith("/"))
			path += "/";
		if (!path.startsWith("/"))
			path = "/" + path;
		path = StringUtils.replace(path, "//", "/");
		this.path = path;
	}

	public String getPath() {
		return path;
	}

	public String getParent() {
		return odb2226.getParent(path);	
	}

	/**
	 * The root "/" has no parent and returns null; any other path gets a new, unlisted FtpFile on
	 * the same connection.
	 */
	public VfsFile getParentFile() {
		if (path.equals("/"))
			return null;
		return new FtpFile(ftp, odb2226.getParent(path));
	}

	public VfsFile[] listFiles() {
		FTPFile[] files = null;
		FtpFile[] result = null;
		try {
			// LIST is sent without the trailing slash, except for the root, which would otherwise
			// become an empty string.
			if (path.endsWith("/") && path.length() > 1)
				files = getClient().listFiles(path.substring(0, path.length() - 1));
			else
				files = getClient().listFiles(path);
			if (files.length == 0) {
				return null;
			}
			else {
				// A path without a trailing slash is treated as a file, whose LIST reply describes
				// itself, so the result is just this object; a directory converts each entry into
				// a child.
				if (getAbsolutePath().endsWith("/"))
					result = convert(files, path);
				else {
					result = new FtpFile[1];
					result[0] = this;
				}
				return result;
			}
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	public String[] list() {
		String[] names = null;
		try {
			names = getClient().listNames(path);
			return names;
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * Both permission checks read the user-access bits from the last copied listing entry.
	 */
	public boolean canRead() {
		return hasPermission(USER_ACCESS, READ_PERMISSION);
	}

	public boolean canWrite() {
		return hasPermission(USER_ACCESS, WRITE_PERMISSION);
	}

	/**
	 * Creates an empty file by opening a STOR stream and closing it at once, then reads the
	 * completion reply before sending any further command, and relists the path to load its
	 * metadata. Returns false when the file already exists, when no stream opens, or when the new
	 * file cannot be listed.
	 */
	public boolean createNewFile() {
		boolean result = false;
		if (exists())
			return false;
		try {
			OutputStream out = getClient().storeFileStream(path);
			if (out == null)
				return false;
			out.close();
			result = getClient().completePendingCommand();
			FTPFile[] listed = getClient().listFiles(path);
			if (listed==null || listed.length <= 0)
				return false;
			copyFrom(listed[0]);
			return result;
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * Sends MKD only when the path does not exist yet, then loads the new directory's metadata
	 * through refresh, which throws if the server lists nothing.
	 */
	public boolean mkdir() {
		if (exists())
			return false;
		boolean result = false;
		try {
			result = getClient().makeDirectory(path);
			refresh();
			return result;
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * Creates missing ancestors top-down by recursing through getParentFile: each level runs
	 * mkdirs on its parent when the parent is missing, then mkdir on itself. The root always
	 * exists, so the recursion stops there before its null parent is used.
	 */
	public boolean mkdirs() {
		VfsFile parent = getParentFile();
		if (exists())
			return false;
		if (parent.exists())
			return mkdir();
		else if (parent.mkdirs()) {
			if(mkdir()) return true;
			else return false;
		}
		else return false;
	}

	/**
	 * The name is sent as the RNTO target and, on success, becomes the whole new path through
	 * setPath, so a bare "x" turns path into "/x".
	 */
	public boolean renameTo(String name) {
		Debug.check(name);
		boolean result = false;
		try {
			result = getClient().rename(path, name);
			if (result)
				setPath(name);
			setName(name);
			return result;
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
	
    public boolean renameTo(VfsFile file){
        boolean result = false;
        try {
            result = getClient().rename(path, file.getAbsolutePath());
            if (result)
                setPath(file.getAbsolutePath());
            setName(file.getName());
            return result;
        }
        catch (IOException e) {
            throw Exceptions.source(e);
        }
    }

	/**
	 * Sends LIST on the path without its trailing slash; any returned entry counts as existing. An
	 * empty folder lists nothing, so an empty listing looks the name up in the parent's listing;
	 * the root, which has no parent, always exists.
	 */
	public boolean exists() {
		try {
			String path = getAbsolutePath();
			if (path.endsWith("/"))
				path = path.substring(0, path.length() - 1);
			if (path.length() == 0)
				return true;
			FTPFile[] files = getClient().listFiles(path);
			if (files == null)
				return false;
			if (files.length > 0)
				return true;
			final String name = odb2226.getName(path);
			return getClient().listFiles(odb2226.getParent(path), f -> name.equals(f.getName())).length > 0;
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}
	
	public void refresh() {
		FTPFile[] files = null;
		try {
			files = getClient().listFiles(path);
			// A directory lists its children, on some servers after "." for itself; otherwise its
			// own entry is taken from its parent's listing. The root has none and is left as it was.
			if (files.length == 0 || (getAbsolutePath().endsWith("/") && !files[0].getName().equals("."))) {
				if (path.equals("/"))
					return;
				final String name = odb2226.getName(path);
				files = getClient().listFiles(getParent(), f -> name.equals(f.getName()));
			}
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
		if (files == null || files.length == 0)
			throw Exceptions.code("vfs.CAN_err_file_not_exists").param(path);
		else {
			// copyFrom takes the name from path rather than from the entry, so a "." entry for a
			// directory still yields the directory's own name.
			copyFrom(files[0]);
		}
	}

	/**
	 * Picks RMD or DELE from the type last copied in from a listing.
	 */
	public boolean delete() {
		boolean result = false;
		try {
			if (isDirectory())
				result = getClient().removeDirectory(path);
			else
				result = getClient().deleteFile(path);
			return result;
		}
		catch (IOException e) {
			throw Exceptions.source(e);
		}
	}

	/**
	 * Size and time come from the last copied listing entry and are not fetched again here.
	 */
	public long length(){
		return getSize();
	}

	public long lastModified(){
		return getTimestamp().getTime().getTime();
	}

	// ============================================================
	// Package method
	// ============================================================
	// called elsewhere in this class
	void copyFrom(FTPFile file) {
		// Copies every listing field except the name, which comes from odb2226.getName(path). The
		// nested loop covers the three access groups and three permission kinds that FTPFile
		// indexes from 0 to 2.
		Debug.check(file);
		setGroup(file.getGroup());
		setHardLinkCount(file.getHardLinkCount());
		setLink(file.getLink());
		setName(odb2226.getName(path));
		setRawListing(file.getRawListing());
		setSize(file.getSize());
		setTimestamp(file.getTimestamp());
		setType(file.getType());
		setUser(file.getUser());
		if (file.isDirectory() && !path.endsWith("/"))
			path = path + "/";
	
		for (int access = 0; access < 3; access++) {
			for (int permission = 0; permission < 3; permission++) {
				setPermission(access, permission, file.hasPermission(access, permission));
			}
		}
	}

	/**
	 * Builds each child path as path plus the entry name, so path must end with '/'. A listing
	 * whose first entry is "." is taken to begin with "." and "..", and both are skipped: with
	 * path "/dir/", [".", "..", "a", "b"] gives two files, /dir/a and /dir/b.
	 */
	FtpFile[] convert(FTPFile[] files, String path) {
		int count = files.length;
		FtpFile[] result;
		if (files[0].getName().equals(".")) {
			result = new FtpFile[count - 2];
			for (int i = 2; i < count; i++) {
				result[i - 2] = new FtpFile(ftp, path + files[i].getName(), files[i]);
			}
			return result;
		}
		result = new FtpFile[count];
		for (int i = 0; i < count; i++) {
			result[i] = new FtpFile(ftp, path + files[i].getName(), files[i]);
		}
		return result;
	}
}
