package edu.valtarix.vfs.spi.svn;

import edu.valtarix.vfs.IFile;
import edu.valtarix.vfs.spi.AbstractFile;

import java.util.List;

import org.tmatesoft.svn.core.SVNException;
import org.tmatesoft.svn.core.SVNURL;
import org.tmatesoft.svn.core.auth.ISVNAuthenticationManager;
import org.tmatesoft.svn.core.internal.io.svn.SVNRepositoryFactoryImpl;
import org.tmatesoft.svn.core.io.SVNRepository;
import org.tmatesoft.svn.core.io.SVNRepositoryFactory;
import org.tmatesoft.svn.core.wc.SVNWCUtil;

public class SVNFile extends AbstractFile {
	private static final long serialVersionUID = 5068862311722789689L;

	protected String getRealAbsolutePath() {
		return null;
	}

	public boolean canRead() {
		return false;
	}

	public boolean canWrite() {
		return false;
	}

	public boolean createNewFile() {
		return false;
	}

	public boolean delete() {
		return false;
	}

	public boolean exists() {
		return false;
	}

	public List getChildren() {
		return null;
	}

	public long getLength() {
		return 0;
	}

	public String getName() {
		return null;
	}

	public IFile getParent() {
		return null;
	}

	public IFile getRelative(String path) {
		return null;
	}

	public boolean isDirectory() {
		return false;
	}

	public boolean isFile() {
		return false;
	}

	public long lastModified() {
		return 0;
	}

	public boolean mkdir() {
		return false;
	}

	public boolean mkdirs() {
		return false;
	}

	public boolean renameTo(String newName) {
		return false;
	}
	
	public static void main(String[] args) {
		
		SVNRepositoryFactoryImpl.setup();

		String url = "svn://localhost/trunk/";
		String name = "svnuser";
		String password = "<PASSWORD>";

		SVNRepository repository = null;
		try {
			repository = SVNRepositoryFactory.create(SVNURL.parseURIEncoded(url));

			ISVNAuthenticationManager authManager = SVNWCUtil.createDefaultAuthenticationManager(name, password);
			repository.setAuthenticationManager(authManager);
			
			// testConnection contacts the server and throws SVNException if connecting or
			// authenticating fails.
			repository.testConnection();
			
		} catch (SVNException e) {
			e.printStackTrace();
		}
		
		
		
	}
}
