package edu.valtarix.vfs.spi.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import edu.valtarix.vfs.IFile;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/**
 * The operations FsWebAction runs on a LocalFileSystem rooted at a folder: paths stay inside the
 * root, new folders, saving text into missing folders, moving, copying and removing.
 */
public class LocalFileSystemTest {

	static String read(File f) throws Exception {
		return new String(Files.readAllBytes(f.toPath()), "UTF-8");
	}

	@Test
	public void fileOperationsStayInsideTheRoot() throws Exception {
		File root = Files.createTempDirectory("vfs").toFile();
		LocalFileSystem fs = new LocalFileSystem(root);

		fs.newDir("/", "docs");
		assertTrue(new File(root, "docs").isDirectory());

		IFile f = fs.getFile("/a/b/note.txt");
		fs.saveContent(f, "hello");
		assertEquals("hello", read(new File(root, "a/b/note.txt")));
		fs.saveContent(f, "hi");
		assertEquals("hi", read(new File(root, "a/b/note.txt")));

		// getFile roots the path, so ".." cannot climb out of the root
		String inside = ((LocalFile) fs.getFile("/../outside.txt")).getFile().getCanonicalPath();
		assertTrue(inside, inside.startsWith(root.getCanonicalPath()));

		// moving a file renames it; moving a folder takes its contents along
		assertTrue(fs.moveTo("/a/b/note.txt", "/docs/moved.txt"));
		assertFalse(new File(root, "a/b/note.txt").exists());
		assertEquals("hi", read(new File(root, "docs/moved.txt")));
		assertTrue(fs.moveTo("/docs", "/archive"));
		assertEquals("hi", read(new File(root, "archive/moved.txt")));
		assertFalse(new File(root, "docs").exists());
		assertFalse(fs.moveTo("/missing.txt", "/any.txt"));

		// copying a folder into another keeps the folder's own name
		assertTrue(fs.copyToDir("/archive", "/backup"));
		assertEquals("hi", read(new File(root, "backup/archive/moved.txt")));
		assertTrue(new File(root, "archive/moved.txt").exists());
		try {
			fs.copyToDir("/archive", "/archive/sub");
			fail("a copy into itself");
		} catch (RuntimeException e) {
			// refused
		}

		fs.removeMany(Arrays.asList("/archive", null, "/a", "/nothing"));
		assertFalse(new File(root, "archive").exists());
		assertFalse(new File(root, "a").exists());
		assertTrue(new File(root, "backup/archive/moved.txt").exists());
	}

	@Test
	public void copyFileAndSiblingNames() throws Exception {
		File root = Files.createTempDirectory("vfs").toFile();
		LocalFileSystem fs = new LocalFileSystem(root);
		fs.saveContent(fs.getFile("/a/f.txt"), "x");
		assertTrue(fs.copyToDir("/a/f.txt", "/b"));
		assertEquals("x", read(new File(root, "b/f.txt")));
		// "/ab" is not inside "/a"
		assertTrue(fs.copyToDir("/a", "/ab"));
		assertEquals("x", read(new File(root, "ab/a/f.txt")));
		fs.saveContent(fs.getFile("/report"), "r");
		// "/reports" is not inside the file "/report"
		assertTrue(fs.copyToDir("/report", "/reports"));
		assertEquals("r", read(new File(root, "reports/report")));
	}
}
