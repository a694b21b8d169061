/*
 * Exercises VFS trees on two backends: a temp local folder resolved through VFS.resolve and dumped
 * with toXml, and an FTP file system. The FTP side is served by a pyftpdlib child process on a
 * free loopback port. FTP tests are skipped through assumeTrue when no python3 can import
 * pyftpdlib. Each one starts its own server over a fresh folder and destroys it in finally.
 */
package edu.valtarix.io.vfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import edu.valtarix.io.vfs.ftp.FtpConnection;
import edu.valtarix.io.vfs.ftp.FtpFileSystem;
import edu.valtarix.model.tree.TreeNode;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Test;

/**
 * File trees of the VFS: a local folder resolved through VFS and dumped as XML, and an FTP tree
 * against a local pyftpdlib server (python3-pyftpdlib; skipped when it is missing).
 */
public class VfsTreeTest {

	/**
	 * Makes any missing parent folders first, so a name such as sub/b.txt also creates sub.
	 */
	static File write(File dir, String name, String text) throws Exception {
		File f = new File(dir, name);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), text.getBytes("UTF-8"));
		return f;
	}

	@Test
	public void aLocalFolderDumpsAsXml() throws Exception {
		File dir = Files.createTempDirectory("vfs").toFile();
		write(dir, "a.txt", "A");
		write(dir, "sub/b.txt", "B");
		// The trailing slash resolves the folder itself; its two children are a.txt and the sub
		// folder.
		TreeNode node = VFS.resolve("local", dir.getPath() + "/");
		assertEquals(2, node.getChildCount());
		String xml = node.toXml(false);
		assertTrue(xml, xml.contains("<a.txt>A</a.txt>") && xml.contains("<sub><b.txt>B</b.txt>"));
		// A path with nothing behind it resolves to null instead of throwing.
		assertNull(VFS.resolve("local", dir.getPath() + "/missing.txt"));
	}

	@Test
	public void aFailedRenameOfALocalNodeIsReported() throws Exception {
		File dir = Files.createTempDirectory("vfs").toFile();
		File a = write(dir, "a.txt", "A");
		TreeNode node = VFS.resolve("local", a.getPath());
		// With the file gone, the rename inside setName cannot succeed, and that must surface as a
		// RuntimeException.
		a.delete();
		try {
			node.setName("c.txt");
			fail();
		} catch (RuntimeException expected) {
		}
	}

	static String python() throws Exception {
		// Tries the absolute path first, then the python3 found on the PATH; an executable that
		// cannot start throws IOException and the loop moves on.
		for (String py : new String[] { "/usr/bin/python3", "python3" }) {
			try {
				if (new ProcessBuilder(py, "-c", "import pyftpdlib").start().waitFor() == 0)
					return py;
			} catch (java.io.IOException e) {
				// not there
			}
		}
		return null;
	}

	/** Serves the folder on a free port of the loopback (anonymous, writable) until destroyed. */
	static Process serve(String py, File root, int[] port) throws Exception {
		// Binding port 0 picks a free port, which is closed again so the FTP server can bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			port[0] = s.getLocalPort();
		}
		// -w makes the anonymous user writable and -d sets the served root; output goes to a log
		// beside the root folder.
		Process server = new ProcessBuilder(py, "-m", "pyftpdlib", "-i", "127.0.0.1", "-p", "" + port[0], "-w", "-d",
				root.getPath()).redirectErrorStream(true).redirectOutput(new File(root.getParentFile(), "ftpd" + port[0] + ".log")).start();
		// Polls up to 100 times, 100 ms apart, until the port accepts; if it never does, the
		// server is returned anyway and the FTP calls fail later.
		for (int i = 0; i < 100; i++) {
			try (Socket s = new Socket("127.0.0.1", port[0])) {
				break;
			} catch (java.io.IOException e) {
				Thread.sleep(100);
			}
		}
		return server;
	}

	static FtpConnection connect(int port) throws Exception {
		FtpConnection conn = new FtpConnection("127.0.0.1", port, "anonymous", "test@");
		conn.connect();
		return conn;
	}

	@Test
	public void ftpTreeListsAndCreatesFolders() throws Exception {
		String py = python();
		assumeTrue("python3 with pyftpdlib", py != null);
		File root = Files.createTempDirectory("ftp").toFile();
		write(root, "pub/p1.txt", "hello");
		int[] port = new int[1];
		Process server = serve(py, root, port);
		try {
			FtpConnection conn = connect(port[0]);
			FtpFileSystem fs = new FtpFileSystem(conn);

			TreeNode pub = fs.resolve("/pub/", 3);
			assertEquals("pub", pub.getName());
			assertEquals(1, pub.getChildCount());
			assertEquals("p1.txt", pub.child(0).getName());

			// Here resolve creates the missing folder on the server, as the check on the local
			// root confirms.
			TreeNode made = fs.resolve("/newdir/", 1);
			assertEquals("newdir", made.getName());
			assertEquals(0, made.getChildCount());
			assertTrue(new File(root, "newdir").isDirectory());
			// the folder, existing and empty, exists, and a file can be made under it
			assertTrue(fs.exists("/newdir/"));
			// Resolving a file under a missing sub folder of the empty folder creates both the
			// folder and the file.
			assertEquals("x.txt", fs.resolve("/newdir/sub/x.txt", 1).getName());
			assertTrue(new File(root, "newdir/sub/x.txt").isFile());

			assertNull(fs.resolve("/missing.txt", 3));
			conn.disconnect();
		} finally {
			server.destroy();
		}
	}

	/**
	 * The root of an empty server exists, and the first file is made in it.
	 */
	@Test
	public void ftpEmptyRootTakesFirstFile() throws Exception {
		String py = python();
		assumeTrue("python3 with pyftpdlib", py != null);
		File root = Files.createTempDirectory("ftp").toFile();
		int[] port = new int[1];
		Process server = serve(py, root, port);
		try {
			FtpConnection conn = connect(port[0]);
			FtpFileSystem fs = new FtpFileSystem(conn);
			assertTrue(fs.exists("/"));
			assertEquals(0, fs.resolve("/", 3).getChildCount());
			assertEquals("first.txt", fs.resolve("/first.txt", 1).getName());
			assertTrue(new File(root, "first.txt").isFile());
			conn.disconnect();
		} finally {
			server.destroy();
		}
	}
}
