package edu.valtarix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * FileUtils on a real folder: a move into the moved folder's own subfolder is refused, and a
 * zipped file unpacks into a folder that does not exist yet.
 */
public class FileUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void moveIntoItsOwnSubfolderLeavesTheFolder() throws Exception {
		File docs = tmp.newFolder("docs");
		FileUtils.write(new File(docs, "a.txt").getPath(), "hello".getBytes(), false);
		FileUtils.move(docs.getPath(), docs.getPath() + "/archive", null);
		assertEquals("hello", FileUtils.readFile(new File(docs, "a.txt").getPath()));
		assertFalse(new File(docs, "archive").exists());
	}

	@Test
	public void unzipMakesItsFolder() throws Exception {
		String root = tmp.getRoot().getPath();
		FileUtils.write(root + "/a.txt", "hello".getBytes(), false);
		FileUtils.zipFile(root + "/a.txt", root + "/a.zip");
		FileUtils.unzip(root + "/a.zip", root + "/out");
		assertTrue(new File(root, "out/a.txt").isFile());
		assertEquals("hello", new String(Files.readAllBytes(new File(root, "out/a.txt").toPath())));
	}
}
